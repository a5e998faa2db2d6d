/*
 * Stand-in for firebase-installations' FirebaseInstallations: the installation id is made on this
 * device, kept in the app's preferences and handed out through a completed Task, with no server.
 */
package com.google.firebase.installations;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final SharedPreferences prefs;

    private FirebaseInstallations(FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences("firebase-installations", 0);
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance());
        }
        return instance;
    }

    public synchronized Task<String> getId() {
        String id = prefs.getString("fid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("fid", id).apply();
        }
        return Tasks.forResult(id);
    }
}
