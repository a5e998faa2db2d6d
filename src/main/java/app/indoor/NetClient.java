package app.indoor;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import um.b0_2;
import um.d0_2;
import um.g0_2;
import um.h0_2;
import um.z_2;
import app.config.util.Logger2;
import app.di.c_2;

public final class NetClient {

    public static b0_2 httpClient;
    public static final z_2 jsonMediaType = z_2.b("application/json; charset=utf-8");

    /** POST JSON to absolute URL; 120s timeout. */
    public static h0_2 post(String url, String json) throws IOException {
        // Built on the first call and reused, so these timeouts are fixed by whichever call builds
        // the client.
        if (httpClient == null) {
            b0_2.a_2 cb = new b0_2.a_2();
            TimeUnit u = TimeUnit.SECONDS;
            cb.x = c_2.b("timeout", 120L, u);
            cb.b(10L, u);
            cb.h(10L, u);
            cb.d(30L, u);
            httpClient = new b0_2(cb);
        }

        g0_2 body = g0_2.create(jsonMediaType, json);
        d0_2.a_2 rb = new d0_2.a_2();
        rb.h(url);
        rb.e("POST", body);
        d0_2 req = rb.a();

        Logger2.logMessage("Net::POST URL: " + url);
        Logger2.logMessage("Net::POST BODY: " + json);

        // Blocks the calling thread until the response arrives; the caller owns the returned
        // response.
        return FirebasePerfOkHttpClient.execute(httpClient.a(req));
    }
}
