package com.lorrovia.sdk.android.data.model.dynamicUrls

import android.content.Context
import androidx.annotation.Keep
import app.json.JsonName
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lorrovia.core.models.IApiUrlModel
import com.lorrovia.sdk.android.common.Common

/**
 * The SDK's API endpoints (paths under the base URL), fetched as api_urls.json. The last fetched
 * set is kept in the SDK's saved data; until one is fetched the defaults below apply.
 */
@Keep
class ApiUrls : IApiUrlModel {
    @SerializedName("base_url")
    @JsonName(name = "base_url")
    override var baseUrl: String = ""

    @SerializedName("secondary_base_url")
    @JsonName(name = "secondary_base_url")
    override var secondaryBaseUrl: String = ""

    @SerializedName("auth_access_token")
    @JsonName(name = "auth_access_token")
    override var authAccessToken: String = "auth/v1/accessToken"

    @SerializedName("inventory_getProtocols")
    @JsonName(name = "inventory_getProtocols")
    var inventory_getProtocols: String = "inventory/protocols"

    @SerializedName("inventory_getCountries")
    @JsonName(name = "inventory_getCountries")
    var inventory_getCountries: String = "inventory/countries"

    @SerializedName("inventory_getCities")
    @JsonName(name = "inventory_getCities")
    var inventory_getCities: String = "inventory/cities"

    @SerializedName("inventory_getChannels")
    @JsonName(name = "inventory_getChannels")
    var inventory_getChannels: String = "inventory/channels"

    @SerializedName("inventory_getAllDatacenters")
    @JsonName(name = "inventory_getAllDatacenters")
    var inventory_getAllDatacenters: String = "inventory/datacenters"

    @SerializedName("inventory_getSmartConnect")
    @JsonName(name = "inventory_getSmartConnect")
    var inventory_getSmartConnect: String = "inventory/smartconnect"

    @SerializedName("inventory_getConfiguration")
    @JsonName(name = "inventory_getConfiguration")
    var inventory_getConfiguration: String = "inventory/configurations"

    @SerializedName("inventory_getAcknowledgementServer")
    @JsonName(name = "inventory_getAcknowledgementServer")
    var inventory_getAcknowledgementServer: String = "inventory/acknowledgement-servers"

    @SerializedName("inventory_getResellerMixpanelEvent")
    @JsonName(name = "inventory_getResellerMixpanelEvent")
    var inventory_getResellerMixpanelEvent: String = "inventory/mixpanel-events"

    @SerializedName("inventory_validateDedicatedIp")
    @JsonName(name = "inventory_validateDedicatedIp")
    var inventoryValidateDedicatedIp: String = "inventory/verify-host"

    @SerializedName("inventory_validatedMultipleDedicatedIP")
    @JsonName(name = "inventory_validatedMultipleDedicatedIP")
    var inventory_validatedMultipleDedicatedIP: String = "inventory/verify-hosts"

    @SerializedName("speedtest_getServers")
    @JsonName(name = "speedtest_getServers")
    var speedtest_getServers: String = "speedtest/servers"

    @SerializedName("ipmanagement_ip2location")
    @JsonName(name = "ipmanagement_ip2location")
    var ipmanagement_ip2location: String = "ipmanagement/ip2location"

    @SerializedName("ipmanagement_getIPlocation")
    @JsonName(name = "ipmanagement_getIPlocation")
    var ipmanagement_getIPlocation: String = "ipmanagement/location"

    @SerializedName("vam_generate")
    @JsonName(name = "vam_generate")
    var vam_generate: String = "vam/generate"

    @SerializedName("ca_postVpnError")
    @JsonName(name = "ca_postVpnError")
    var ca_postVpnError: String = "ca/vpn-error"

    @SerializedName("ca_getLastConnectionDetails")
    @JsonName(name = "ca_getLastConnectionDetails")
    var ca_getLastConnectionDetails: String = "ca/last-connection"

    @SerializedName("telemetry_key")
    @JsonName(name = "telemetry_key")
    var telemetry_key: String = ""

    val secondary_base_url: String
        get() = secondaryBaseUrl

    companion object {
        private const val KEY = "api_urls"
        private var instance: ApiUrls? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): ApiUrls {
            instance?.let { return it }
            val saved = Common.getSaveData(context, KEY)
            val urls = if (saved.isNotEmpty()) Gson().fromJson(saved, ApiUrls::class.java) else ApiUrls()
            instance = urls
            return urls
        }

        @JvmStatic
        @Synchronized
        fun setInstance(context: Context, apiUrls: ApiUrls) {
            instance = apiUrls
            Common.saveData(context, KEY, Gson().toJson(apiUrls))
        }
    }
}
