package com.gartedex.ui.locations

import androidx.test.core.app.ApplicationProvider
import app.config3.KeyDecryptor
import authentication.AuthenticationServiceImpl
import backend.LocalBackend
import com.gartedex.App
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchLocDebugTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { LocalBackend.start() }
    }

    @Test
    fun dbg() {
        val application = ApplicationProvider.getApplicationContext<App>()
        val comp = application.generatedComponent() as app.di2.AppComponent
        comp.atomProvider.get()
        for (i in 0 until 10) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); Thread.sleep(500)
        }
        val secret = KeyDecryptor.atomSecret.value
        val url = KeyDecryptor.gatewayBaseUrl.value
        System.err.println("DBGX secret=[" + secret + "] url=[" + url + "] base=" + LocalBackend.baseUrl())
        try {
            val t = runBlocking { AuthenticationServiceImpl().getAccessToken(url + "auth/v1/accessToken", secret, null) }
            System.err.println("DBGX ok " + t.accessToken)
        } catch (e: com.lorrovia.core.exceptions.AtomException) {
            var c: Throwable? = e
            while (c != null) { System.err.println("DBGX " + c + " code=" + (c as? com.lorrovia.core.exceptions.AtomException)?.code); c.printStackTrace(); c = c.cause ?: (c as? com.lorrovia.core.exceptions.AtomException)?.getException() }
        }
    }
}
