/*
 * Watches every response and, when the HTTP status is not successful, parses the body as an
 * Envelope and sends an API failure event through AnalyticsReporter. The body is peeked from a
 * cloned buffer, and parsing or reporting errors are caught and printed, so the caller gets back
 * the same response whether or not reporting works.
 */
package app.vpn.settings;

import com.google.gson.Gson;
import com.gartedex.core.api.Envelope;

import analytics.AnalyticsReporter;
import app.analytics.AnalyticsEvent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.collections.CollectionsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class ErrorReportingInterceptor implements Interceptor {

    public final AnalyticsReporter analyticsTracker;

    public ErrorReportingInterceptor(AnalyticsReporter analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            throw e;
        }

        // Read the body from a copy of the buffer so it stays readable downstream.
        ResponseBody responseBody = response.body();
        try {
            MediaType contentType = responseBody != null ? responseBody.contentType() : null;
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
            if (charset == null) charset = StandardCharsets.UTF_8;
            BufferedSource source = responseBody == null ? null : responseBody.source();
            // Pulls the whole body into memory before peeking, so the clone below holds every
            // byte.
            if (source != null) source.request(Long.MAX_VALUE);
            Buffer buffer = source == null ? null : source.getBuffer();
            String jsonString = buffer == null ? null : buffer.clone().readString(charset);
            if (jsonString == null) jsonString = "";
            Type envelopeTypeToken = new EnvelopeTypeToken().getType();
            Gson gson = new Gson();
            // Parsing happens for successful responses too; its result is used only in the failure
            // branch.
            Envelope<Object> errorEnvelope = gson.fromJson(jsonString, envelopeTypeToken);
            if (!response.isSuccessful()) {
                HttpUrl requestUrl = request.url();
                // Path segments are joined with "/" and no prefix, so /v1/user/info becomes
                // v1/user/info; the query is not included.
                reportFailure(requestUrl.host(),
                        CollectionsKt.joinToString(requestUrl.pathSegments(), "/", "", "", -1, "...", null),
                        jsonString, errorEnvelope.getHeader().getMessage(),
                        errorEnvelope.getHeader().getResponseCode(), response.code());
            }
        } catch (Exception e) {
            // A non-JSON or empty body, or an envelope without a header, ends here: the exception
            // is printed and no event is sent.
            e.printStackTrace();
        }
        return response;
    }

    public final void reportFailure(String host, String request, String response, String reason, int errorCode, int httpCode) {
        // Arguments go in the order ApiFailure takes them: body, message, envelope code, HTTP
        // status, host, path.
        this.analyticsTracker.sink.track(
                new AnalyticsEvent.ApiFailure(response, reason, errorCode, httpCode, host, request));
    }
}
