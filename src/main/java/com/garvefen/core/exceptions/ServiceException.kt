/*
 * Service failure with an integer code; its message is looked up from Errors by that code.
 */
package com.garvefen.core.exceptions

import com.garvefen.core.errors.Errors

class ServiceException(var errorCode: Int, var exception: Exception?) : Exception() {

    override val message: String?
        get() = Errors.getServiceErrorMessage(errorCode)
}
