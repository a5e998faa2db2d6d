/*
 * Keeps the app's lists of base URLs in memory and in key-value storage. getDomains fills the
 * in-memory copy on demand. Remote text and the bundled asset are both Base64 AES ciphertext,
 * which getDecryptedDomains turns into Domains and writes back to storage. getDomain picks one URL
 * from the faWebpage list and keeps it until setFirstDomainList clears it. The four set methods
 * each replace one list in baseUrls from a queue, then save the whole object and cache it in
 * memory.
 */
package com.gartedex.core.data.domainfronting

import android.content.Context
import logging.Analytics
import app.util.ConnectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.core.api.DomainFrontingApi
import com.gartedex.core.api.Result
import com.gartedex.huawei.free.vpn.proxy.R
import app.config3.KeyDecryptor
import app.config3.apiCall
import app.config3.toResult
import api.response.Domains
import app.vpn.settings.NetworkConnectivity
import app.prefs.KeyValueStore
import androidx.collection.CircularArray
import java.io.IOException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DomainProvider(
    private val context: Context,
    private val storage: KeyValueStore,
    private val domainFrontingApi: DomainFrontingApi,
    private val networkHandler: NetworkConnectivity,
    private val gson: Gson,
) {

    /**
     * While its baseUrls is null, getDomains goes back to the other sources on every call.
     */
    private var domains: Domains? = Domains()
    /**
     * Empty means no URL has been chosen yet; getDomain fills it and setFirstDomainList empties
     * it.
     */
    private var currentDomain: String = ""

    /**
     * Gives a new empty list when the Domains, its baseUrls or the faWebpage list is null.
     */
    fun getDomainList(): ArrayList<String> {
        return getDomains()?.baseUrls?.faWebpage ?: arrayListOf()
    }

    fun getDomain(): String {
        if (currentDomain.isEmpty()) {
            currentDomain = run {
                val list = getDomainList()
                if (list.isNotEmpty()) {
                    // Takes the last entry, so for the list a, b, c the result is c.
                    list[list.lastIndex]
                } else {
                    // With no list entries, the base URL from KeyDecryptor is cached the same way
                    // a list entry would be.
                    KeyDecryptor.instance.getFusionAuthBaseUrl()
                }
            }
        }
        return currentDomain
    }

    // Cached domains first, then local storage, then remote, then the bundled asset
    fun getDomains(): Domains? {
        if (domains?.baseUrls == null) {
            // The return inside this run block exits getDomains itself, so the assignment after
            // the elvis only runs when storage held a value.
            val localDomains = getDomainsFromLocal() ?: run {
                val domainsResult = getDomainsFromRemote()
                return when (domainsResult) {
                    is Result.Success -> {
                        val encryptedDomains = domainsResult.data
                        val remoteDomains = if (encryptedDomains is String) {
                            Analytics.log("get encrypted domains from remote: $encryptedDomains")
                            getDecryptedDomains(domainsResult.data.toString())
                        } else {
                            // A successful response whose data is not a String falls back to the
                            // asset copy.
                            loadDomainsFromAssets()
                        }
                        domains = remoteDomains
                        remoteDomains
                    }

                    else -> {
                        // On error, the asset result is returned without being kept in the field.
                        // getDecryptedDomains has already written it to storage, so the next call
                        // finds it there.
                        loadDomainsFromAssets()
                    }
                }
            }
            domains = localDomains
        }
        return domains
    }

    fun getDomainsFromRemote(): Result<Any?> {
        // When offline, no request is made and the error carries the connection-failure message.
        return if (networkHandler.isNetworkConnected()) {
            apiCall({
                domainFrontingApi.getBaseUrls().execute().toResult()
            }, context.getString(R.string.network_error))
        } else {
            Result.Error(IOException(context.getString(R.string.failure_network_connection)))
        }
    }

    fun getDomainsFromLocal(): Domains? {
        return try {
            val type = object : TypeToken<Domains>() {}.type
            // Any exception while reading or parsing the stored JSON yields null, so the caller
            // falls through to the next source.
            gson.fromJson<Domains>(storage.getString(KEY_FALLBACK_DOMAINS), type).also { domains ->
                Analytics.log("get domains from local $domains")
            }
        } catch (e: Exception) {
            null
        }
    }

    fun loadDomainsFromAssets(): Domains? {
        // The asset holds the same encrypted Base64 form as the remote response.
        val assetsDomains: String? = ConnectionUtils.readAssetFile(context, "domains.json")
        Analytics.log("get encrypted domains from assets: $assetsDomains")
        return getDecryptedDomains(assetsDomains)
    }

    /**
     * Decodes Base64, decrypts with AES/CBC/PKCS5Padding and parses JSON into Domains. As a side
     * effect, every successful call overwrites the stored local copy.
     */
    fun getDecryptedDomains(domains: String?): Domains {
        val objDecryptedToken: String = KeyDecryptor.aesKey.value
        // The key bytes also serve as the IV
        val iv = IvParameterSpec(objDecryptedToken.toByteArray(Charsets.UTF_8))
        val skeySpec = SecretKeySpec(objDecryptedToken.toByteArray(Charsets.UTF_8), "AES")
        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        } catch (ex: NoSuchAlgorithmException) {
        } catch (ex: NoSuchPaddingException) {
        }
        // Null or empty input throws before any decoding is attempted.
        if (domains.isNullOrEmpty()) throw Exception("Empty string")
        val original: ByteArray? = try {
            cipher?.init(Cipher.DECRYPT_MODE, skeySpec, iv)
            val decoded = android.util.Base64.decode(domains, android.util.Base64.DEFAULT)
            cipher?.doFinal(decoded)
        } catch (ex: Exception) {
            // Base64, key or padding failures are rethrown as a plain Exception whose message
            // starts with [decrypt].
            throw Exception("[decrypt] " + ex.message)
        }
        val decrypted = String(original!!, Charsets.UTF_8)
        val type = object : TypeToken<Domains>() {}.type
        val domainObj = gson.fromJson<Domains>(decrypted, type)
        Analytics.log("domain after decryption: $domainObj")
        saveDomainsToLocal(domainObj)
        return domainObj
    }

    fun saveDomainsToLocal(domains: Domains?) {
        val type = object : TypeToken<Domains>() {}.type
        val domainsStr = gson.toJson(domains, type)
        storage.putString(KEY_FALLBACK_DOMAINS, domainsStr)
        Analytics.log("saved domains to local $domains")
    }

    /**
     * Replaces faWebpage with the queue's items in order, front first. The queue is drained,
     * because popFirst removes each item and the loop bound is read once before popping starts.
     * The stored copy is preferred over memory as the base, so the other lists keep their last
     * saved state.
     */
    fun setFirstDomainList(domains: CircularArray<String>) {
        val fallbackDomains = getDomainsFromLocal() ?: getDomains()
        val domainList = fallbackDomains?.baseUrls?.faWebpage ?: arrayListOf()
        domainList.clear()
        for (n in 0 until domains.size()) {
            domainList.add(domains.popFirst())
        }
        fallbackDomains?.baseUrls?.faWebpage = domainList
        saveDomainsToLocal(fallbackDomains)
        this.domains = fallbackDomains
        // Clearing makes getDomain pick the last entry of the new list on its next call. The other
        // setters leave it alone because getDomain reads only faWebpage.
        currentDomain = ""
    }

    /**
     * Same steps as setFirstDomainList, applied to auth2Dialer, and currentDomain is kept.
     */
    fun setSecondDomainList(domains: CircularArray<String>) {
        val fallbackDomains = getDomainsFromLocal() ?: getDomains()
        val domainList = fallbackDomains?.baseUrls?.auth2Dialer ?: arrayListOf()
        domainList.clear()
        for (n in 0 until domains.size()) domainList.add(domains.popFirst())
        fallbackDomains?.baseUrls?.auth2Dialer = domainList
        saveDomainsToLocal(fallbackDomains)
        this.domains = fallbackDomains
    }

    /**
     * Same steps, applied to faAuth.
     */
    fun setThirdDomainList(domains: CircularArray<String>) {
        val fallbackDomains = getDomainsFromLocal() ?: getDomains()
        val domainList = fallbackDomains?.baseUrls?.faAuth ?: arrayListOf()
        domainList.clear()
        for (n in 0 until domains.size()) domainList.add(domains.popFirst())
        fallbackDomains?.baseUrls?.faAuth = domainList
        saveDomainsToLocal(fallbackDomains)
        this.domains = fallbackDomains
    }

    /**
     * Same steps, applied to gateway.
     */
    fun setFourthDomainList(domains: CircularArray<String>) {
        val fallbackDomains = getDomainsFromLocal() ?: getDomains()
        val domainList = fallbackDomains?.baseUrls?.gateway ?: arrayListOf()
        domainList.clear()
        for (n in 0 until domains.size()) domainList.add(domains.popFirst())
        fallbackDomains?.baseUrls?.gateway = domainList
        saveDomainsToLocal(fallbackDomains)
        this.domains = fallbackDomains
    }

    companion object {
        /**
         * Storage key shared by saveDomainsToLocal and getDomainsFromLocal.
         */
        private const val KEY_FALLBACK_DOMAINS = "fallback_domains"
    }
}
