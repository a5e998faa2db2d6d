package modules;

import android.content.Context;

import com.google.gson.Gson;

import app.prefs.AppSettings;
import app.prefs.EncryptedPrefs;
import app.prefs.KeyValueStore;
import app.prefs.PreferenceStore;
import app.prefs.PlainPreferenceStore;

/**
 * The three preference stores: the plain one, the encrypted one and the typed app settings over
 * them.
 */
public final class StorageModule {

    public PlainPreferenceStore providePlainStore(Context context) {
        return new PlainPreferenceStore(context);
    }

    public KeyValueStore provideEncryptedStore(Context context) {
        try {
            return new EncryptedPrefs(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public AppSettings provideAppSettings(Context context, Gson gson, KeyValueStore userStore) {
        return new PreferenceStore(context, gson, userStore);
    }
}
