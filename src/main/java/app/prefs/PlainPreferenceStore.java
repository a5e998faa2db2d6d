/*
 * Implements KeyValueStore over an unencrypted private SharedPreferences file named after the app
 * with a "-shared" suffix, and adds an int getter. Each write opens its own editor and commits
 * with apply, so one call makes one asynchronous write.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrovia.bpc.R;

import org.jetbrains.annotations.NotNull;

public final class PlainPreferenceStore implements KeyValueStore{

    public final SharedPreferences prefs;

    public PlainPreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getString(R.string.app_name) + "-shared", Context.MODE_PRIVATE);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void putString(@NotNull String key, @NotNull String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public boolean getBoolean(@NotNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @NotNull
    @Override
    public String getString(@NotNull String key, @NotNull String defaultValue) {
        String value = prefs.getString(key, defaultValue);
        // Null is only possible if the stored value or the given default is null, and throwing
        // keeps the @NotNull return contract.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Not part of KeyValueStore, so callers must hold the concrete type to read ints.
     */
    public int getInt(@NotNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void remove(@NotNull String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
