/*
 * Sends each request to one of the gateway hosts listed in DomainProvider's domains, swapping only
 * the URL host and moving to another host when proceeding throws IOException. Hosts sit in a
 * CircularArray: the last one is tried, a failed one goes to the front, and a host that succeeds
 * is put back at the end before the rotation is handed to setFourthDomainList. Failures back off
 * with growing sleeps, a cancellation message rethrows at once, and with no gateway hosts the
 * untouched request proceeds.
 */
package app.vpn.settings;

import com.gartedex.core.data.domainfronting.DomainProvider;

import api.response.BaseUrls;
import api.response.Domains;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Analytics;

import androidx.collection.CircularArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class FallbackHostInterceptor implements Interceptor {

    public final DomainProvider domainProvider;

    public FallbackHostInterceptor(DomainProvider domainProvider) {
        this.domainProvider = domainProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Analytics.log("interceptor = " + FallbackHostInterceptor.class.getSimpleName(), null, 2);
        CircularArray<String> rotation = new CircularArray<>();
        Domains domains = domainProvider.getDomains();
        BaseUrls baseUrls = null;
        List<String> hosts;
        if (domains != null) {
            baseUrls = domains.getBaseUrls();
        }
        // A missing domains object, base URLs or gateway list all leave the rotation empty.
        if ((baseUrls == null || (hosts = baseUrls.getGateway()) == null)) hosts = new ArrayList<>();
        for (String host : hosts) {
            rotation.addLast(host);
        }
        if (rotation.isEmpty()) {
            Analytics.log("no hosts, using original request", null, 2);
            return chain.proceed(chain.request());
        }

        Response response = null;
        int errorCount = 0;
        // The loop allows one attempt more than there are hosts: with hosts A and B it tries B, A,
        // then B again before rethrowing.
        int maxRetryAttempts = rotation.size();
        Analytics.log("max tries = " + maxRetryAttempts, null, 2);

        while (maxRetryAttempts >= errorCount) {
            Analytics.log("while start", null, 2);
            String lastSuccessfulHost = rotation.popLast();
            Analytics.log("trying resolve " + lastSuccessfulHost, null, 2);
            Request original = chain.request();

            // Scheme, port, path, query and headers stay as in the original request.
            HttpUrl url = original.url().newBuilder().host(lastSuccessfulHost).build();
            Request newRequest = original.newBuilder().url(url).build();
            try {
                Analytics.log("request process", null, 2);
                response = chain.proceed(newRequest);
                // Putting the host back at the end means the rotation saved below keeps every host
                // and ends with the one that worked.
                rotation.addLast(lastSuccessfulHost);
                Analytics.log("request success", null, 2);
                domainProvider.setFourthDomainList(rotation);
                break; // Break out of retry loop
            } catch (IOException e) {
                Analytics.log("request exception " + e.getMessage(), null, 2);
                //stop rotation if previous request cancelled
                rotation.addFirst(lastSuccessfulHost);
                String message = e.getMessage();
                // A "Canceled" or "Cancelled" message (any case) ends the rotation immediately by
                // rethrowing.
                if (message != null && (StringsKt.contains(message, "Canceled", true)
                        || StringsKt.contains(message, "Cancelled", true))) {
                    Analytics.log("request cancelled: " + e.getMessage(), null, 2);
                    throw e;
                }
                if (errorCount < maxRetryAttempts) {
                    try {
                        // Sleeps 0 ms after the first failure, 500 ms after the second, 1000 ms
                        // after the third.
                        Thread.sleep(errorCount * 500L);
                    } catch (InterruptedException interruptedException) {
                        Analytics.log("throw exception " + interruptedException.getMessage(), null, 2);
                        throw sneakyThrow(interruptedException);
                    }
                    errorCount++;
                    Analytics.log(String.valueOf(errorCount), null, 2);
                } else {
                    Analytics.log("max retry reach", null, 2);
                    throw e; // Rethrow the original exception
                }
            }
        }
        if (response == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
        }
        Analytics.log("at response " + response, null, 2);
        return response;

    }

    // Rethrows a checked exception that intercept cannot declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
