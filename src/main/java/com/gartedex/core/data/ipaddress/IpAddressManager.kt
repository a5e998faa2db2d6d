package com.gartedex.core.data.ipaddress

import com.gartedex.core.data.CoroutinesDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

/**
 * Refreshes the public IP address in the background.
 */
class IpAddressManager(
    private val ipAddressRepository: IpAddressRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : CoroutineScope {

    /**
     * Requests launched from this manager run on the IO dispatcher.
     */
    private val scope: CoroutineScope = MainScope() + dispatcherProvider.io

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Refreshes the publicly visible IP address and persists it for later consumers.
     */
    fun fetchPublicIp(): Job {
        return launch(dispatcherProvider.io) {
            // The flow is cold, so collecting it is what runs the fetch and caching. The empty
            // collector is still required.
            ipAddressRepository.fetchPublicIp().collect {}
        }
    }
}
