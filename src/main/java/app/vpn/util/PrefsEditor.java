/*
 * Stores one boolean preference through apply, which writes to disk asynchronously.
 */
package app.vpn.util;

import android.content.SharedPreferences;

public final class PrefsEditor {
    public static void saveBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
