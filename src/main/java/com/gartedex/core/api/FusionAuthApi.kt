package com.gartedex.core.api

import api.response.UserInfoResponse
import com.gartedex.core.model.DeviceAuthorizeResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.HashMap

interface FusionAuthApi {
    /**
     * This response is not wrapped in an Envelope, unlike the DialerApi calls.
     */
    @GET("oauth2/userinfo")
    suspend fun getUserInfo(): Response<UserInfoResponse>

    @FormUrlEncoded
    @POST("oauth2/device_authorize")
    suspend fun authorizeDevice(@FieldMap params: HashMap<String, Any>) : Response<DeviceAuthorizeResponse>
}
