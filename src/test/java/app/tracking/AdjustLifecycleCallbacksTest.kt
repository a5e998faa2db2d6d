package app.tracking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config3.KeyDecryptor
import backend.LocalBackend
import com.gartedex.App
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdjustLifecycleCallbacksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theFirstStartedActivityReportsTheLaunchOnceAttributed() {
        // Adjust learns the install's attribution from its referrer.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=net&utm_campaign=c&utm_content=g&utm_term=t"))
        shadowOf(Looper.getMainLooper()).idle()
        // the count is process-wide: start from an app with no activity shown
        AdjustLifecycleCallbacks.startedActivityCount = 0
        val mixpanel = MixpanelAPI.getInstance(app, KeyDecryptor.mixpanelKey.value)
        val before = mixpanel.trackedEvents.size

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(2, AdjustLifecycleCallbacks.startedActivityCount)
        // only the move to the foreground is reported
        assertEquals(1, mixpanel.trackedEvents.drop(before).count { it[0] == "app_launched" })

        second.pause().stop()
        first.pause().stop()
        assertEquals(0, AdjustLifecycleCallbacks.startedActivityCount)
    }
}
