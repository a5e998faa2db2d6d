package com.lorrovia.sdk.android.multiport

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Tries a TCP connection to each of its ports of the host, one after the other, and tells the
 * delegate of each open or closed port, then that its chunk is done.
 */
class ScanPortsIperfRunnable(
    private val hostName: String,
    private val ports: List<Int>,
    private val delegate: HostAsyncResponse
) : Runnable {

    override fun run() {
        var anyOpen = false
        for (port in ports) {
            if (Thread.currentThread().isInterrupted) return
            try {
                Socket().use { it.connect(InetSocketAddress(hostName, port), TIMEOUT_MS) }
                anyOpen = true
                delegate.onPortOpenSuccess(port)
            } catch (e: Exception) {
                delegate.onSinglePortFail()
                delegate.onPortOpenFail(port, e)
            }
        }
        delegate.processFinish(anyOpen)
    }

    companion object {
        private const val TIMEOUT_MS = 1000
    }
}
