package modules;

import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.notification3.NotificationPoster;

/**
 * The platform and Firebase services the session, the notifications and the Firestore listeners
 * use.
 */
public final class UseCaseModule {

    public NotificationPoster provideNotificationPoster(Context context) {
        return new NotificationPoster(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public FirebaseAuth provideFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public FirebaseFirestore provideFirebaseFirestore() {
        return FirebaseFirestore.getInstance();
    }
}
