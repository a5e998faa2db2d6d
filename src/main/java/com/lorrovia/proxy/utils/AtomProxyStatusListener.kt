package com.lorrovia.proxy.utils

interface AtomProxyStatusListener {

    /**
     * Methods to get callbacks for all status related to proxy service.
     */
    fun onStatusChanged(status: String, isRunning: Boolean?)

    /**
     * Text is passed as-is; no level or tag accompanies it.
     */
    fun onLogReceived(message: String)

    fun onPacketReceived(
        sourceAddress: String,
        destinationAddress: String,
        protocol: String,
        payload: String
    )

}
