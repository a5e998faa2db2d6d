package com.gartedex.core.api

import api.response.AuthToken
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface AuthApi {
    /**
     * Each map entry becomes one form field, and the blocking Call leaves the choice of execute or
     * enqueue to the caller.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    fun fetchToken(@FieldMap params: HashMap<String, Any>): Call<AuthToken>
}
