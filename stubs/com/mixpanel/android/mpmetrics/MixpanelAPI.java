/* Stand-in for the Mixpanel SDK (not served): one instance per project token that keeps the events
   tracked through it, in order, instead of sending them. */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();
    private final String token;
    private final List<Object[]> tracked = new ArrayList<>();

    private MixpanelAPI(String token) {
        this.token = token;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        return instances.computeIfAbsent(String.valueOf(token), MixpanelAPI::new);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        tracked.add(new Object[]{eventName, properties});
    }

    /** The events tracked so far, each as {name, properties}. */
    public synchronized List<Object[]> getTrackedEvents() {
        return new ArrayList<>(tracked);
    }
}
