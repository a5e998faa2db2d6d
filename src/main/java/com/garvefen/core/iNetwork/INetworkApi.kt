/*
 * Retrofit service with a GET and a form-encoded POST. Each takes the target URL per call plus
 * param and header maps, and yields the raw response inside a Deferred, leaving status checks and
 * body parsing to the caller.
 */
package com.garvefen.core.iNetwork

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

interface INetworkApi {

    @GET
    fun callGetRequest(@Url url:String,
                       @QueryMap params: Map<String,String>,
                       @HeaderMap headers:HashMap<String,String>): Deferred<Response<ResponseBody?>>


    /**
     * FieldMap puts the params into a form-urlencoded body rather than into the URL.
     */
    @POST
    @FormUrlEncoded
    fun callPostRequest(@Url url:String,
                        @FieldMap params: Map<String,String>,
                        @HeaderMap headers:HashMap<String,String>): Deferred<Response<ResponseBody?>>

}
