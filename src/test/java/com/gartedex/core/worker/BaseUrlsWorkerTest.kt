package com.gartedex.core.worker

import android.Manifest
import android.app.job.JobScheduler
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.di2.AppComponent
import backend.LocalBackend
import com.gartedex.App
import host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseUrlsWorkerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            LocalBackend.start()
        }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    /** The app's start schedules the refresh every two hours; the App's WorkManager runs it when due. */
    @Test
    fun fetchesAndStoresTheBaseUrlListWhenDue() {
        Device.prepare(app)
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("BASE_URLS_WORKER_TAG").get().single()
        assertEquals(TimeUnit.HOURS.toMillis(2), scheduled.periodicityInfo?.repeatIntervalMillis)
        val domains = (app.generatedComponent() as AppComponent).domainProvider.get()
        assertNull(domains.getDomainsFromLocal())

        // the device's clock goes on, a minute at a time
        val start = SystemClock.uptimeMillis()
        for (i in 0 until 1500) {
            if (domains.getDomainsFromLocal() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            Thread.sleep(10)
        }
        assertTrue(SystemClock.uptimeMillis() - start >= TimeUnit.HOURS.toMillis(2))
        val stored = domains.getDomainsFromLocal()
        assertEquals(listOf("127.0.0.1"), stored?.baseUrls?.auth2Dialer)
        assertEquals(listOf("127.0.0.1"), stored?.baseUrls?.faWebpage)
        // the system job WorkManager keeps for it names the job service of the manifest; WorkManager
        // schedules the next run on its own thread, so a loaded machine may take a moment
        val scheduler = app.getSystemService(JobScheduler::class.java)
        for (i in 0 until 500) {
            if (scheduler.allPendingJobs.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val job = scheduler.allPendingJobs.first()
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.packageManager.getServiceInfo(job.service, 0).permission)
    }
}
