package com.garvefen.core.errors

import com.garvefen.core.exceptions.AtomBPCException
import com.garvefen.core.exceptions.NetworkException
import com.garvefen.core.exceptions.ServiceException
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorsTest {

    @Test
    fun eachLookupNamesOnlyTheCodesOfItsOwnGroup() {
        assertEquals("Web client exception", Errors.getNetworkErrorMessage(1003))
        assertEquals("Access token is null", Errors.getNetworkErrorMessage(1010))
        assertEquals("Access token exception", Errors.getBpcErrorMessage(2005))
        assertEquals("No data found", Errors.getRepoErrorMessage(3008))
        assertEquals("Reseller Uid is null", Errors.getServiceErrorMessage(4001))
        assertEquals("Get inventory failed, List is empty", Errors.getAtomErrorMessage(7210))
        // codes without a text, and codes of another group, fall to the general text
        assertEquals("General Error", Errors.getNetworkErrorMessage(1002))
        assertEquals("General Error", Errors.getServiceErrorMessage(4003))
        assertEquals("General Error", Errors.getAtomErrorMessage(7303))
        assertEquals("General Error", Errors.getRepoErrorMessage(1001))
    }

    @Test
    fun exceptionsTakeTheirMessageFromTheirCode() {
        assertEquals("Json parsing error", NetworkException(1001, IllegalStateException("cause")).message)
        assertEquals("given text", NetworkException(1001, "given text").message)
        assertEquals("Inventory exception", AtomBPCException(2006, IllegalStateException("cause")).message)
        assertEquals("unable to get reseller Uid from db", ServiceException(4002, null).message)
    }
}
