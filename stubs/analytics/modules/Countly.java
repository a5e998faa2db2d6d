/* Stand-in for the core of the bundled Countly analytics SDK, whose modules (analytics/modules) the tree
   holds without it: its state, consent groups and the queue its modules reach. It sends nothing. */
package analytics.modules;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Countly {
    public static int logLevel;
    public static long appStartTime = System.currentTimeMillis();

    public final Map<String, String[]> featureGroups = new HashMap<>();
    public final Map<String, Boolean> featureConsent = new HashMap<>();
    public ConnectionQueue connectionQueue;
    public Context context;
    public RemoteConfig remoteConfig = new RemoteConfig();
    public boolean remoteConfigAutoUpdate;
    public boolean loggingEnabled;

    public static class Holder {
        public static final Countly instance = new Countly();
    }

    public synchronized boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /** Initialised once it has a context and a queue. */
    public synchronized boolean isInitialized() {
        return context != null && connectionQueue != null;
    }

    public synchronized boolean isFeatureAllowed(String feature) {
        return Boolean.TRUE.equals(featureConsent.get(feature));
    }

    public synchronized boolean anyConsentGiven() {
        return featureConsent.containsValue(Boolean.TRUE);
    }
}
