/*
 * Sends each request to a host from the getFaAuth list in DomainProvider's base URLs, keeping
 * everything but the URL host and trying another host after any IOException. Hosts wait in a
 * CircularArray, taken from the end and, after failing, returned to the front; the host that
 * succeeds is appended again and the whole rotation goes to setThirdDomainList. Retries sleep a
 * little longer each time, a cancelled call rethrows without more tries, and no hosts means the
 * original request proceeds as is.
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

public final class SecondaryHostInterceptor implements Interceptor {

    public final DomainProvider domainProvider;

    public SecondaryHostInterceptor(DomainProvider domainProvider) {
        this.domainProvider = domainProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Analytics.log("interceptor = " + SecondaryHostInterceptor.class.getSimpleName(), null, 2);
        CircularArray<String> rotation = new CircularArray<>();
        Domains domains = domainProvider.getDomains();
        BaseUrls baseUrls = null;
        List<String> hosts;
        if (domains != null) {
            baseUrls = domains.getBaseUrls();
        }
        // Any null along domains, base URLs or the getFaAuth list gives an empty host list.
        if ((baseUrls == null || (hosts = baseUrls.getFaAuth()) == null)) hosts = new ArrayList<>();
        for (String host : hosts) {
            rotation.addLast(host);
        }

        if (rotation.isEmpty()) {
            return chain.proceed(chain.request());
        }
        Response response = null;
        int errorCount = 0;
        // The loop condition permits host count plus one attempts; the final failure rethrows that
        // attempt's exception.
        int maxRetryAttempts = rotation.size();
        Analytics.log("max tries = " + maxRetryAttempts, null, 2);

        while (maxRetryAttempts >= errorCount) {
            Analytics.log("while start", null, 2);
            // popLast takes the last entry, so with [A, B, C] the tries run C, B, A and then C
            // again, each failed host waiting at the front until the others have been tried.
            String lastSuccessfulHost = rotation.popLast();
            Analytics.log("trying resolve " + lastSuccessfulHost, null, 2);
            Request original = chain.request();

            HttpUrl url = original.url().newBuilder().host(lastSuccessfulHost).build();
            Request newRequest = original.newBuilder().url(url).build();
            try {
                Analytics.log("request process", null, 2);

                response = chain.proceed(newRequest);
                // Re-adding the host keeps all hosts in the saved rotation, the successful one at
                // the end.
                rotation.addLast(lastSuccessfulHost);
                Analytics.log("request success", null, 2);
                domainProvider.setThirdDomainList(rotation);
                break; // Break out of retry loop
            } catch (IOException e) {
                Analytics.log("request exception " + e.getMessage(), null, 2);
                //stop rotation if previous request cancelled
                rotation.addFirst(lastSuccessfulHost);
                String message = e.getMessage();
                // A cancellation message, in either spelling, rethrows at once rather than moving to
                // another host.
                if (message != null && (StringsKt.contains(message, "Canceled", true)
                        || StringsKt.contains(message, "Cancelled", true))) {
                    Analytics.log("request cancelled: " + e.getMessage(), null, 2);
                    throw e;
                }
                if (errorCount < maxRetryAttempts) {
                    try {
                        // errorCount is still 0 on the first failure, so there is no pause before
                        // the second try; later pauses are 500 ms, 1000 ms and so on.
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
        // The erased unchecked cast throws the exception unchanged; the declared RuntimeException
        // return only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
