/*
 * Stand-in for the Insider SDK's notification helper (not served; obfuscated name kept): loads a
 * page image and applies a campaign colour to a view of the big notification.
 */
package com.useinsider.insider;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public final class o_2 {
    private o_2() {
    }

    /** The image at the URL, or null when it can't be loaded. */
    public static Bitmap g(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls method (setBackgroundColor, setTextColor) on the view named viewName with the colour under key. */
    public static void d(Context context, Notification notification, Map<String, String> styles, String method, String viewName, String key) {
        String color = styles.get(key);
        if (color != null && notification.bigContentView != null) {
            notification.bigContentView.setInt(l0_2.S(context, viewName), method, Color.parseColor(color));
        }
    }
}
