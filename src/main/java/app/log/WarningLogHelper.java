package app.log;

import android.content.Context;

import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.Logger2;
import config.AppConfig;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends warning logs ("logW" rows of the backup table) to the logger's logW call.
 */
public final class WarningLogHelper {

    private WarningLogHelper() {
    }

    /** One attempt; true on HTTP 200. */
    public static boolean sendBackupLog(Context context, String json) {
        HttpURLConnection conn = null;
        try {
            String url = AppConfig.getInstance(context).loggerUrl;
            String configString = ConfigUtils.getConfigString(context);
            if (configString != null) {
                url = configString;
            }
            conn = (HttpURLConnection) new URL(url + "/logW").openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(json.getBytes("UTF-8"));
            out.close();
            boolean sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            if (sent) {
                DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_W_SENT_RESULT, null);
            }
            return sent;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
