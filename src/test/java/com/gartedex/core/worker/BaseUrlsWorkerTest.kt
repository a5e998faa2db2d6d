package com.gartedex.core.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.AppComponent
import backend.LocalBackend
import com.gartedex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseUrlsWorkerTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()

    private fun run(): ListenableWorker.Result {
        val worker = TestListenableWorkerBuilder<BaseUrlsWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        return runBlocking { worker.doWork() }
    }

    @Test
    fun fetchesAndStoresTheBaseUrlList() {
        LocalBackend.start()
        // The app's start schedules the refresh every two hours.
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("BASE_URLS_WORKER_TAG").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertEquals(TimeUnit.HOURS.toMillis(2), scheduled.periodicityInfo?.repeatIntervalMillis)
        assertEquals(ListenableWorker.Result.success(), run())
        val stored = (app.generatedComponent() as AppComponent).domainProvider.get().getDomainsFromLocal()
        assertEquals(listOf("127.0.0.1"), stored?.baseUrls?.auth2Dialer)
        assertEquals(listOf("127.0.0.1"), stored?.baseUrls?.faWebpage)
    }
}
