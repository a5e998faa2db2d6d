package com.lorrovia.sdk.android.multiport

/**
 * Scans ports of a host for the iperf test; stopIperfExecution ends a running scan.
 */
class Host {
    private var task: ScanPortsIperfAsyncTask? = null

    fun scanPortsIperf(hostName: String, ports: List<Int>, delegate: HostAsyncResponse) {
        val scan = ScanPortsIperfAsyncTask(delegate)
        task = scan
        scan.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, hostName, ArrayList(ports))
    }

    fun stopIperfExecution(stop: Boolean) {
        if (stop) task?.executorService?.shutdownNow()
    }
}
