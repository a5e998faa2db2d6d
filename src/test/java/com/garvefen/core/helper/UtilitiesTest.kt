package com.garvefen.core.helper

import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.models.ApiEnvelope
import com.garvefen.core.models.LocalDataModel
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilitiesTest {
    private val type = Types.newParameterizedType(ApiEnvelope::class.java, LocalDataModel::class.java)

    @Test
    fun readsAnInventoryEnvelopeUnderItsWireNames() {
        val json = """{"header":{"response_code":1,"message":"ok"},"body":{"code":7,
            "countries":[{"country":"US","is_virtual":1,"smart_dialing_enabled":true,"features":["p2p"],
              "data_centers":[{"id":3,"hostname":"dc.local","ip":"10.0.0.1"}],
              "protocols":[{"protocol":"UDP","dns":[{"dns_id":4,"port_number":1194,"multiport_enabled":true}]}]}],
            "protocols":[{"protocol":"TCP","multiport_supported":true,"port_number":443,"protocol_switch":[{"protocol":"UDP"}]}],
            "reseller":{"id":2,"Uid":"r-1"},"extras":{"override":true,"time_stamp":99}}}"""
        val envelope = Utilities.mapModel(ApiEnvelope<LocalDataModel>(), json, type)

        assertEquals(1, envelope.header!!.code)
        val body = envelope.body!!
        val country = body.countries!![0]
        assertEquals(1, country.isVirtual)
        assertEquals(true, country.isSmartDialingSupported)
        assertEquals(listOf("p2p"), country.supportedFeatures)
        assertEquals("10.0.0.1", country.dataCenters!![0].pingIpAddress)
        val dns = country.protocols!![0].protocolDns!![0]
        assertEquals(4, dns.dnsId)
        assertEquals(1194, dns.portNumber)
        assertTrue(dns.multiportEnabled)
        val protocol = body.protocols!![0]
        assertEquals(true, protocol.isMultiport)
        assertEquals(443, protocol.defaultPortNumber)
        assertEquals("UDP", protocol.protocolSwitches!![0].protocol)
        assertEquals("r-1", body.reseller!!.resellerUid)
        assertEquals(99, body.inventoryExtras!!.timestamp)
    }

    @Test
    fun anEmptyOrUnreadableReplyIsAJsonParsingError() {
        for (reply in listOf(null, "", "{not json")) {
            val e = assertThrows(NetworkException::class.java) {
                Utilities.mapModel(ApiEnvelope<LocalDataModel>(), reply, type)
            }
            assertEquals(1001, e.errorCode)
        }
    }
}
