package com.gartedex.core.api

import retrofit2.Call
import retrofit2.http.GET

interface DomainFrontingApi {
    /**
     * The leading slash resolves the path from the host root and drops any path in the base URL.
     */
    @GET("/android/base_urls.txt")
    fun getBaseUrls(): Call<Any>
}
