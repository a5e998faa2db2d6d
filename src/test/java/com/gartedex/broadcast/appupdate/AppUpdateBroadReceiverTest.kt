package com.gartedex.broadcast.appupdate

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.response.UserResponse
import app.di2.AppComponent
import backend.CoreRoutes
import backend.LocalBackend
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateBroadReceiverTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()

    @Test
    fun anUpdateImportsTheLoggedInUsersToken() {
        LocalBackend.start()
        val component = app.generatedComponent() as AppComponent
        val user = LoggedInUser(true, "email", "uuid-update", UserResponse.LoginCredentials("vpnuser", "secret"), "active", "",
            "monthly", "huawei", null, false, "user@mail.example", ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, "user@mail.example", user)

        // The update broadcast reaches the receiver the manifest registers.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        // The import runs on the IO dispatcher; wait for the backend to serve it.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!CoreRoutes.IMPORTS.contains("uuid-update") && System.nanoTime() < deadline) Thread.sleep(50)
        assertTrue(CoreRoutes.IMPORTS.contains("uuid-update"))
        // The imported token is the account's own and is the one the app keeps.
        fun imported() = component.accessTokenLocalDataSourceProvider.get().getAccessToken()?.let { CoreRoutes.TOKENS[it.accessToken] }
        while (imported() != "uuid-update" && System.nanoTime() < deadline) Thread.sleep(50)
        assertEquals("uuid-update", imported())
    }
}
