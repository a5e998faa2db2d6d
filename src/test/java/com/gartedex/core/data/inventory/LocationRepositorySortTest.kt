package com.gartedex.core.data.inventory

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import backend.LocalBackend
import com.gartedex.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** The sort rules of the locations list, over the local inventory as the app loads it. */
@RunWith(RobolectricTestRunner::class)
class LocationRepositorySortTest {

    companion object {
        /** The backend answers before the Application starts (on a port of its own: other test JVMs run beside). */
        @BeforeClass @JvmStatic
        fun backend() {
            ServerSocket(0).use { System.setProperty(LocalBackend.PORT_PROPERTY, it.localPort.toString()) }
            LocalBackend.start()
        }
    }

    private fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
        val deadline = System.nanoTime() + 60_000_000_000
        while (result == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!.getOrThrow()
    }

    @Test
    fun alphabeticallyByNamePingByLatencyWithUnpingedLastPopularityByPriority() {
        val repository = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).locationRepositoryProvider.get()
        fun countries() = await { repository.getInventory() }[2].items
        fun names() = countries().map { it.name }
        countries()

        repository.sortLocations(SortType.Alphabetically)
        assertEquals(listOf("Germany", "Japan", "United Kingdom", "United States"), names())

        countries().forEach { it.latency = mapOf("United States" to 30, "United Kingdom" to 10)[it.name] ?: 0 }
        repository.sortLocations(SortType.Ping)
        assertEquals(listOf("United Kingdom", "United States", "Germany", "Japan"), names())

        countries().first { it.name == "Japan" }.priority = 5
        repository.sortLocations(SortType.Popularity)
        assertEquals(listOf("Japan", "United Kingdom", "United States", "Germany"), names())
    }

    @Test
    fun clearingAFilterBringsBackTheWholeListInTheChosenOrder() {
        val repository = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).locationRepositoryProvider.get()
        fun names() = await { repository.getInventory() }[2].items.map { it.name }
        val all = names()
        repository.setFilteredLocations(ArrayList(await { repository.getInventory() }[2].items.filter { it.name.startsWith("United") }), SortType.Alphabetically)
        await { repository.clearFilter(SortType.Alphabetically) }
        assertEquals(all.sorted(), names())
    }
}
