package com.lorrovia.sdk.android.data.remote;

import com.lorrovia.sdk.android.data.callbacks.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one SDK request to baseUrl + urlEndpoint and reports the raw response, retrying another
 * base URL when tryHostName allows.
 */
public interface AtomApiDataSource {
    void getApiWebRequest(String baseUrl, String urlEndpoint, String token, String conTimeout, String readTimeout,
                          String writeTimeout, Callback callback, boolean tryHostName);

    void getApiWebRequest(String baseUrl, String urlEndpoint, String token, Map<String, String> filters, String conTimeout,
                          String readTimeout, String writeTimeout, Callback callback, boolean tryHostName);

    void postApiWebRequest(String baseUrl, String urlEndpoint, String token, HashMap<String, String> param,
                           Callback callback, boolean tryHostName);

    void postApiWebRequestAsJson(String baseUrl, String urlEndpoint, String token, Object param, Callback callback,
                                 boolean tryHostName);
}
