package app.net.ping;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.bradania.android.sdk.Room.AppDatabase;

import app.backup.BackupData;
import app.config.util.ConfigUtils;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.telemetry.Counters;
import config.AppConfig;
import location.LocationRequester;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One echo test against a test server (the AKAMAI command, run by AkamaiWorker): once a location
 * is known, a UDP (UdpPingTest) or TCP (TcpTester) test runs; its result goes to the logger's
 * logA call, or into the backup table as "logA" when that fails.
 */
public class AkamaiProbe {

    /** Told when the probe is over, with true when it failed. */
    public interface ProbeCallback {
        void onFinished(boolean isError);
    }

    /** What a finished test reports. Each getter's value is named in submitProbe. */
    public interface ProbeSource {
        String getHostname();

        String getAppName();

        long getStartTime();

        long getEndTime();

        Integer getPacketSize();

        Integer getPingCount();

        Integer getTimeout();

        Integer getInterval();

        TreeMap<Integer, String> getPingResults();

        Integer getProtocol();

        Integer getPort();

        Integer getMaxHops();

        Counters[] getHops();

        String getUserCity();

        Integer getIntervalMs();

        Integer getRetries();
    }

    public final ProbeCallback callback;
    public Bundle extras;
    public Context context;
    public LocationRequester locationHelper;
    public Location location;
    public UdpPingTest networkInfo;
    public TcpTester probeConfig;
    public Thread worker;
    private boolean released;

    public AkamaiProbe(ProbeCallback callback) {
        this.callback = callback;
    }

    /** Ends the probe once: stops its threads and tells the callback. */
    public synchronized void release(boolean isError) {
        if (released) {
            return;
        }
        released = true;
        if (worker != null) {
            worker.interrupt();
        }
        if (locationHelper != null) {
            locationHelper.stopUpdates();
        }
        if (callback != null) {
            callback.onFinished(isError);
        }
    }

    /** Sends the finished test's result (or keeps it for the backup worker), then releases the probe. */
    public static void submitProbe(AkamaiProbe probe, ProbeSource source) {
        boolean isError = true;
        try {
            JSONObject json = toJson(probe, source);
            if (probe.sendToLogA(probe.context, json.toString())) {
                isError = false;
            } else {
                BackupData backup = new BackupData();
                backup.timestamp = System.currentTimeMillis();
                backup.type = "logA";
                backup.data = json.toString();
                AppDatabase.getInstance(probe.context).getBackupDao().insert(backup);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        probe.release(isError);
    }

    static JSONObject toJson(AkamaiProbe probe, ProbeSource source) throws Exception {
        JSONObject json = new JSONObject();
        json.put("Protocol", source.getAppName());
        json.put("Host", source.getHostname());
        json.put("City", source.getUserCity());
        json.put("StartTime", source.getStartTime());
        json.put("EndTime", source.getEndTime());
        json.put("TestDuration", source.getPacketSize());
        json.put("Timeout", source.getPingCount());
        json.put("PayloadLength", source.getProtocol());
        json.put("SendInterval", source.getIntervalMs());
        json.put("OutOfOrder", source.getTimeout());
        json.put("Unknown", source.getInterval());
        json.put("Unmatched", source.getRetries());
        json.put("SendErrors", source.getPort());
        JSONArray samples = new JSONArray();
        Counters[] hops = source.getHops();
        if (hops != null) {
            for (Counters sample : hops) {
                if (sample != null && sample.startTime != -1) {
                    samples.put(new JSONArray().put(sample.startTime).put(sample.endTime).put(sample.flags));
                }
            }
        }
        json.put("Samples", samples);
        JSONObject pings = new JSONObject();
        TreeMap<Integer, String> pingResults = source.getPingResults();
        if (pingResults != null) {
            for (Map.Entry<Integer, String> entry : pingResults.entrySet()) {
                pings.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        json.put("RouterPing", pings);
        json.put("Location", LocationUtils.locationToJson(probe.location));
        json.put("Timestamp", System.currentTimeMillis());
        return json;
    }

    /** Posts a result to the logger's logA call; true on HTTP 200. */
    public boolean sendToLogA(Context context, String json) {
        HttpURLConnection conn = null;
        try {
            String url = AppConfig.getInstance(context).loggerUrl;
            String configString = ConfigUtils.getConfigString(context);
            if (configString != null) {
                url = configString;
            }
            conn = (HttpURLConnection) new URL(url + "/logA").openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            Logger2.logMessage("AkamaiTest::sendToLogA: response -> " + code);
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Sends a result kept in the backup table. */
    public boolean sendBackupToLogA(Context context, String json) {
        return sendToLogA(context, json);
    }
}
