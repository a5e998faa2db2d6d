/*
 * Collects the endpoint paths, header names and request parameter keys that RemoteClient and
 * CommonParamsProvider build their requests from.
 */
package com.lorrovia.proxy.data.repository.remote

internal object API {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL carries.
     */
    const val AUTH = "/v1/auth/verify"
    const val REFRESH_TOKEN = "/v1/auth/refresh"
    const val SERVER_DETAIL = "/v1/proxy/server"
    const val COUNTRIES = "/v1/proxy/country"

    // Headers
    object Headers {
        /**
         * Sent as headers on token-protected calls; the refresh header is used only by the refresh
         * request.
         */
        const val AUTHENTICATION_TOKEN = "x-auth-token"
        const val REFRESH_AUTHENTICATION_TOKEN = "x-refresh-token"
    }

    // Param Keys
    object ParamKeys {
        const val email = "email"
        const val password = "password"
        const val usid = "usid"
        const val countryCode = "country_code"
        const val countryName = "country_name"
        const val userId = "user_id"
        const val userName = "user_name"
        const val clientType = "client_type"
        const val platformName = "platform_name"
        const val platformVersion = "platform_version"
        const val platformLocale = "platform_locale"
        const val appVersion = "app_version"
        const val userOS = "user_os"
        const val uuid = "uuid"
        const val id = "id"
        const val domainFronting = "domain_fronting"
        const val bypassProxy = "bypass_proxy"
    }



}
