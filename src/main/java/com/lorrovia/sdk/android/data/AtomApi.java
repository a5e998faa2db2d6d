package com.lorrovia.sdk.android.data;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The SDK's HTTP calls, each to a full URL with the access token ("Bearer ..." or empty) and,
 * for GETs, the timeouts in seconds that the client applies to that call alone.
 */
public interface AtomApi {
    String CONNECT_TIMEOUT = "X-Connect-Timeout";
    String READ_TIMEOUT = "X-Read-Timeout";
    String WRITE_TIMEOUT = "X-Write-Timeout";

    @GET
    Call<Object> getApiWebRequest(@Url String url, @Header("Authorization") String token,
                                  @Header(CONNECT_TIMEOUT) String conTimeout, @Header(READ_TIMEOUT) String readTimeout,
                                  @Header(WRITE_TIMEOUT) String writeTimeout);

    @GET
    Call<Object> getApiWebRequest(@Url String url, @Header("Authorization") String token, @QueryMap Map<String, String> filters,
                                  @Header(CONNECT_TIMEOUT) String conTimeout, @Header(READ_TIMEOUT) String readTimeout,
                                  @Header(WRITE_TIMEOUT) String writeTimeout);

    @FormUrlEncoded
    @POST
    Call<Object> postApiWebRequest(@Url String url, @Header("Authorization") String token, @FieldMap HashMap<String, String> param);

    @POST
    Call<Object> postApiWebRequestAsJson(@Url String url, @Header("Authorization") String token, @Body RequestBody body);
}
