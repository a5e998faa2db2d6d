/*
 * Sends JSON POST requests through one OkHttpClient that is built on the first call, instrumented
 * with Firebase Performance. The caller receives the raw Response.
 */
package app.indoor;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.config.util.Logger2;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetClient {

    public static OkHttpClient httpClient;
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    /** POST JSON to absolute URL; 120s timeout. */
    public static Response post(String url, String json) throws IOException {
        if (httpClient == null) {
            OkHttpClient.Builder cb = new OkHttpClient.Builder();
            TimeUnit u = TimeUnit.SECONDS;
            // The 120 s call timeout caps the whole exchange. The 10 s connect, 10 s write and 30
            // s read limits bound the individual phases.
            cb.callTimeout(120L, u);
            cb.connectTimeout(10L, u);
            cb.writeTimeout(10L, u);
            cb.readTimeout(30L, u);
            httpClient = cb.build();
        }

        RequestBody body = RequestBody.create(jsonMediaType, json);
        Request.Builder rb = new Request.Builder();
        rb.url(url);
        rb.method("POST", body);
        Request req = rb.build();

        Logger2.logMessage("Net::POST URL: " + url);
        Logger2.logMessage("Net::POST BODY: " + json);

        // Runs synchronously, so callers must stay off the main thread and close the returned
        // Response.
        return FirebasePerfOkHttpClient.execute(httpClient.newCall(req));
    }
}
