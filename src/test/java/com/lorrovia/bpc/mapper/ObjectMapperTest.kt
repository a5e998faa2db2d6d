package com.lorrovia.bpc.mapper

import com.lorrovia.core.models.Country
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Package
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The mappers' rule: an object reached twice in one mapping run maps to one target. */
class ObjectMapperTest {

    @Test
    fun anObjectReachedTwiceMapsToOneTarget() {
        val us = Country().apply { country = "US" }
        val basic = Package().apply { id = "pkg-basic"; countries = mutableListOf(us) }
        val data = LocalData().apply { countries = mutableListOf(us); inventoryPackages = mutableListOf(basic) }

        val stored = ObjectMapper.localDataMapper.coreToRepo(data, CycleAvoidingMappingContext())

        assertEquals("US", stored.countries!![0].getCountry())
        assertSame(stored.countries!![0], stored.packages!![0].countries!![0])
        // A new run starts from a new context, so nothing is shared with the first one.
        val again = ObjectMapper.localDataMapper.coreToRepo(data, CycleAvoidingMappingContext())
        assertEquals(false, again.countries!![0] === stored.countries!![0])
    }
}
