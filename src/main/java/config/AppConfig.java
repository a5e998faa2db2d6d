package config;

import android.content.Context;

/**
 * Settings of the measurement SDK: what the host lets it do and where it sends its calls. The
 * servers are the local backend, http://127.0.0.1:<port>/, its port read from the system property
 * backend.port (default 18080) as the backend itself reads it; configUrl takes the country code.
 */
public class AppConfig {

    /** The client this build registers as when it asks for speed test servers; 0 would mean unset. */
    public static int clientId = 1;

    private static volatile AppConfig instance;

    public boolean permissionGranted = true;
    public boolean passiveEnabled = true;
    public boolean testsWithWifiOnly = false;
    public boolean forceBackup = false;
    public boolean alarmPermission = true;
    public boolean logPmAllowed = true;
    public boolean loggingAllowed = true;
    public boolean saveToTakenTestAllowed = true;
    public boolean lowBandwidthOnly = false;

    public final String configUrl;
    public final String baseUrl;
    public final String backendUrl;
    public final String loggerUrl;
    public final String logPmDomain;
    public final String serversUrl;

    private AppConfig() {
        String base = "http://127.0.0.1:" + Integer.getInteger("backend.port", 18080) + "/";
        configUrl = base + "passive/config/%s";
        baseUrl = base + "passive";
        backendUrl = baseUrl;
        loggerUrl = baseUrl;
        logPmDomain = baseUrl;
        serversUrl = base + "speedsdk/servers";
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /** Only the light probes (ping, DNS and trace route) run. */
    public boolean isLowBandwidthOnly() {
        return lowBandwidthOnly;
    }
}
