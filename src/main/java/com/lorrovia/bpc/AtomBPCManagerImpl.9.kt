package com.lorrovia.bpc

import app.auth.AccessTokenManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.IChannelsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PlayListsModel

/**
 * Every channel fetch runs on a fresh IO scope and reports through exactly one of the two
 * callbacks: response with a non-empty list, or exception.
 */
class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {

    // Country
    private val countryService: Lazy<ICountryService>

    // City
    private val cityService: Lazy<ICityService>

    // Channels
    private val channelsService: Lazy<IChannelsService>

    // Packages
    private val packagesService: Lazy<IPackagesService>

    private val cachedCountries: Lazy<List<PlayListsModel.Result>>

    // Wait before retrying a fetch that returned an empty list
    internal val retryDelayMillis: Long

    /**
     * Retries once when the first fetch is empty, so a caller waits at least retryDelayMillis more
     * before any result. With 2000 ms, an empty first reply delays the outcome by at least two
     * seconds, and at most two service calls are made.
     */
    override fun getChannels(response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only AtomException thrown by the service is routed to the exception callback;
                // other throwables are not caught here.
                var channelList = getChannelsService().getChannels()
                if (channelList.isEmpty()) {
                    delay(retryDelayMillis)
                    channelList = getChannelsService().getChannels()
                    if (channelList.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                            )
                        )
                        // Leaves the coroutine so the response callback is never invoked with an
                        // empty list.
                        return@launch
                    }
                }
                // Switches to the main dispatcher before handing the list to the caller.
                withContext(Dispatchers.Main) {
                    response(channelList)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Unlike getChannels, an empty result is reported straight away without a retry.
     */
    override fun getChannelsByGroup(
        objectOfGroup: Group,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val channelList = getChannelsService().getChannelsByGroup(objectOfGroup)
                if (channelList.isEmpty()) {
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    // Skips the response callback when the filtered list is empty.
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    response(channelList)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }


    /**
     * Makes a single fetch; an empty package result becomes error 7210 with no retry.
     */
    override fun getChannelsByPackage(
        objectOfPackage: Package,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch{
            try {
                val channelList = getChannelsService().getChannelsByPackage(objectOfPackage)
                if (channelList.isEmpty()) {
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    response(channelList)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Filters by both package and group in one service call; an empty result becomes error 7210
     * with no retry.
     */
    override fun getChannelsByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val channelList = getChannelsService().getChannelsByPackageAndGroup(objectOfPackage, objectOfGroup)
                if (channelList.isEmpty()) {
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    response(channelList)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Filters by both package and protocol in one service call; an empty result becomes error 7210
     * with no retry.
     */
    override fun getChannelsByPackageAndProtocols(
        objectOfPackage: Package,
        objectOfProtocol: Protocol,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val channelList = getChannelsService().getChannelsByPackageAndProtocols(objectOfPackage, objectOfProtocol)
                if (channelList.isEmpty()) {
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    response(channelList)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Only the protocol value of objectOfProtocol is passed to the service. Like getChannels, this
     * makes at most two calls.
     */
    override fun getChannelsByProtocol(
        objectOfProtocol: Protocol,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // Fetch channels by protocol
            var channelList = getChannelsService().getChannelsByProtocol(objectOfProtocol.protocol)

            // Retry once after a delay when the list is empty
            if (channelList.isEmpty()) {
                delay(retryDelayMillis)
                channelList = getChannelsService().getChannelsByProtocol(objectOfProtocol.protocol)
                if (channelList.isEmpty()) {
                    // Report an error if the list is still empty
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                            )
                        )
                    )
                    // Leaves the coroutine so the response callback is never reached after the
                    // error.
                    return@launch
                }
            }
            // Handle results on the main thread
            withContext(Dispatchers.Main) {
                response(channelList)
            }
        } catch (e: AtomException) {
            // Handle exceptions on the main thread
            withContext(Dispatchers.Main) {
                exception(e)
            }
        }
    }
  }
}
