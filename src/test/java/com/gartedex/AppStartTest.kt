package com.gartedex

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import backend.LocalBackend
import com.gartedex.core.model.LoggedInUser
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.permissions.userconsent.UserConsentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import api.response.UserResponse

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    private fun dashboardFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        return next
    }

    @Test
    fun newUserIsRoutedFromTheDashboardToTheConsent() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, dashboardFromSplash()).setup().get()
        assertEquals(UserConsentActivity::class.java.name, shadowOf(dashboard).nextStartedActivity?.component?.className)
    }

    @Test
    fun loggedInUserStaysOnTheDashboard() {
        val component = app.generatedComponent() as AppComponent
        component.appSettingsProvider.get().setUserConsented(true)
        val user = LoggedInUser(true, "email", "uuid-1", UserResponse.LoginCredentials("vpnuser", "secret"), "active", "",
            "monthly", "huawei", null, false, "user@mail.example", ArrayList(), false, false)
        component.preferenceProvider.get().onLogin(false, "user@mail.example", user)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, dashboardFromSplash()).setup().get()
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }
}
