/*
 * Groups app-wide helpers that share no state besides appContext. These include a one-time
 * application context holder and a binder call that is retried once under a cleared calling
 * identity. They also include a URL builder that appends locale, version, platform, tracking and
 * theme parameters, and a channel cancel that always passes a CancellationException or no cause.
 */
package app.util2

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Binder
import app.measurement.BinderCall
import com.gartedex.util.AndroidUtils
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

object AppUtils {
    var appContext: Context? = null
        private set

    /**
     * Only the first non-null context is kept, as its application context, so later calls never
     * replace it and no activity is retained.
     */
    fun setAppContext(context: Context?) {
        if (context != null && appContext == null) {
            appContext = context.applicationContext
        }
    }


    /**
     * Runs the call once, and on SecurityException retries it with the calling identity cleared.
     * The finally block restores the identity even if the retry throws, and a second failure
     * reaches the caller.
     */
    fun <V> retryWithClearedIdentity(binderCall: BinderCall<V>): V {
        return try {
            binderCall.call()
        } catch (se: SecurityException) {
            // Clearing the calling identity before retrying the request.
            val origId = Binder.clearCallingIdentity()
            try {
                // Retry the same request after clearing identity
                binderCall.call()
            } finally {
                Binder.restoreCallingIdentity(origId)
            }
        }
    }


    /**
     * For example, "/plans".buildUrl(ctx, true, false) on a phone with locale en_US gives
     * "/plans?locale=en_US&version=...&platform=android&utm_medium=apps&utm_source=android&utm_campaign=...&theme=light".
     */
    fun String.buildUrl(context: Context, firstUrl: Boolean, isDarkMode: Boolean): String {
        val locale: String = "locale=${Locale.getDefault()}"
        val platForm: String = run {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                when {
                    // The store flavour "huawei" is compared against "amazon"
                    AndroidUtils.isFireTv(context) || "huawei" == "amazon" -> {
                        // Amazon android tv
                        "&platform=amazon-tv"
                    }
                    else -> {
                        // Android tv
                        "&platform=android-tv"
                    }
                }
            } else {
                when {
                    "huawei" == "amazon" -> {
                        // Amazon mobile
                        "&platform=amazon"
                    }
                    else -> {
                        //  Android mobile
                        "&platform=android"
                    }
                }
            }
        }
        // utm_source is amazon only when the device is in TV mode and AndroidUtils reports a Fire
        // TV.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isFireTv: Boolean =
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION && AndroidUtils.isFireTv(
                context
            )
        val parameters: String = run {
            when {
                isFireTv -> {
                    "&utm_source=amazon"
                }
                else -> {
                    "&utm_source=android"
                }
            }
        }
        // The separator is "&" when the receiver already has a query or this is not the first URL,
        // and the locale follows it directly.
        val questionMark: String = if (this.contains("?") || !firstUrl) "&" else "?"
        val userInterface = "&theme=${if (isDarkMode) "dark" else "light"}"
        return "$this$questionMark$locale&version=8.33.163$platForm&utm_medium=apps$parameters&utm_campaign=8.33.163$userInterface"
    }


    @Suppress("EXPERIMENTAL_API_USAGE")
    fun cancelChannel(channel: ReceiveChannel<*>, e: Throwable?) {
        // A null error cancels without a cause, and a CancellationException is passed as it is.
        // Any other throwable is wrapped in a new CancellationException as its cause.
        var cause: CancellationException? = null
        if (e != null) {
            cause = e as? CancellationException
            if (cause == null) {
                cause = CancellationException("Channel was consumed, consumer had failed")
                cause.initCause(e)
            }
        }
        channel.cancel(cause)
    }
}
