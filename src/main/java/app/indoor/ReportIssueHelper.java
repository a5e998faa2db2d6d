/*
 * Posts a JSON payload to the /logCI path of a backend URL and retries until it gets HTTP 200 or
 * runs out of retries. The base URL comes from AppConfig unless ConfigUtils returns an override.
 */
package app.indoor;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import config.AppConfig;
import app.config.util.ConfigUtils;
import app.config.util.Logger2;

public class ReportIssueHelper {

    // Constructor
    public ReportIssueHelper(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * retry counts attempts already made. A first call with 0 makes up to four attempts (retry 0,
     * 1, 2, 3), each on a fresh connection. Any status other than 200, including 201, counts as a
     * failure, as does an exception.
     */
    public boolean sendReport(String payload, int retry) {
        // Stays -1 when no response code was read, so that attempt fails the 200 check.
        int responseCode = -1;
        HttpURLConnection conn = null;

        try {
            String url = AppConfig.getInstance(context).backendUrl;
            Logger2.logMessage("ReportIssueHelper:send: URL by SDK -> " + url);

            String configURL = ConfigUtils.getConfigString(context);
            if (configURL != null) url = configURL;
            Logger2.logMessage("ReportIssueHelper:send: final URL -> " + url + "/logCI");

            URL endpoint = new URL(url+"/logCI");

            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(endpoint.openConnection());

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type","application/json");
            // A chunk length of 0 selects the default chunk size, and the body is sent without a
            // Content-Length header.
            conn.setChunkedStreamingMode(0);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            DataOutputStream outputStream= new DataOutputStream(conn.getOutputStream());

            // Turns a doubled backslash followed by u into a single backslash followed by u.
            // Retries resend this altered payload, where a repeat replace changes nothing further.
            payload = payload.replace("\\\\u", "\\u");
            Logger2.logMessage("ReportIssueHelper:! -> send: Prepared data -> " + payload);

            outputStream.write(payload.getBytes(StandardCharsets.UTF_8));

            outputStream.flush();
            outputStream.close();

            responseCode = conn.getResponseCode();

            Logger2.logMessage("ReportIssueHelper:send:Response:" + conn.getResponseMessage());
            Logger2.logMessage("ReportIssueHelper:send:Retry:" + retry + ":" + responseCode);
        }
        catch (Exception ex) {
            Logger2.logExceptionLegacy(ex);
            Logger2.logThrowableFormatted(ex, "ReportIssueHelper:send: %d", retry);
        }
        finally {
            // Disconnects on both success and failure, before any retry opens a new connection.
            if (conn != null)
                conn.disconnect();
        }

        if (responseCode == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            if (retry < 3) {
                Logger2.logMessage("ReportIssueHelper:send:Retry:" + (retry + 1) + ":" + responseCode);
                return sendReport(payload, retry + 1);
            } else {
                return false;
            }
        }
    }
}
