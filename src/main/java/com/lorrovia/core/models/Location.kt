package com.lorrovia.core.models

/**
 * A location of the user or of the connection: the IP, the matching country and city of the
 * inventory and the server that answered. Any part may stay null.
 */
open class Location {
    var ip: String? = null
    var country: Country? = null
    var city: City? = null
    var server: Server? = null
}
