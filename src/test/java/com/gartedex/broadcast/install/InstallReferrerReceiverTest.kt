package com.gartedex.broadcast.install

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config3.KeyDecryptor
import backend.LocalBackend
import com.adjust.sdk.Adjust
import com.gartedex.App
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReferrerReceiverTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aReferrerBroadcastReportsTheInstallsAttribution() {
        val mixpanel = MixpanelAPI.getInstance(app, KeyDecryptor.mixpanelKey.value)
        val before = mixpanel.trackedEvents.size

        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=partner_net&utm_campaign=spring&utm_content=group1&utm_term=banner"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("partner_net", Adjust.getAttribution()?.network)
        val install = mixpanel.trackedEvents.drop(before).last { it[0] == "app_install" }[1] as JSONObject
        assertEquals("partner_net", install.getString("[Adjust]Network"))
        assertEquals("spring", install.getString("[Adjust]Campaign"))
        assertEquals("group1", install.getString("[Adjust]Adgroup"))
        assertEquals("banner", install.getString("[Adjust]Creative"))
        assertEquals(Adjust.getAdid(), install.getString("adjust_id"))
    }
}
