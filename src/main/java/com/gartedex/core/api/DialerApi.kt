package com.gartedex.core.api

import api.response.AccountInfoResponse
import api.response.CartDetailResponse
import api.response.ClaimCredentialsResponse
import api.response.ExperimentsResponse
import api.response.FirestoreToken
import api.response.IpAddressResponse
import api.response.OtherDevicesResponse
import api.response.PlansResponse
import api.response.PortForwardingModel
import api.response.SignUpResponse
import api.response.TokenMigrationResponse
import api.response.UserProfileResponse
import api.response.UserResponse
import app.store.StorePlanList
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * Every call wraps its result in an Envelope, so callers check the HTTP status first, then
 * header.responseCode, and treat body as nullable.
 */
interface DialerApi {
    @POST("user/signup/v3")
    @FormUrlEncoded
    suspend fun signUp(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<SignUpResponse>>

    @POST("user/login/v2")
    @FormUrlEncoded
    suspend fun login(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<UserResponse>>

    @GET("payment/storeplans/v3")
    suspend fun getStorePlans(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<StorePlanList>>

    @GET("user/profile/v3")
    suspend fun getProfile(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<UserProfileResponse>>

    /**
     * This is the only call that sends a serialized object body instead of form fields or a query
     * map.
     */
    @PUT("payment/changesubscription/v3")
    suspend fun changeSubscription(@Body params: RequestBody): Response<Envelope<Any>>

    @POST("user/migrateemail/v3")
    @FormUrlEncoded
    suspend fun migrateEmail(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @POST("user/setdesiredoutcome/v3")
    @FormUrlEncoded
    suspend fun setDesiredOutcome(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @POST("user/zendeskticket/v3")
    @FormUrlEncoded
    suspend fun createZendeskTicket(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @GET("user/ipaddress/v3")
    suspend fun getIpAddress(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<IpAddressResponse>>

    @GET("payment/plans/v3")
    suspend fun getPlans(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<PlansResponse>>

    @GET("user/experiments/v3")
    suspend fun getExperiments(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<ExperimentsResponse>>

    @POST("user/firestoretoken/v3")
    @FormUrlEncoded
    suspend fun getFirestoreToken(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<FirestoreToken>>

    @GET("payment/cartdetails/v3")
    suspend fun getCartDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<CartDetailResponse>>

    /**
     * Unlike its neighbours, this path has no version suffix.
     */
    @POST("user/importtoken")
    @FormUrlEncoded
    suspend fun importToken(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<TokenMigrationResponse>>

    @POST("notification/delete/v3")
    @FormUrlEncoded
    suspend fun deleteNotification(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @POST("notification/markread/v3")
    @FormUrlEncoded
    suspend fun markNotificationRead(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @POST("user/verifyemail/v3")
    @FormUrlEncoded
    suspend fun verifyEmail(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @POST("payment/playstore/v3")
    @FormUrlEncoded
    suspend fun submitPlayStorePayment(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<UserResponse>>

    @GET("user/accountinfo/v3")
    suspend fun getAccountInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<AccountInfoResponse>>

    /**
     * Because this is a GET, its parameters travel in the URL query string rather than in a
     * request body.
     */
    @GET("user/claimcredentials/v3")
    suspend fun claimCredentials(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<ClaimCredentialsResponse>>

    @POST("user/resendverificationcode/v3")
    @FormUrlEncoded
    suspend fun resendVerificationCode(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    /**
     * This hits the v2 signup path, while signUp above uses v3; both are declared.
     */
    @POST("user/signup/v2")
    @FormUrlEncoded
    suspend fun signUpV2(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @POST("push/register/v3")
    @FormUrlEncoded
    suspend fun registerPush(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<Any>>

    @GET("device/setupotherdevices/v3")
    suspend fun getOtherDevices(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<OtherDevicesResponse>>

    @GET("user/portforwarding/v3")
    suspend fun getPortForwarding(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Envelope<PortForwardingModel>>
}
