package com.lorrovia.core

import com.lorrovia.core.exceptions.RepoException
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.URL

class CoreModelsTest {

    @Test
    fun countryFallsBackToIsoCodeForIdentity() {
        val byIso = Country().apply { isoCode = "US"; name = "United States" }
        val byId = Country().apply { country = "US" }
        assertEquals("US", byIso.country)
        assertEquals(byId, byIso)
        assertEquals(1, setOf(byIso, byId, Country().apply { isoCode = "US" }).size)
    }

    @Test
    fun channelsWithOneIdAreOneKey() {
        val renamed = Channel().apply { id = 501; name = "Streaming HD" }
        assertEquals(1, setOf(Channel().apply { id = 501; name = "Streaming" }, renamed).size)
    }

    @Test
    fun repoExceptionNamesItsErrorAndFallsBackToGeneral() {
        val e = RepoException(1001, null)
        assertEquals("Json parsing error", e.message)
        e.errorCode = 1008
        assertEquals("Response header is null", e.message)
        assertEquals("General Error", RepoException(1002, null).message)
    }

    @Test
    fun configurationKeepsBaseUrlAndLeavesNotificationUnset() {
        val config = AtomConfiguration.Builder("secret").setBaseUrl(URL("http://127.0.0.1:8080/api/")).build()
        assertEquals("http://127.0.0.1:8080/api/", config.getBaseUrl())
        assertNull(config.atomNotification)
        assertNull(AtomConfiguration.Builder("secret").build().getBaseUrl())
    }
}
