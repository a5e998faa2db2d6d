/*
 * Checks which of DomainProvider's domain-list hosts answers, by re-sending the current request to
 * each host as a HEAD request and closing the result. Host order follows a CircularArray: the last
 * host is tried, a failing one moves to the front, and the first host that completes goes back to
 * the end before the rotation is saved with setFirstDomainList. Failure, cancellation,
 * interruption and running out of attempts all end the loop instead of throwing, so the caller
 * gets a synthetic empty response whether or not any host answered.
 */
package app.vpn.settings;

import com.gartedex.core.data.domainfronting.DomainProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Analytics;

import androidx.collection.CircularArray;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Probes hosts from getDomainList with HEAD requests. Unlike the other host interceptors it never
 * throws; every exit returns probeResponse of the probe request.
 */
public final class HeadProbeInterceptor implements Interceptor {

    public final DomainProvider domainProvider;

    public HeadProbeInterceptor(DomainProvider domainProvider) {
        this.domainProvider = domainProvider;
    }

    // The answer to a probe: the probe request with an empty 200 response.
    private static Response probeResponse(Request request) {
        // Always code 200 with a zero-length body and no media type; the server's real status is
        // never passed on.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(new byte[0], null)).build();
    }

    @Override
    public Response intercept(Chain chain) {
        Analytics.log("interceptor = " + HeadProbeInterceptor.class.getSimpleName(), null, 2);
        CircularArray<String> rotation = new CircularArray<>();
        // The list is iterated directly, so getDomainList must return a non-null list.
        List<String> hosts = domainProvider.getDomainList();
        for (String host : hosts) {
            rotation.addLast(host);
        }

        Response response = null;
        int errorCount = 0;
        int maxRetryAttempts = rotation.size();
        Analytics.log("max tries = " + maxRetryAttempts, null, 2);
        // With no hosts nothing is sent, and the probe answer wraps the original request rather
        // than a HEAD one.
        if (rotation.isEmpty()) {
            return probeResponse(chain.request());
        }

        // Allows one more attempt than there are hosts: three hosts allow four tries, with sleeps
        // of 0, 500 and 1000 ms between them.
        while (maxRetryAttempts >= errorCount) {
            String lastSuccessfulHost = rotation.popLast();
            Analytics.log("trying resolve " + lastSuccessfulHost, null, 2);

            Request original = chain.request();
            HttpUrl url = original.url().newBuilder().host(lastSuccessfulHost).build();
            // Probe the host with a HEAD request
            Request newRequest = original.newBuilder().method("HEAD", null).url(url).build();
            try {
                Analytics.log("request process", null, 2);
                // The real response is closed unread; only whether proceed completed matters.
                chain.proceed(newRequest).close();
                // Re-adding the working host at the end keeps every host in the saved rotation.
                rotation.addLast(lastSuccessfulHost);
                Analytics.log("request success", null, 2);
                domainProvider.setFirstDomainList(rotation);
                response = probeResponse(newRequest);
                break; // Break out of retry loop
            } catch (IOException e) {
                // Set before the checks below so every break out of this block still has a
                // response to return.
                response = probeResponse(newRequest);
                Analytics.log("request exception " + e.getMessage(), null, 2);
                //stop rotation if previous request cancelled
                rotation.addFirst(lastSuccessfulHost);
                String message = e.getMessage();
                if (message != null && (StringsKt.contains(message, "Canceled", true)
                        || StringsKt.contains(message, "Cancelled", true))) {
                    Analytics.log("request cancelled: " + e.getMessage(), null, 2);
                    break;
                }
                if (errorCount < maxRetryAttempts) {
                    try {
                        Thread.sleep(errorCount * 500L);
                    } catch (InterruptedException interruptedException) {
                        Analytics.log("throw exception " + interruptedException.getMessage(), null, 2);
                        break;
                    }
                    errorCount++;
                    Analytics.log(String.valueOf(errorCount), null, 2);
                } else {
                    Analytics.log("max retry reach", null, 2);
                    break;
                }
            }
        }
        if (response == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
        }
        Analytics.log("return response: " + response, null, 2);
        return response;

    }


}
