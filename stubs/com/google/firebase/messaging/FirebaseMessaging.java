/*
 * Stand-in for firebase-messaging's FirebaseMessaging (not served): the push token is made on this
 * device and kept in the app's preferences until it is deleted; a new token is handed to the app's
 * messaging service, as the platform does. Messages come only from whoever starts that service.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseMessaging(FirebaseApp app) {
        context = app.getApplicationContext();
        prefs = context.getSharedPreferences("firebase-messaging", 0);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null || instance.context != FirebaseApp.getInstance().getApplicationContext()) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
            for (ResolveInfo service : context.getPackageManager().queryIntentServices(intent, 0)) {
                context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                        .setClassName(context, service.serviceInfo.name).putExtra("token", token));
            }
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        prefs.edit().remove("token").apply();
        return Tasks.forResult(null);
    }
}
