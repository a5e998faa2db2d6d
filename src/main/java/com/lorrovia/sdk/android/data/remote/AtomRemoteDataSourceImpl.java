/*
 * Sends GET and POST requests through the injected AtomApi asynchronously and turns each outcome
 * into one call on the caller's Callback: onSuccess for HTTP 200, onError for other status codes
 * or unparseable JSON, and onNetworkError for transport failures. Each outcome also tries to
 * publish an analytics event through MPEventHelper, built from the call, the status and the body.
 * When a request fails and retry is allowed, the request method calls itself again with the base
 * URL that getRetryDomainUrl picks, moving from the last working host to the configured primary
 * URL and then to the secondary. A successful request stores its base URL under
 * "last_success_url", and getRetryDomainUrl reads that value back. GET variants store it only when
 * the endpoint is non-empty.
 */
package com.lorrovia.sdk.android.data.remote;

import android.content.Context;
import android.text.TextUtils;

import com.lorrovia.core.exceptions.AtomAPIException;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.Errors;
import com.lorrovia.sdk.android.MPEventHelper;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.AtomApi;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.Envelope;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import okhttp3.MediaType;


import retrofit2.http.QueryMap;

public class AtomRemoteDataSourceImpl implements AtomApiDataSource {

    /**
     * Retrofit service on which every request method enqueues its call; assigned once by the
     * constructor and never replaced.
     */
    private final AtomApi mAtomApi;

    public AtomRemoteDataSourceImpl(AtomApi mAtomApi) {
        this.mAtomApi = mAtomApi;
    }

    /**
     * Reduces a throwable to the message text placed in AtomAPIException. Falls back to an empty
     * string when the throwable or its message is null, or when reading the message throws.
     */
    private String getLocalizedMessage(Throwable throwable) {
        try {
            if (throwable != null && throwable.getMessage() != null)
                return throwable.getMessage();
            if (throwable != null && throwable.getMessage() != null)
                return throwable.getLocalizedMessage();
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @Override
    public void getApiWebRequest(String baseUrl, final String urlEndpoint, String token, String conTimeout, String readTimeout, String writeTimeout, final Callback callback, final boolean tryHostName) {
        // Checked before enqueuing because every branch of the asynchronous result ends in a call
        // on callback; a null callback would otherwise fail only later, inside the Retrofit
        // callback.
        Objects.requireNonNull(callback, "callback cannot be null");
        // Base URL and endpoint are joined with no separator, so the slash between them must
        // already be in one of the two strings.
        final String url = baseUrl + urlEndpoint;

        // enqueue runs the request off the calling thread, and the outcome arrives in onResponse
        // or onFailure; a retry starts a fresh attempt with its own anonymous callback.
        mAtomApi.getApiWebRequest(url, token, conTimeout, readTimeout, writeTimeout).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Event parameters are built once from the call, the status and the body, so the
                // success and failure events below describe the same exchange.
                JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), Common.objectToString(response.body()));

                // Only status 200 counts as success; any other code, including other 2xx codes
                // such as 204, takes the failure path even though Retrofit delivered a response.
                if (response.code() == 200) {
                    // An empty endpoint means the request went to the bare base URL; such a
                    // request neither records that base URL nor, further down, triggers a retry.
                    if (!urlEndpoint.equals(""))
                        Common.saveData(AtomManager.getAppInstance(), "last_success_url", baseUrl);
                    // Analytics are published before onSuccess, so a callback that throws cannot
                    // skip them.
                    sendMPEvents(response, jsonObject);
                    callback.onSuccess(response);
                } else {
                    // Publishing errors are swallowed so the callback below still runs; an
                    // exception here would otherwise escape onResponse and leave the caller with
                    // no result.
                    try {
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, response.code(), response.message());
                    } catch (Exception e) {
                    }

                    // Retry happens only when the caller allowed it. The flag passed to the retry
                    // comes from getRetryDomainUrl, so a chain of retries ends once that flag
                    // comes back false.
                    if (tryHostName && !urlEndpoint.equals("")) {
                        // One-element list used as an out parameter: it starts false, and
                        // getRetryDomainUrl may set it to true to allow one more retry. From here
                        // on it shadows the boolean parameter of the same name.
                        List<Boolean> tryHostName = new ArrayList<>();
                        tryHostName.add(0, false);
                        String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                        // The recursive call re-sends the same endpoint, token and timeouts to the
                        // new base URL and reports to the same callback.
                        getApiWebRequest(urlNew, urlEndpoint, token, conTimeout, readTimeout, writeTimeout, callback, tryHostName.get(0));
                    } else {
                        // The HTTP status and reason phrase travel in the nested AtomAPIException
                        // under error code 5074's sibling code 5081, and no retry is left at this
                        // point.
                        AtomException atomException = new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message()));
                        callback.onError(atomException);
                    }
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Moshi parse or encode errors mean a reply arrived but its body could not be
                // converted. These are reported through onError with code 5074 and are never
                // retried.
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception e) {
                    }

                    // The nested exception carries status 0 and the throwable's message because no
                    // HTTP status applies.
                    AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(atomException);
                } else {
                    try {
                        // Any other failure is logged with status 0, since there is no HTTP
                        // response.
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 0, getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 0, getLocalizedMessage(t));
                    } catch (Exception e) {
                    }

                    // Retry only while the device reports a connection; offline failures go
                    // straight to onNetworkError.
                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (tryHostName && !urlEndpoint.equals("")) {
                            List<Boolean> tryHostName = new ArrayList<>();
                            tryHostName.add(0, false);
                            String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                            getApiWebRequest(urlNew, urlEndpoint, token, conTimeout, readTimeout, writeTimeout, callback, tryHostName.get(0));
                        } else {
                            // Both this no-retry case and the offline case end in onNetworkError
                            // with 5074, which keeps them apart from the onError used for parse
                            // failures.
                            AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(atomException);
                        }
                    } else {
                        AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(atomException);
                    }
                }
            }
        });
    }

    // Returns the next base URL to try and sets tryHostName[0] when a further retry is allowed.
    public String getRetryDomainUrl(String url, Context context, List<Boolean> tryHostName) {
        // The retry flag is set only when the URL that just failed is the saved last successful
        // one and matches neither configured URL. Example with primary P, secondary S and saved
        // host X: X fails, so the flag is set and P is returned; P fails, the flag stays false and
        // S is returned; S is then tried with retry off, so its failure reaches the callback.
        if (!TextUtils.isEmpty(Common.getSaveData(context, "last_success_url")) && Common.getSaveData(context, "last_success_url") != null) {
            if (Common.getSaveData(context, "last_success_url").equals(url) && !url.equals(ApiUrls.getInstance(context).getBaseUrl()) && !url.equals(ApiUrls.getInstance(context).getSecondary_base_url())) {
                tryHostName.set(0, true);
            }
        }

        // The primary URL fails over to the secondary; any other URL, including the secondary,
        // falls back to the primary. When both configured URLs are equal, the primary is returned
        // unchanged.
        if (url.equals(ApiUrls.getInstance(context).getBaseUrl())) {
            if (!url.equals(ApiUrls.getInstance(context).getSecondary_base_url())) {
                return ApiUrls.getInstance(AtomManager.getAppInstance()).getSecondary_base_url();
            } else {
                return url;
            }
        }
        return ApiUrls.getInstance(AtomManager.getAppInstance()).getBaseUrl();
    }

    @Override
    public void postApiWebRequest(String baseUrl, final String urlEndpoint, String token, final HashMap<String, String> param, final Callback callback, final boolean tryHostName) {
        Objects.requireNonNull(callback, "callback cannot be null");
        final String url = baseUrl + urlEndpoint;

        mAtomApi.postApiWebRequest(url, token, param).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                // The form parameters are rendered as JSON text for the event data alongside the
                // response body.
                JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), new JSONObject(param).toString(), Common.objectToString(response.body()));

                if (response.code() == 200) {
                    // Unlike the GET variants, POST records the base URL on every 200 whatever the
                    // endpoint.
                    Common.saveData(AtomManager.getAppInstance(), "last_success_url", baseUrl);
                    sendMPEvents(response, jsonObject);
                    callback.onSuccess(response);
                } else {
                    try {
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, response.code(), response.message());
                    } catch (Exception e) {
                    }
                    // Here retry depends only on the flag; an empty endpoint does not block it, as
                    // it does for GET.
                    if (tryHostName) {
                        List<Boolean> tryHostName = new ArrayList<>();
                        tryHostName.add(0, false);
                        String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                        postApiWebRequest(urlNew, urlEndpoint, token, param, callback, tryHostName.get(0));
                    } else {
                        AtomException atomException = new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message()));
                        callback.onError(atomException);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {
                        // Parse failures on POST are logged with the same parameter text as the
                        // request, so the event shows what was sent.
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, new JSONObject(param).toString(), Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception e) {
                    }

                    AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(atomException);
                } else {
                    try {
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 0, new JSONObject(param).toString(), getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 0, getLocalizedMessage(t));
                    } catch (Exception e) {
                    }

                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (tryHostName) {
                            List<Boolean> tryHostName = new ArrayList<>();
                            tryHostName.add(0, false);
                            String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                            postApiWebRequest(urlNew, urlEndpoint, token, param, callback, tryHostName.get(0));
                        } else {
                            AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(atomException);
                        }
                    } else {
                        AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(atomException);
                    }
                }
            }
        });
    }

    @Override
    public void postApiWebRequestAsJson(String baseUrl, final String urlEndpoint, final String token, final Object param, final Callback callback, final boolean tryHostName) {
        Objects.requireNonNull(callback, "callback cannot be null");
        final String url = baseUrl + urlEndpoint;
        // The payload is serialized once and reused as both the request body and the event data. A
        // retry passes the original param, so it is serialized again.
        final String jsonData = Common.getJSON(param);

        RequestBody requestBody;
        // The body is sent as UTF-8 JSON rather than form fields, which is what separates this
        // method from postApiWebRequest.
        requestBody = getRequestBody(jsonData, MediaType.get("application/json; charset=utf-8"));

        mAtomApi.postApiWebRequestAsJson(url, token, requestBody).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), jsonData, Common.objectToString(response.body()));

                if (response.code() == 200) {
                    Common.saveData(AtomManager.getAppInstance(), "last_success_url", baseUrl);
                    sendMPEvents(response, jsonObject);
                    callback.onSuccess(response);
                } else {
                    try {
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, response.code(), response.message());
                    } catch (Exception e) {
                    }

                    if (tryHostName) {
                        List<Boolean> tryHostName = new ArrayList<>();
                        tryHostName.add(0, false);
                        String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                        postApiWebRequestAsJson(urlNew, urlEndpoint, token, param, callback, tryHostName.get(0));
                    } else {
                        AtomException atomException = new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message()));
                        callback.onError(atomException);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, jsonData, Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception e) {
                    }

                    AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(atomException);
                } else {
                    try {
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 0, jsonData, getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 0, getLocalizedMessage(t));
                    } catch (Exception e) {
                    }

                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (tryHostName) {
                            List<Boolean> tryHostName = new ArrayList<>();
                            tryHostName.add(0, false);
                            String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                            postApiWebRequestAsJson(urlNew, urlEndpoint, token, param, callback, tryHostName.get(0));
                        } else {
                            AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(atomException);
                        }
                    } else {
                        AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(atomException);
                    }
                }
            }
        });
    }

    @Override
    public void getApiWebRequest(String baseUrl, final String urlEndpoint, String token, @QueryMap Map<String, String> filters, String conTimeout, String readTimeout, String writeTimeout, final Callback callback, final boolean tryHostName) {
        Objects.requireNonNull(callback, "callback cannot be null");
        final String url = baseUrl + urlEndpoint;

        mAtomApi.getApiWebRequest(url, token, filters, conTimeout, readTimeout, writeTimeout).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                // This GET overload mirrors the other one, except that the query filters, rendered
                // as a JSON object, stand in for a request body in the event data.
                JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), new JSONObject(filters).toString(), Common.objectToString(response.body()));

                if (response.code() == 200) {
                    if (!urlEndpoint.equals(""))
                        Common.saveData(AtomManager.getAppInstance(), "last_success_url", baseUrl);
                    sendMPEvents(response, jsonObject);
                    callback.onSuccess(response);
                } else {
                    try {
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, response.code(), response.message());
                    } catch (Exception e) {
                    }

                    if (tryHostName && !urlEndpoint.equals("")) {
                        List<Boolean> tryHostName = new ArrayList<>();
                        tryHostName.add(0, false);
                        String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                        // Filters are carried into the retry unchanged, so the new base URL
                        // receives the same query.
                        getApiWebRequest(urlNew, urlEndpoint, token, filters, conTimeout, readTimeout, writeTimeout, callback, tryHostName.get(0));
                    } else {
                        AtomException atomException = new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message()));
                        callback.onError(atomException);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, new JSONObject(filters).toString(), Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception e) {
                    }
                    AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(atomException);
                } else {
                    try {
                        JSONObject jsonObject = MPEventHelper.INSTANCE.buildHttpParams(call, 0, new JSONObject(filters).toString(), getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 0, getLocalizedMessage(t));
                    } catch (Exception e) {
                    }

                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (tryHostName && !urlEndpoint.equals("")) {
                            List<Boolean> tryHostName = new ArrayList<>();
                            tryHostName.add(0, false);
                            String urlNew = getRetryDomainUrl(baseUrl, AtomManager.getAppInstance(), tryHostName);
                            getApiWebRequest(urlNew, urlEndpoint, token, filters, conTimeout, readTimeout, writeTimeout, callback, tryHostName.get(0));
                        } else {
                            AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(atomException);
                        }
                    } else {
                        AtomException atomException = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(atomException);
                    }
                }
            }
        });
    }

    /**
     * Wraps the JSON text in an OkHttp body with the given media type.
     */
    private RequestBody getRequestBody(String jsonData, MediaType mediaType) {
        return RequestBody.create(jsonData, mediaType);
    }

    /**
     * Classifies a 200 response by the envelope in its body and publishes one matching event;
     * nothing here touches the callback, which the caller invokes afterwards.
     */
    private void sendMPEvents(Response response, JSONObject jsonObject) {
        String json = Common.getJSON(response.body(), LinkedTreeMap.class);
        // The body is re-serialized to JSON text and checked before parsing; a body that
        // Common.isValidJsonObject rejects is logged under 5074.
        if (Common.isValidJsonObject(json)) {
            Envelope envelope = Common.getObjectFromGSON(json, Envelope.class);
            // Header code 1 is the only value logged as success; for example, a 200 response whose
            // header carries code 0 is logged as an API error with that header's code and message.
            if (envelope != null && envelope.getHeader() != null && envelope.getHeader().getCode() == 1) {
                try {
                    MPEventHelper.INSTANCE.publishApiSuccessEvent(ConnectionDetails.getConnectionDetails(), jsonObject);
                } catch (Exception e) {
                }
            } else if (envelope != null && envelope.getHeader() != null) {
                try {
                    MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, envelope.getHeader().getCode(), envelope.getHeader().getMessage());
                } catch (Exception e) {
                }
            } else {
                // The text parsed but yielded no envelope or header, so the event falls back to
                // 5081.
                try {
                    MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 5081, Errors.getErrorMessage(5081));
                } catch (Exception e) {
                }
            }
        } else {
            try {
                MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), jsonObject, 5074, Errors.getErrorMessage(5074));
            } catch (Exception e) {
            }
        }
    }
}
