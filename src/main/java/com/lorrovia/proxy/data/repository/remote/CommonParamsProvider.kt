/*
 * Builds a default set of platform, locale, version and id parameters keyed by API.ParamKeys.
 */
package com.lorrovia.proxy.data.repository.remote

internal object CommonParamsProvider {

    /**
     * hashMapOf makes a new mutable map on each call, so a caller can add or replace entries
     * without touching other callers' maps.
     */
    fun provideDefaultParams() =
            hashMapOf(
                API.ParamKeys.platformName to "Android",
                API.ParamKeys.platformVersion to "1.0",
                API.ParamKeys.platformLocale to "en-US",
                API.ParamKeys.appVersion to "1.0.0",
                API.ParamKeys.userOS to "android",
                API.ParamKeys.id to "",
                API.ParamKeys.uuid to "",
                API.ParamKeys.usid to "",
                API.ParamKeys.domainFronting to "false"
            )

}
