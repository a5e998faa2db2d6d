package com.gartedex.core.api

/**
 * Declares no fields or behaviour, so an instance carries no error details.
 */
class APIError
