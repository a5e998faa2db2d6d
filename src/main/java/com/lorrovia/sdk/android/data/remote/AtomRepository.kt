package com.lorrovia.sdk.android.data.remote

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.AccessToken
import com.lorrovia.core.models.Location
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.LocationResponseCallback
import com.lorrovia.sdk.android.LocationResponse
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.Errors
import com.lorrovia.sdk.android.InventoryBody
import com.lorrovia.sdk.android.InventoryResponse
import com.lorrovia.sdk.android.IP2LocationResponse
import com.lorrovia.sdk.android.MultipleDedicatedDNSBody
import com.lorrovia.sdk.android.MultipleDedicatedDNSRequest
import com.lorrovia.sdk.android.PolicyJsonResponse
import com.lorrovia.sdk.android.VPNCredentials
import com.lorrovia.sdk.android.common.Common
import com.lorrovia.sdk.android.data.callbacks.Callback
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls
import com.lorrovia.sdk.android.data.model.mixpanel.MPBody
import com.lorrovia.sdk.android.data.model.speedtest.SpeedTestBody
import com.lorrovia.sdk.android.data.model.user.VpnUserModel
import com.lorrovia.sdk.android.data.model.verifyhost.VerifyHost
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The SDK's remote data. Calls to the SDK API first get an access token (Authentication), then go
 * to the active base URL: the last one that answered, else the configured one, else the fetched
 * ApiUrls'. Their replies are envelopes whose header code 1 means success; any other code
 * reaches onError with that code and message. The static files (API URLs, local data, remote
 * config, policy) are plain JSON at full URLs.
 */
class AtomRepository @Inject constructor(private val atomApiDataSource: AtomApiDataSource) {

    private val gson = Gson()
    private val sender = Executors.newSingleThreadExecutor { r -> Thread(r, "atom-api").apply { isDaemon = true } }

    private fun baseUrl(): String {
        val manager = AtomManager.getInstance()
        val saved = AtomManager.getAppInstance()?.let { Common.getSaveData(it, "last_success_url") }
        if (!saved.isNullOrEmpty()) return saved
        if (manager != null) {
            try {
                return manager.activeUrl
            } catch (ignored: UninitializedPropertyAccessException) {
            }
            manager.atomConfiguration?.getBaseUrl()?.let { return it }
        }
        return AtomManager.getAppInstance()?.let { ApiUrls.getInstance(it).baseUrl } ?: ""
    }

    /** The body of a reply as JSON, null when it has none. */
    private fun json(response: Any?): JsonElement? =
        (response as? Response<*>)?.body()?.let { gson.toJsonTree(it) }

    /** Hands the envelope's body, parsed as type, to the callback, or its header's error. */
    private fun <T> deliverEnvelope(response: Any?, type: Type, callback: Callback<T>) {
        val tree = json(response)
        val header = (tree as? JsonObject)?.getAsJsonObject("header")
        if (header == null) {
            callback.onError(AtomException(5081, Errors.getErrorMessage(5081)))
            return
        }
        val code = header.get("code")?.asInt ?: 0
        if (code != 1) {
            val message = header.get("message")?.takeIf { !it.isJsonNull }?.asString ?: Errors.getErrorMessage(code)
            callback.onError(AtomException(code, message))
            return
        }
        try {
            callback.onSuccess(gson.fromJson<T>(tree.get("body"), type))
        } catch (e: Exception) {
            callback.onError(AtomException(5074, Errors.getErrorMessage(5074)))
        }
    }

    /** Hands the whole reply, parsed as type, to the callback. */
    private fun <T> deliverWhole(response: Any?, type: Type, callback: Callback<T>) {
        try {
            callback.onSuccess(gson.fromJson<T>(json(response), type))
        } catch (e: Exception) {
            callback.onError(AtomException(5074, Errors.getErrorMessage(5074)))
        }
    }

    private fun relay(callback: Callback<*>, onSuccess: (Any?) -> Unit) = object : Callback<Any?> {
        override fun onSuccess(result: Any?) = onSuccess(result)
        override fun onError(exception: AtomException) = callback.onError(exception)
        override fun onNetworkError(exception: AtomException) = callback.onNetworkError(exception)
    }

    /**
     * Gets a token, then sends the call with its "Bearer" header. Calls are sent one at a time in
     * the order they are made (and the client answers them in that order), so an answer that
     * depends on an earlier one (countries on protocols) never overtakes it.
     */
    private fun withToken(callback: Callback<*>, call: (String) -> Unit) {
        sender.execute {
            val done = CountDownLatch(1)
            Authentication().authenticate(object : Callback<AccessToken> {
                override fun onSuccess(result: AccessToken) {
                    call("Bearer " + result.accessToken)
                    done.countDown()
                }

                override fun onError(exception: AtomException) {
                    done.countDown()
                    callback.onError(exception)
                }

                override fun onNetworkError(exception: AtomException) {
                    done.countDown()
                    callback.onNetworkError(exception)
                }
            })
            done.await(TIMEOUT.toLong() * 2, TimeUnit.SECONDS)
        }
    }

    private fun <T> get(url: String, filters: Map<String, String>, type: Type, callback: Callback<T>) =
        withToken(callback) { token ->
            atomApiDataSource.getApiWebRequest(baseUrl(), url, token, filters, TIMEOUT, TIMEOUT, TIMEOUT,
                relay(callback) { deliverEnvelope(it, type, callback) }, true)
        }

    private fun <T> post(url: String, params: HashMap<String, String>, type: Type, callback: Callback<T>) =
        withToken(callback) { token ->
            atomApiDataSource.postApiWebRequest(baseUrl(), url, token, params,
                relay(callback) { deliverEnvelope(it, type, callback) }, true)
        }

    private fun inventory(url: String, deviceType: String?, callback: Callback<InventoryBody>) =
        get(url, deviceType?.let { mapOf("sDeviceType" to it) } ?: emptyMap(), InventoryBody::class.java, callback)

    fun getAccessToken(authUrl: String, secretKey: String, callback: Callback<AccessToken>) =
        Authentication().authenticate(callback)

    fun getApiUrls(url: String, callback: Callback<ApiUrls>) =
        atomApiDataSource.getApiWebRequest(url, "", "", TIMEOUT, TIMEOUT, TIMEOUT,
            relay(callback) { deliverWhole(it, ApiUrls::class.java, callback) }, false)

    fun getLocalData(url: String, callback: Callback<Any>) =
        atomApiDataSource.getApiWebRequest(url, "", "", TIMEOUT, TIMEOUT, TIMEOUT,
            relay(callback) { callback.onSuccess((it as? Response<*>)?.body()) }, false)

    fun getRemoteConfig(url: String, callback: Callback<Any>) = getLocalData(url, callback)

    fun getPolicyJson(url: String, callback: Callback<PolicyJsonResponse>) =
        atomApiDataSource.getApiWebRequest(url, "", "", TIMEOUT, TIMEOUT, TIMEOUT,
            relay(callback) { deliverWhole(it, PolicyJsonResponse::class.java, callback) }, false)

    fun getProtocols(url: String, authUrl: String, secretKey: String, deviceType: String, callback: Callback<InventoryResponse>) =
        withToken(callback) { token ->
            atomApiDataSource.getApiWebRequest(baseUrl(), url, token, mapOf("sDeviceType" to deviceType), TIMEOUT, TIMEOUT, TIMEOUT,
                relay(callback) { response ->
                    val code = (json(response) as? JsonObject)?.getAsJsonObject("header")?.get("code")?.asInt
                    if (code == 1) deliverWhole(response, InventoryResponse::class.java, callback)
                    else deliverEnvelope(response, InventoryResponse::class.java, callback)
                }, true)
        }

    fun getCountries(url: String, authUrl: String, secretKey: String, deviceType: String, callback: Callback<InventoryBody>) =
        inventory(url, deviceType, callback)

    fun getCities(url: String, authUrl: String, secretKey: String, deviceType: String, callback: Callback<InventoryBody>) =
        inventory(url, deviceType, callback)

    fun getChannels(url: String, authUrl: String, secretKey: String, deviceType: String, callback: Callback<InventoryBody>) =
        inventory(url, deviceType, callback)

    fun getDataCenters(url: String, authUrl: String, secretKey: String, callback: Callback<InventoryBody>) =
        inventory(url, null, callback)

    fun getAcknowledgementServers(url: String, authUrl: String, secretKey: String, deviceType: String, callback: Callback<InventoryBody>) =
        inventory(url, deviceType, callback)

    fun getAllConfigurations(url: String, authUrl: String, secretKey: String, deviceType: String, callback: Callback<InventoryBody>) =
        inventory(url, deviceType, callback)

    fun getSmartConnect(url: String, authUrl: String, params: HashMap<String, String>, secretKey: String, callback: Callback<InventoryBody>) =
        get(url, params, InventoryBody::class.java, callback)

    fun getMPAnalyticsEvents(url: String, authUrl: String, secretKey: String, callback: Callback<MPBody>) =
        get(url, emptyMap(), MPBody::class.java, callback)

    fun getLocationFromIP(url: String, authUrl: String, secretKey: String, callback: Callback<IP2LocationResponse>) =
        get(url, emptyMap(), IP2LocationResponse::class.java, callback)

    fun getConnectedLocation(url: String, authUrl: String, secretKey: String, callback: Callback<Location>) {
        val manager = AtomManager.getInstance() ?: return callback.onError(AtomException(5110, Errors.getErrorMessage(5110)))
        get(url, emptyMap(), LocationResponse::class.java, LocationResponseCallback(manager, callback))
    }

    fun getLastConnectionDetail(url: String, authUrl: String, secretKey: String, username: String, callback: Callback<ConnectionDetails>) =
        get(url, mapOf("sUsername" to username), ConnectionDetails::class.java, callback)

    fun generateUser(url: String, authUrl: String, secretKey: String, uuid: String, callback: Callback<VpnUserModel>) =
        post(url, hashMapOf("sUniqueId" to uuid), VpnUserModel::class.java, callback)

    fun validateDedicatedIp(url: String, authUrl: String, secretKey: String, params: HashMap<String, String>, callback: Callback<VerifyHost>) =
        post(url, params, VerifyHost::class.java, callback)

    fun validateMultipleDedicatedDNS(url: String, authUrl: String, secretKey: String, request: MultipleDedicatedDNSRequest,
                                     callback: Callback<MultipleDedicatedDNSBody>) =
        withToken(callback) { token ->
            atomApiDataSource.postApiWebRequestAsJson(baseUrl(), url, token, request,
                relay(callback) { deliverEnvelope(it, MultipleDedicatedDNSBody::class.java, callback) }, true)
        }

    fun getSpeedTestServers(url: String, authUrl: String, secretKey: String, params: HashMap<String, String>, callback: Callback<SpeedTestBody>) =
        withToken(callback) { token ->
            atomApiDataSource.postApiWebRequest(baseUrl(), url, token, params, relay(callback) { response ->
                val tree = json(response)
                val code = (tree as? JsonObject)?.getAsJsonObject("header")?.get("code")?.asInt
                if (code == 1) deliverWhole(response, SpeedTestBody::class.java, callback)
                else deliverEnvelope(response, SpeedTestBody::class.java, callback)
            }, true)
        }

    /** Reports a failed dial to the API; the answer is not awaited. */
    fun postVpnErrors(url: String, authUrl: String, secretKey: String, credentials: VPNCredentials?, message: String, code: Int) {
        val params = hashMapOf("sMessage" to message, "iCode" to code.toString())
        credentials?.username?.let { params["sUsername"] = it }
        post(url, params, Any::class.java, object : Callback<Any> {
            override fun onSuccess(result: Any) {}
            override fun onError(exception: AtomException) {}
            override fun onNetworkError(exception: AtomException) {}
        })
    }

    companion object {
        /** Seconds each SDK call may take to connect, read and write. */
        private const val TIMEOUT = "30"
    }
}
