/*
 * A KeyValueStore backed by an encrypted SharedPreferences file named after the app with an
 * "-encrypted" suffix, using an AES256-GCM master key. On API 23 and later the constructor builds
 * the key and opens the file. If opening fails with a security error, it clears and deletes the
 * file, deletes the default master key alias, and retries once; a second failure propagates to the
 * caller. Below API 23 a plain private file of the same name is used. Writes go through apply, so
 * they are asynchronous.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import logging.Analytics;

import com.lorrovia.bpc.R;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import org.jetbrains.annotations.NotNull;


public final class EncryptedPrefs implements KeyValueStore {

    public final SharedPreferences prefs;
    public Context context;
    public MasterKey masterKey;
    public final String fileName;


    public EncryptedPrefs(Context context) throws IOException, GeneralSecurityException {
        this.context = context;
        this.fileName = context.getString(R.string.app_name) + "-encrypted";
        SharedPreferences preferences;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            try {
                 preferences = createEncryptedPrefs();
            } catch (GeneralSecurityException gse) {
                Analytics.log("EncryptedSharedPref: Error occurred while create shared pref=" + gse, null, 2);
                try{
                    // This is the XML path SharedPreferences uses for this name, under the app
                    // data directory and beside files.
                    File file = new File(context.getFilesDir().getParent() + "/shared_prefs/" + fileName + ".xml");
                    SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                    // Clearing through the API empties the cached copy as well as the stored
                    // entries before the file itself is deleted.
                    sharedPreferences.edit().clear().apply();

                    if (file.exists()) {
                        boolean deleted = file.delete();
                        Analytics.log("EncryptedSharedPref: Shared pref file deleted=" + deleted + "; path=" + file.getAbsolutePath(), null, 2);
                    } else {
                        Analytics.log("EncryptedSharedPref: Shared pref file non-existent; path=" + file.getAbsolutePath(), null, 2);
                    }

                    // reset masterKey
                    String ANDROID_KEY_STORE = "AndroidKeyStore";
                    KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
                    keyStore.load(null);
                    // Removing the default alias discards the key the unreadable entries depended
                    // on, so the retry below starts from empty storage.
                    keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS);

                } catch (Exception e) {
                    // Reset failures are only logged, and the retry still runs and may throw.
                    Analytics.log("EncryptedSharedPref:  Error occurred while trying to reset shared pref=" + e, null, 2);
                }
                preferences = createEncryptedPrefs();
            }
        } else {
            // Below API level 23 plain shared preferences are used
            preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        // prefs is final, so it is assigned here once, after either branch has chosen the store.
        prefs = preferences;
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
        // A null here can only come from a stored null or a null default, and throwing upholds the
        // @NotNull return.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public SharedPreferences createEncryptedPrefs() throws GeneralSecurityException, IOException {
        // This repeats the file name built in the constructor, and the two must match for the
        // reset to delete the right file.
        return EncryptedSharedPreferences.create(
            context,
            context.getString(R.string.app_name) + "-encrypted",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    @Override
    public void remove(@NotNull String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
