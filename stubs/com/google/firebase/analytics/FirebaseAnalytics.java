/* Stand-in for Firebase Analytics (not served): one per process, keeping the events logged while
   collection is on, with the default parameters added, instead of sending them. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Object[]> logged = new ArrayList<>();
    private boolean collectionEnabled = true;
    private Bundle defaultParameters = new Bundle();
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        defaultParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle all = new Bundle(defaultParameters);
        if (params != null) {
            all.putAll(params);
        }
        logged.add(new Object[]{name, all});
    }

    /** Clears the user id and the events logged so far. */
    public synchronized void resetAnalyticsData() {
        userId = null;
        logged.clear();
    }

    /** The events logged so far, each as {name, Bundle of parameters}. */
    public synchronized List<Object[]> getLoggedEvents() {
        return new ArrayList<>(logged);
    }
}
