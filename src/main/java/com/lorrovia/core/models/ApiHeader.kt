/*
 * Header holding a code and a lateinit message, settable only within the module.
 */
package com.lorrovia.core.models

import app.json.JsonName

class ApiHeader {

    @field:JsonName(name = "response_code")
    var code = 0
        internal set

    @field:JsonName(name = "message")
    lateinit var message: String
        internal set

}
