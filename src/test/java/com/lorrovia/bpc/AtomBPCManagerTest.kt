package com.lorrovia.bpc

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.InventoryRoutes
import backend.LocalBackend
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.Dns
import com.lorrovia.core.models.Feature
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IFeatureService
import com.garvefen.core.models.DnsModel
import com.garvefen.core.models.FeatureModel
import com.garvefen.core.models.LocalDataModel
import com.lorrovia.bpc.repository.BaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import java.net.URL

/** The inventory job: initialised as the app does it, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AtomBPCManagerTest {

    /** Runs one manager call and idles the main looper until one of its callbacks has answered. */
    private fun call(request: ((Any?) -> Unit, (AtomException) -> Unit) -> Unit): Any? {
        var answer: Any? = null
        var answered = false
        request({ answer = it; answered = true }, { answer = it; answered = true })
        val deadline = System.nanoTime() + 60_000_000_000
        while (!answered && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer
    }

    private fun names(list: Any?) = (list as List<*>).map {
        when (it) {
            is com.lorrovia.core.models.Country -> it.country
            is com.lorrovia.core.models.City -> it.name
            is Protocol -> it.protocol
            is Package -> it.id
            else -> it.toString()
        }
    }.toSet()

    @Test
    fun theInventoryIsLoadedAndAnsweredByGroupPackageAndProtocol() {
        LocalBackend.start()
        val configuration = AtomConfiguration.Builder(InventoryRoutes.DEFAULT_SECRET)
            .setBaseUrl(URL(LocalBackend.baseUrl())).build()
        val manager = BPCInitProvider.initialize(RuntimeEnvironment.getApplication(), configuration)

        // The inventory arrives in the background; the groups answer once it is stored.
        var groups: Any? = null
        val deadline = System.nanoTime() + 60_000_000_000
        while (groups !is List<*> && System.nanoTime() < deadline) groups = call(manager::getGroups)
        val paid = (groups as List<*>).map { it as Group }.single { it.id == "grp-paid" }
        val free = groups.map { it as Group }.single { it.id == "grp-free" }

        assertEquals(setOf("US", "GB", "DE", "JP"), names(call { r, e -> manager.getCountriesByGroup(paid, r, e) }))
        assertEquals(setOf("US", "GB"), names(call { r, e -> manager.getCountriesByGroup(free, r, e) }))
        assertEquals(setOf("New York", "London"), names(call { r, e -> manager.getCitiesByGroup(free, r, e) }))
        assertEquals(setOf("TCP", "UDP"), names(call { r, e -> manager.getProtocolsByGroup(free, r, e) }))
        assertEquals(setOf("pkg-basic", "pkg-premium"), names(call { r, e -> manager.getPackagesByGroup(paid, r, e) }))

        val basic = Package().apply { id = "pkg-basic" }
        assertEquals(setOf("US", "GB"), names(call { r, e -> manager.getCountriesByPackage(basic, r, e) }))
        assertEquals(setOf("New York", "Los Angeles", "London"), names(call { r, e -> manager.getCitiesByPackage(basic, r, e) }))
        assertEquals(setOf("TCP", "UDP"), names(call { r, e -> manager.getProtocolsByPackage(basic, r, e) }))
        assertEquals(setOf("pkg-basic"), names(call { r, e -> manager.getPackagesByGroup(free, r, e) }))
        // Packages and groups keep the purposes the inventory gives them.
        assertEquals(listOf("Browsing"), free.purpose?.map { it.name })
        assertEquals(listOf("Browsing"), (call { r, e -> manager.getPackagesByGroup(free, r, e) } as List<*>).flatMap { (it as Package).purpose.orEmpty().map { p -> p.name } })

        val wireGuard = Protocol().apply { protocol = "WireGuard" }
        assertEquals(setOf("US", "DE"), names(call { r, e -> manager.getCountriesByProtocol(wireGuard, r, e) }))
        assertEquals(setOf("JP"), names(call(manager::getVirtualCountries)))
        // A group without an id is refused before any lookup.
        assertEquals(7208, (call { r, e -> manager.getCountriesByGroup(Group(), r, e) } as AtomException).code)
    }

    @Test
    fun anUpdateOfAStoredFeatureOrDnsReplacesIt() {
        LocalBackend.start()
        BPCInitProvider.initialize(RuntimeEnvironment.getApplication(), AtomConfiguration.Builder(InventoryRoutes.DEFAULT_SECRET)
            .setBaseUrl(URL(LocalBackend.baseUrl())).build())
        val local = LocalData().apply {
            features = mutableListOf(Feature().apply { id = 1; name = "p2p" })
            dns = mutableListOf(Dns().apply { id = 2 })
        }
        val update = LocalDataModel().apply {
            features = listOf(FeatureModel().apply { id = 1; name = "p2p"; deleted = true })
            dns = listOf(DnsModel().apply { id = 2; deleted = true })
        }
        runBlocking {
            GlobalContext.get().get<IFeatureService>().updateFeatures(update, local, BaseRepository.database)
            GlobalContext.get().get<IDnsService>().updateDns(update, local, BaseRepository.database)
        }
        assertEquals(listOf(false), local.features!!.map { it.active })
        assertEquals(listOf(false), local.dns!!.map { it.active })
    }
}
