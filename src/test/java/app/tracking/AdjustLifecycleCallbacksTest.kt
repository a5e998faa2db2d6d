package app.tracking

import android.app.Activity
import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdjustLifecycleCallbacksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    @Test
    fun theCallbacksFollowTheStartedActivities() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(2, AdjustLifecycleCallbacks.startedActivityCount)

        second.pause().stop()
        first.pause().stop()
        assertEquals(0, AdjustLifecycleCallbacks.startedActivityCount)
    }
}
