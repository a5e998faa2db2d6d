/*
 * Serves the error list from an in-memory cache, loading it through ErrorLocalDataSource the first
 * time it is needed.
 */
package com.gartedex.core.data.error

import com.gartedex.core.model.Error

class ErrorRepository(
    private val localDataSource: ErrorLocalDataSource
) {
    private var cachedErrors: ArrayList<Error> = arrayListOf()

    val errors: ArrayList<Error>
        get() = when {
            cachedErrors.isNotEmpty() -> cachedErrors
            else -> {
                // Only a non-empty loaded list is cached. An empty or missing one returns a new
                // empty list and is loaded again on the next access.
                localDataSource.getErrors()?.let {
                    if (it.atom.isNotEmpty()) {
                        it.atom.also { err ->
                            cachedErrors = err
                        }
                    } else {
                        null
                    }
                } ?: arrayListOf()
            }
        }

    /** Stores the errors (the troubleshooting list) and keeps them as the cached ones. */
    fun saveErrors(errors: ArrayList<Error>) {
        // The data source returns its argument, so the cache holds the caller's own list instance.
        cachedErrors = localDataSource.saveErrors(errors)
    }
}
