/* Stand-in for Google Analytics' Tracker (not served): it takes the settings of its configuration
   resource and keeps the hits it is sent, with its tracking id, instead of sending them. */
package ga;

import android.content.Context;

import gacore.GaConfigResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaTracker {
    public final Context context;
    public final Map<String, String> settings = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();
    private boolean initialized;

    public GaTracker(Context context, String trackingId) {
        this.context = context;
        if (trackingId != null) {
            settings.put("&tid", trackingId);
        }
    }

    public synchronized void loadConfig(GaConfigResource config) {
        String trackingId = config.values.get("ga_trackingId");
        if (trackingId != null) {
            settings.put("&tid", trackingId);
        }
    }

    public synchronized void initialize() {
        initialized = true;
    }

    public synchronized void send(Map<String, String> hit) {
        if (!initialized) {
            return;
        }
        Map<String, String> sent = new HashMap<>(settings);
        sent.putAll(hit);
        hits.add(sent);
    }
}
