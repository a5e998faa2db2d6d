/*
 * Response header with an integer code and a message; reading message before it is assigned
 * throws.
 */
package com.garvefen.core.models

import app.json.JsonName

class ApiHeader {
    @field:JsonName(name = "response_code")
    var code = 0

    @field:JsonName(name = "message")
    lateinit var message: String
}
