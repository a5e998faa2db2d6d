/* Stand-in for the Mixpanel SDK's settings (not served): one per process, holding the events
   endpoint the SDK would post to. */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

public class MPConfig {
    private static MPConfig instance;
    private String eventsEndpoint;

    public static synchronized MPConfig getInstance(Context context) {
        if (instance == null) {
            instance = new MPConfig();
        }
        return instance;
    }

    public synchronized void setEventsEndpoint(String eventsEndpoint) {
        this.eventsEndpoint = eventsEndpoint;
    }

    public synchronized String getEventsEndpoint() {
        return eventsEndpoint;
    }
}
