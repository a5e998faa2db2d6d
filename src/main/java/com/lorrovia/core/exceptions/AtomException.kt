package com.lorrovia.core.exceptions

open class AtomException : Exception {

    @JvmField
    val code: Int
    @JvmField
    val errorMessage: String
    /**
     * Defaults to false, so callers must set it to mark an error retryable.
     */
    @JvmField
    var retryable = false
    /**
     * Set by API errors (AtomAPIException), which the SDK reports apart from dial failures.
     */
    @JvmField
    var isApiError = false
    /**
     * This is held apart from Throwable's cause, which is left null here.
     */
    private var innerException: Exception? = null

    constructor(code: Int, errorMessage: String) {
        this.code = code
        this.errorMessage = errorMessage
    }

    constructor(code: Int, errorMessage: String, exception: Exception?) : this(
        code,
        errorMessage
    ) {
        this.setException(exception)
    }

    /** The code also by getter, for the Java callers that read it so. */
    fun getCode(): Int = code

    fun getException(): Exception? {
        return innerException
    }

    protected fun setException(exception: Exception?) {
        innerException = exception
    }

    /**
     * Always returns errorMessage, so the message is never null.
     */
    override val message: String
        get() = errorMessage
}
