package com.lorrovia.sdk.android.multiport

/**
 * Told how a port scan of a host goes: each port found open or not, and when a chunk is done.
 */
interface HostAsyncResponse {
    fun onPortOpenSuccess(portNumber: Int)

    fun onSinglePortFail()

    fun onPortOpenFail(portNumber: Int)

    fun onPortOpenFail(portNumber: Int, ex: Exception)

    fun processFinish(output: Boolean)
}
