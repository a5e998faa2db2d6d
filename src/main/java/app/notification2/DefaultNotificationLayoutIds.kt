package app.notification2

import app.ui.callback.NotificationRowLayoutConfig

/** The layouts used while no screen has set its own: the app's notification centre row. */
class DefaultNotificationLayoutIds : NotificationLayoutIds by NotificationRowLayoutConfig()
