/*
 * Exception keyed by an integer code, optionally holding network and repository exceptions.
 */
package com.garvefen.core.exceptions

import com.lorrovia.core.exceptions.RepoException
import com.garvefen.core.errors.Errors

open class AtomBPCException(var errorCode: Int, var exception: Exception?) : Exception() {

    var networkException: NetworkException? = null
    var repoException: RepoException? = null

    /**
     * Looked up from errorCode on each read.
     */
    override val message: String?
        get() = Errors.getBpcErrorMessage(errorCode)
}
