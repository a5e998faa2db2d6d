package com.lorrovia.proxy.data.model.response

import com.lorrovia.proxy.data.model.ProxyCountry
import com.google.gson.annotations.SerializedName

/**
 * The reply of /v1/proxy/country: the countries a proxy can be had in.
 */
class ProxyCountryResponse : ProxyBaseResponse() {
    @SerializedName("body")
    var proxyCountries: List<ProxyCountry> = ArrayList()
}
