/*
 * Retrofit interface whose suspend call fetches android/status.json and returns the full Response
 * wrapper.
 */
package com.gartedex.core.api

import api.response.StatusResponse
import retrofit2.Response
import retrofit2.http.GET

interface S3Api {
    @GET("android/status.json")
    suspend fun getStatus(): Response<StatusResponse>
}
