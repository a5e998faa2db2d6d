package app.config3

import com.gartedex.core.api.Envelope
import com.gartedex.core.api.Result
import retrofit2.Response
import java.io.IOException

/**
 * Runs one API call. A thrown exception becomes an Error carrying errorMessage, with the exception
 * as its cause.
 */
inline fun <T> apiCall(call: () -> Result<T>, errorMessage: String): Result<T> =
    try {
        call()
    } catch (e: Exception) {
        Result.Error(IOException(errorMessage, e))
    }

/** ApiResultKt.toResult as the extension its Kotlin callers use. */
fun <T> Response<T>.toResult(): Result<T> = ApiResultKt.toResult(this)

/** ApiResultKt.toEnvelopeResult as the extension its Kotlin callers use. */
fun <T> Response<Envelope<T>>.toEnvelopeResult(): Result<T> = ApiResultKt.toEnvelopeResult(this)
