/*
 * Wraps a proxy connection service behind one application-wide manager: callers initialize it
 * once, store credentials, then connect to a country. Connecting asks the repository for a server
 * and puts the resulting ProxyProperties and ProxyAuthCredentials into SharedState. It then starts
 * GrantPermissionsActivity in a new task. When the server lookup fails with code 404, the
 * country's failover host is resolved to an IP address and the same connect path runs. Status, log
 * and packet events from LocalVpnService are passed on to the registered listeners, and disconnect
 * and traffic updates reach that service as intents.
 */
package com.lorrovia.proxy

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.lorrovia.proxy.data.model.ConnectResult
import com.lorrovia.proxy.data.model.ProxyCountry
import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.repository.remote.CommonParamsProvider
import com.lorrovia.proxy.di.ServiceLocator
import com.lorrovia.proxy.sdk.R
import com.lorrovia.proxy.utils.AtomProxyStatusListener
import com.lorrovia.proxy.utils.Constants
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask
import com.lorrovia.proxy.utils.error.AtomProxyException
import com.gartedex.proxy.core.AtomProxyNotification
import com.gartedex.proxy.core.GrantPermissionsActivity
import com.gartedex.proxy.core.LocalVpnService
import com.gartedex.proxy.core.OnStatusChangedListener
import app.proxy.ProxyAuthCredentials
import app.proxy.ProxyProperties
import app.shared.SharedState

/**
 * Built only through initialize, which keeps one shared instance. It implements
 * OnStatusChangedListener so it can relay LocalVpnService events to its own listeners.
 */
class AtomProxyManager private constructor(val context: Application) : OnStatusChangedListener {

    internal fun getFilesDir() = context.filesDir

    /**
     * A plain list created on first use, so the same listener can be added twice and is then
     * notified twice. Removing it drops one occurrence at a time.
     */
    private val atomProxyStatusListener by lazy { ArrayList<AtomProxyStatusListener>() }

    /**
     * Resolved from ServiceLocator on first access, so the locator must be ready before any
     * repository-backed call.
     */
    private val proxyRepository by lazy { ServiceLocator.providesProxyRepository() }

    /**
     * Reports the dial-error string with isRunning set to false to every listener through
     * onStatusChanged. Each failure branch below ends here.
     */
    internal val onFailure = {
        onStatusChanged(context.getString(R.string.vpn_on_dial_error), false)
    }

    private fun initAtomProxy() {
        // Called once from initialize. Without this registration, service events would never reach
        // the listeners.
        LocalVpnService.addOnStatusChangedListener(this)
    }

    /**
     * Needs stored credentials: if the credentials or either of their fields is null, the !!
     * operators throw a NullPointerException before SharedState is touched. The protocol is always
     * HTTP.
     */
    internal fun connectByConfigs(
        host: String,
        ipAddress: String,
        port: String,
        notification: AtomProxyNotification?
    ) {
        val configs = ProxyProperties(
            host = host,
            ipAddress = ipAddress,
            port = port,
            protocols = Constants.PROTOCOL_HTTP,
            notification = notification
        )
        val helper = ProxyAuthCredentials(
            userName = proxyRepository.credentials?.userName!!,
            password = proxyRepository.credentials?.password!!
        )
        // The configuration is passed through SharedState rather than intent extras, so it is
        // written before the activity is started.
        SharedState.model = configs
        SharedState.helper = helper
        val proxyIntent = Intent(context, GrantPermissionsActivity::class.java)
        // The context is the Application rather than an Activity, and Android rejects starting an
        // activity from such a context unless FLAG_ACTIVITY_NEW_TASK is set.
        proxyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(proxyIntent)
    }

    /**
     * Returns null when already connected, when the response body is null, or after any
     * AtomProxyException, even if failover then starts a connection. The token fetch sits outside
     * the try, so its exceptions reach the caller.
     */
    @Throws(AtomProxyException::class)
    suspend fun connect(
        context: Context,
        proxyCountry: ProxyCountry,
        notificationConfiguration: AtomProxyNotification? = null
    ): ConnectResult? {
        if (isConnected())
            return null

        val mAccessToken = getAccessToken()
        return try {
            val response =
                proxyRepository.getServerToConnect(
                    authorization = mAccessToken,
                    params = mapOf(
                        "bypass_proxy" to "false",
                        "country_code" to proxyCountry.isoCode,
                        "country_name" to proxyCountry.name
                    )
                )
            // A null proxyHost, proxyIpAddress or proxyPort throws a NullPointerException. That is
            // not an AtomProxyException, so it escapes the catch below.
            response.body?.let {
                this.connectByConfigs(
                    host = it.proxyHost!!,
                    ipAddress = it.proxyIpAddress!!,
                    port = it.proxyPort!!,
                    notification = notificationConfiguration
                )
                ConnectResult(
                    it,
                    proxyRepository.credentials?.userName,
                    Constants.PROTOCOL_HTTP
                )
            }
        } catch (error: AtomProxyException) {
            // Only a 404 triggers failover by country code. Every other error code just reports
            // the dial error.
            if (error.code == 404) {
                this.connectByFailOver(
                    context = context,
                    countryCode = proxyCountry.isoCode,
                    notificationConfiguration = notificationConfiguration
                )
            } else {
                onFailure()
            }
            null
        }
    }


    /**
     * Use this triggered when the connection fail with atom servers
     *
     * @param context Activity Context
     * @param countryCode proxy country code
     * @return the started failover lookup task, or the result of the failure callback
     */
    suspend fun connectByFailOver(
        context: Context,
        countryCode: String,
        notificationConfiguration: AtomProxyNotification?
    ): Any {
        // The result is whatever execute() returns when a lookup task starts, and Unit from
        // onFailure otherwise. Failure is reported in three cases: the token or country fetch
        // throws an AtomProxyException, the repository returns no country list, or no country
        // matches countryCode.
        return try {
            // Fetches its own token instead of reusing the one from connect.
            val mAccessToken = proxyRepository.getAccessToken()
            val proxyCountryListModel = proxyRepository.getCountries(mAccessToken, null)
            proxyCountryListModel?.let { model ->
                model.proxyCountries.find { it.isoCode == countryCode }?.let { country ->
                    GetIPTaskAsyncTask(
                        hostname = country.failoverHost,
                        getIPTaskInterface = object : GetIPTaskAsyncTask.GetIPTaskInterface {
                            // A null or empty result counts as a failed lookup. Any other string
                            // is used as the IP address, paired with the country's failover host
                            // and port.
                            override fun onSuccess(result: String?) {
                                if (!TextUtils.isEmpty(result)) {
                                    connectByConfigs(
                                        host = country.failoverHost,
                                        ipAddress = result!!,
                                        port = country.failoverPort,
                                        notification = notificationConfiguration
                                    )
                                } else {
                                    onFailure()
                                }
                            }
                        }
                    ).execute()
                } ?: onFailure()
            } ?: onFailure()
        } catch (exception: AtomProxyException) {
            onFailure()
        }
    }

    /**
     * Use this when you want to disconnect from connected proxy server
     *
     * @param context Activity Context
     * @return Unit
     */
    fun disconnect(context: Context) {
        // Does nothing when the service is not running. Otherwise it sends ACTION_STOP_SERVICE to
        // LocalVpnService.
        if (isConnected()) {
            context.startService(
                Intent(context, LocalVpnService::class.java).apply {
                    action = ACTION_STOP_SERVICE
                }
            )
        }
    }

    /**
     * Use this method to get website access token
     *
     * @return String
     */
    suspend fun getAccessToken(): String {
        return proxyRepository.getAccessToken()
    }

    /**
     * Use this method to get the proxy countries. The list is passed to [callback], empty when none were returned.
     */
    @Throws(AtomProxyException::class)
    suspend fun getCountries(callback: (List<ProxyCountry>) -> Unit) {
        // When the repository returns null, the callback receives an empty list rather than null.
        val accessToken = getAccessToken()
        callback.invoke(
            proxyRepository.getCountries(
                authorization = accessToken,
                params = CommonParamsProvider.provideDefaultParams()
            )?.proxyCountries ?: ArrayList()
        )
    }


    /**
     * Use this method to get the stored username and password
     *
     * @return ProxyCredentials?
     */
    fun getCredentials(): ProxyCredentials? = proxyRepository.credentials

    /**
     * Stores the given credentials and fetches an access token with them.
     *
     * @param credentials username and password to configure
     * @return accessToken
     */
    suspend fun withCredentials(credentials: ProxyCredentials): String {
        // The credentials are stored before the token request is made. connectByConfigs later
        // reads them from the repository.
        proxyRepository.setCredentials(credentials)
        return getAccessToken()
    }

    /**
     * Use this method to check the connection status
     *
     * @return Boolean
     */
    fun isConnected(): Boolean {
        // Reads LocalVpnService's static IsRunning flag, so the result reflects that service's own
        // state.
        return LocalVpnService.IsRunning
    }


    /**
     * Use this method to logOut.
     *
     * @return Boolean
     */
    fun logout(): Boolean {
        return proxyRepository.logout()
    }

    override fun onStatusChanged(status: String, isRunning: Boolean?) {
        // Each listener is called in the order it was registered.
        atomProxyStatusListener.forEach { it.onStatusChanged(status, isRunning) }
    }

    override fun onLogReceived(logString: String) {
        atomProxyStatusListener.forEach { it.onLogReceived(logString) }
    }

    override fun onPacketReceived(
        overallReceived: String,
        overallSent: String,
        bytesReceived: String,
        bytesSent: String
    ) {
        atomProxyStatusListener.forEach {
            it.onPacketReceived(
                overallReceived,
                overallSent,
                bytesReceived,
                bytesSent
            )
        }
    }

    /**
     * Packs the four strings and the optional notification settings under the TRANSFER_ keys,
     * sends them with action TRANSFER_BYTES, and returns the intent it started. It does not check
     * isConnected first.
     */
    fun onTrafficUpdate(
        sessionDownloadString: String,
        sessionUploadString: String,
        downloadSpeedString: String,
        uploadSpeedString: String,
        proxyNotification: AtomProxyNotification? = null
    ): Intent {
        val serviceIntent = Intent(context, LocalVpnService::class.java)
        val mBundle = Bundle()
        serviceIntent.apply {
            action = "TRANSFER_BYTES"
            mBundle.putString("TRANSFER_SESSION_DOWNLOAD", sessionDownloadString)
            mBundle.putString("TRANSFER_SESSION_UPLOAD", sessionUploadString)
            mBundle.putString("TRANSFER_SPEED_DOWNLOAD", downloadSpeedString)
            mBundle.putString("TRANSFER_SPEED_UPLOAD", uploadSpeedString)
            mBundle.putParcelable("TRANSFER_NOTIFICATION_CONFIGS", proxyNotification)
            putExtras(mBundle)
        }
        context.startService(serviceIntent)
        return serviceIntent
    }

    companion object {
        lateinit var instance: AtomProxyManager

        fun initialize(context: Application): AtomProxyManager {
            // Later calls ignore their context and return the existing instance. Reading instance
            // before the first initialize throws UninitializedPropertyAccessException.
            if (!this::instance.isInitialized) {
                instance = AtomProxyManager(context)
                instance.initAtomProxy()
            }
            return instance
        }

        /**
         * The action that disconnect sends to LocalVpnService.
         */
        const val ACTION_STOP_SERVICE = "ACTION_PROXY_STOP_SERVICE"
    }

    fun addStatusChangeListener(listener: AtomProxyStatusListener): Boolean {
        // Always returns true, because an ArrayList accepts duplicates.
        return atomProxyStatusListener.add(listener)
    }

    fun removeStatusChangeListener(listener: AtomProxyStatusListener): Boolean {
        // Returns false when the listener was never registered.
        return atomProxyStatusListener.remove(listener)
    }
}
