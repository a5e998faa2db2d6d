/*
 * Keeps one shared analytics client per token in a static map and creates an AnalyticsClientImpl
 * the first time a token is asked for. getInstance uses the package name as the token, so it
 * always asks for the same instance.
 */
package app.instance;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import client.AnalyticsClient;

import impl.AnalyticsClientImpl;

@Deprecated
public abstract class AnalyticsRegistry implements AnalyticsClient {
    public static final Map<String, AnalyticsRegistry> instances = new HashMap();
    public static final Object lock = new Object();

    public static AnalyticsRegistry getInstance(Context context) {
        // The application context is used whenever one exists, and the passed context is the
        // fallback when it is null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        String applicationId = context.getPackageName();
        return getInstanceFor(context, applicationId);
    }

    // One shared instance per token, created on first request
    public static AnalyticsRegistry getInstanceFor(Context context, String token) {
        // Lookup and insertion happen under one lock, so two threads asking for a new token at
        // once get the same instance.
        synchronized (lock) {
            Map<String, AnalyticsRegistry> map = instances;
            AnalyticsRegistry instance = map.get(token);
            if (instance == null) {
                instance = new AnalyticsClientImpl(context, token);
                map.put(token, instance);
            }
            return instance;
        }
    }
}
