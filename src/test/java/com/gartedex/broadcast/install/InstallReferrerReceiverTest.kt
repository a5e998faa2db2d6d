package com.gartedex.broadcast.install

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.gartedex.App
import org.junit.Assert.assertTrue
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
    fun aReferrerBroadcastReachesAdjust() {
        val referrer = "utm_source=partner_net&utm_campaign=spring&utm_content=group1&utm_term=banner"
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", referrer))
        shadowOf(Looper.getMainLooper()).idle()

        // Adjust keeps the referrer in its own store until its servers have taken the click
        val kept = app.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", null)
        assertTrue(kept.orEmpty(), kept.orEmpty().contains(referrer))
    }
}
