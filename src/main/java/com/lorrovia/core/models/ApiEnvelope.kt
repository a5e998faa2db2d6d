package com.lorrovia.core.models

/**
 * Envelope of an API response: [header] carries the code and message, [body] the payload.
 */
class ApiEnvelope<T> {

    /**
     * Outside code can read header and body but not assign them; success stays writable.
     */
    var header: ApiHeader? = null
        private set
    var body: T? = null
        private set
    var success = false

}
