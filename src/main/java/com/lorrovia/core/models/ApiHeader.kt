package com.lorrovia.core.models

import app.json.a_2

class ApiHeader {

    /**
     * Setters are internal, so only this module assigns them. Reading message before it is set
     * throws UninitializedPropertyAccessException.
     */
    @a_2(name = "response_code")
    var code = 0
        internal set

    @a_2(name = "message")
    lateinit var message: String
        internal set

}
