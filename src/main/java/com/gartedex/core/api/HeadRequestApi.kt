package com.gartedex.core.api

import retrofit2.Response
import retrofit2.http.GET

interface HeadRequestApi {
    /**
     * This sends a GET, not a HEAD, to the host root whatever path the base URL has.
     */
    @GET("/")
    suspend fun ping(): Response<Any>
}
