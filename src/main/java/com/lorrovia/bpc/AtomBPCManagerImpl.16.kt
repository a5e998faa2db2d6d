package com.lorrovia.bpc

import android.content.Context
import base.BaseAtomBPC
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every public fetch works through callbacks rather than returning a value, so callers must not
 * expect the result before the method returns.
 */
internal class AtomBPCManagerImpl constructor(
    context: Context,
    private val accessToken: AccessToken,
    override val isLoggingActive: Boolean,
    override val baseUrl: String,
    override val ivKey: String,
    override val algorithm: AESAlgorithm
) : AtomBPCManager, BaseAtomBPC(context = context) {


    override fun getProtocol(
        protocolSlug: String,
        response: (Protocol) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // Each call starts its own IO scope and hands the result or AtomException back on Main;
        // other exception types never reach either callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val protocol = protocolService.getProtocol(protocolSlug)
                withContext(Dispatchers.Main) {
                    response(protocol)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    override fun getProtocols(
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var protocols = protocolService.getProtocols()
                // An empty inventory is fetched once more after a delay before giving up
                if (protocols.isEmpty()) {
                    // Two empty fetches in a row are needed before the inventory error is raised.
                    delay(retryDelayMillis)
                    protocols = protocolService.getProtocols()
                    if (protocols.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                            )
                        )
                        // Returning here means response is never called with an empty list; the
                        // caller gets only the 7210 error.
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(protocols)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    override fun getProtocolsByGroup(
        objectOfGroup: Group,
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            protocolsByGroupCoroutine(objectOfGroup, exception, response)
        }
    }

    override fun getProtocolsByPackage(
        objectOfPackage: Package,
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            protocolsByPackageCoroutine(objectOfPackage, exception, response)
        }
    }

    override fun getProtocolsByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            protocolsByPackageAndGroupCoroutine(objectOfPackage, objectOfGroup, exception, response)
        }
    }

    private companion object {
        /**
         * Lazy, so the SDK version is read only when the tag is first used.
         */
        private val LOG_TAG by lazy { "AtomBPCManagerImpl (V${BpcManager.SDK_VERSION})" }
        private val DEFAULT_SCOPE_CONTEXT by lazy { Dispatchers.IO }
    }

    /**
     * Services are built lazily on first use, each with the same accessToken.
     */
    private val countryService by lazy { ICountryService.getInstance(context, accessToken) }
    private val channelsService2 by lazy { IChannelsService.getInstance(context, accessToken) }
    private val packagesService by lazy { IPackagesService.getInstance(context, accessToken) }
    private val protocolService by lazy {
        IProtocolService.getInstance(context, accessToken)
    }

    private val cachedCountries by lazy { mutableListOf<Country>() }
    /**
     * 10 * 1000 = 10,000 ms, so an empty protocol list takes at least 10 seconds before failing.
     */
    private val retryDelayMillis: Long = 10 * 1000
}
