/*
 * Deletes the device's Firebase Cloud Messaging token on an AsyncTask background thread. The task
 * takes Unit, reports no progress and returns Unit.
 */
package app.notification3;

import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PushTokenTasks {

    public static final class DeleteTokenTask extends AsyncTask<Unit, Void, Unit> {

        @Override
        public Unit doInBackground(Unit... params) {
            // The params are only checked for null and are never read.
            Intrinsics.checkNotNullParameter(params, "params");
            try {
                // Any exception is printed and swallowed, so the task always finishes with Unit.
                FirebaseMessaging.getInstance().deleteToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }
    }
}
