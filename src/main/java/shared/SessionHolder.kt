package shared

import app.connect.ConnectionViewModel

/** The connection view model of the home screen shown last; HomeFragment sets it once its view exists. */
var sessionHolder: ConnectionViewModel? = null
