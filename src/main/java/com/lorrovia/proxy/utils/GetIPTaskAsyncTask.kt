package com.lorrovia.proxy.utils

import android.os.AsyncTask
import java.net.InetAddress

/**
 * Resolves a host name to its IP address in the background and hands the address, or null when
 * it can't be resolved, to the interface on the main thread.
 */
class GetIPTaskAsyncTask(
    private val hostname: String?,
    private val getIPTaskInterface: GetIPTaskInterface
) : AsyncTask<Void, Void, String?>() {

    fun interface GetIPTaskInterface {
        fun onSuccess(result: String?)
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): String? =
        try {
            hostname?.let { InetAddress.getByName(it).hostAddress }
        } catch (e: Exception) {
            null
        }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: String?) {
        getIPTaskInterface.onSuccess(result)
    }
}
