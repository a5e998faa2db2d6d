package com.lorrovia.bpc.inventory.country

import android.app.Application
import com.lorrovia.bpc.BPCInitProvider
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Protocol
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The repository's query rules: inactive rows are left out, field paths reach into lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryRepoImplTest {

    private fun country(iso: String, virtual: Boolean, active: Boolean, vararg protocols: String) = Country().apply {
        country = iso
        isVirtual = virtual
        this.active = active
        this.protocols = protocols.map { Protocol().apply { protocol = it } }.toMutableList()
    }

    @Test
    fun queriesKeepActiveRowsMatchedByFieldPath() = runBlocking {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(BPCInitProvider.getRealmConfig())
        val repo = CountryRepoImpl()
        repo.updateCountries(listOf(country("FR", false, true, "TCP"), country("IT", true, true, "UDP"),
            country("ES", false, false, "TCP")))

        assertEquals(listOf("FR", "IT"), repo.getCountries().map { it.country })
        assertEquals(listOf("FR"), repo.getCountriesByProtocol("TCP").map { it.country })
        assertEquals(listOf("FR"), repo.getPhysicalCountries().map { it.country })
        assertEquals(listOf("IT"), repo.getVirtualCountries().map { it.country })
    }
}
