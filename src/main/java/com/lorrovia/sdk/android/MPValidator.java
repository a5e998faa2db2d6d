package com.lorrovia.sdk.android;

import android.content.Context;

import com.lorrovia.sdk.android.common.Common;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the reseller's list of analytics events to send. saveMPEvents stores it, build loads it;
 * until a list is loaded every event is sent.
 */
public final class MPValidator {
    private static final String KEY = "mp_events";
    private static Set<String> allowed;

    public static void saveMPEvents(Context context, List<String> events) {
        Common.saveData(context, KEY, String.join(",", events));
    }

    public static synchronized void build(Context context) {
        String saved = Common.getSaveData(context, KEY);
        Set<String> events = new HashSet<>();
        for (String e : saved.split(",")) {
            if (!e.trim().isEmpty()) events.add(e.trim());
        }
        allowed = events;
    }

    public static synchronized boolean isAllowed(String event) {
        return allowed == null || allowed.contains(event);
    }
}
