/*
 * Builds Handlers whose messages are asynchronous, so they are not held back by sync barriers on
 * the looper. From API 28 it uses the createAsync factory. Before that it uses the hidden
 * three-argument constructor and falls back to a plain handler if that constructor is absent.
 */
package mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object AsyncHandlers {

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Null is the receiver because createAsync is static.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (x: NoSuchMethodException) {
            // Hidden async constructor absent, fall back to a plain handler
            return Handler(looper)
        }
        // The arguments are the looper, no callback, and true for the async flag.
        return constructor.newInstance(looper, null, true)
    }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Tries to wrap an async main-looper handler as a coroutine dispatcher, turning any failure
     * into null.
     */
    init {
        val mainExecutor: HandlerDispatcher? = Result.runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }
}
