package com.google.android.gms.internal.ads;

import android.util.Log;

import app.ads.JsonMessageListener;

import java.util.Map;

import org.json.JSONObject;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The ads logging utility: b(level) tells whether that level is logged; d/e/f/i send a JS call through a listener's raw sender (onError). */
public class n0_2 {
    public static boolean b(int level) {
        return Log.isLoggable("Ads", level);
    }

    public static void p() {
    }

    public static void m(String message) {
        Log.i("Ads", message);
    }

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(JsonMessageListener listener, String function, String argument) {
        listener.onError(function + "(" + argument + ");");
    }

    public static void i(JsonMessageListener listener, String function, JSONObject argument) {
        d(listener, function, argument.toString());
    }

    public static void f(JsonMessageListener listener, String name, JSONObject payload) {
        i(listener, name, payload);
    }

    public static void e(JsonMessageListener listener, String name, Map<String, ?> params) {
        i(listener, name, new JSONObject(params));
    }
}
