/*
 * Splits a list of ports into chunks and hands each chunk, with the host name and delegate, to a
 * ScanPortsIperfRunnable on a fixed thread pool. The pool stays reachable through executorService.
 */
package com.lorrovia.sdk.android.multiport

import android.os.AsyncTask
import com.lorrovia.sdk.android.common.Common
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanPortsIperfAsyncTask(private val delegate: HostAsyncResponse) : AsyncTask<Any, Void, Void>() {

    var executor: ExecutorService? = null
    val executorService: ExecutorService?
        get() = executor

    override fun doInBackground(vararg params: Any?): Void? {
        val NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors()
        val NUMBER_OF_THREADS = NUMBER_OF_CORES * 4


        // params must hold a String host name and then an ArrayList of ports; other types throw
        // ClassCastException.
        val hostName = params[0] as String
        val ports = params[1] as ArrayList<Int>

        executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS)
        // Each chunk holds up to NUMBER_OF_THREADS ports: with 4 cores there are 16 threads, and
        // 40 ports give chunks of 16, 16 and 8.
        val partitions = ports.chunked(NUMBER_OF_THREADS)
        Common.printTestLog("Chunks: $partitions")

        for (item in partitions) {
            try {
                if (executor != null)
                    executor!!.execute(ScanPortsIperfRunnable(hostName, item, delegate))
            } catch (ignored: Exception) {
            }
        }
        // Returns without waiting for the pool, so scanning continues after the task completes.
        return null
    }
}
