package com.gartedex.proxy.core

interface OnStatusChangedListener {
    fun onLogReceived(s: String)

    fun onStatusChanged(status: String, isRunning: Boolean?)

    /**
     * Port and size are passed as strings, not numbers.
     */
    fun onPacketReceived(ip: String, port: String, host: String, size: String)
}
