/*
 * Stores each Firestore snapshot of passwordless data on the device. The document is mapped to
 * PasswordLess, serialized to JSON with the session manager's Gson and written under
 * password_less_data in its key-value store, replacing any earlier value. Exceptions passed to the
 * listener are not read, and failures while mapping or storing are logged rather than thrown.
 */
package app.callbacks2;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.gartedex.core.model.PasswordLess;

import java.util.Objects;

import app.prefs.KeyValueStore;
import kotlin.jvm.internal.Intrinsics;
import user.UserSessionManager;

public final class PasswordLessSaveCallback implements EventListener<DocumentSnapshot> {
    public final FirestoreManager owner;

    public PasswordLessSaveCallback(FirestoreManager firestoreManager) {
        this.owner = firestoreManager;
    }

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        FirestoreManager firestoreManager = this.owner;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        Intrinsics.checkNotNullParameter(firestoreManager, "this$0");
        // Existence is not checked here; toObject on a missing document gives null, so nothing is
        // stored.
        if (documentSnapshot != null) {
            try {
                PasswordLess passwordLess = documentSnapshot.toObject(PasswordLess.class);
                if (passwordLess != null) {
                    UserSessionManager userSessionManager = firestoreManager.getUserManager();
                    Objects.requireNonNull(userSessionManager);
                    Intrinsics.checkNotNullParameter(passwordLess, "obj");
                    // Passing the PasswordLess class makes Gson serialize by that declared type.
                    String json = userSessionManager.getGson().toJson(passwordLess, PasswordLess.class);
                    Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(obj, PasswordLess::class.java)");
                    KeyValueStore keyValueStore = userSessionManager.getStorage();
                    keyValueStore.putString("password_less_data", json);
                }
            } catch (Exception e) {
                Log.e("PasswordLessSaveCallback", "Failed to store passwordless data", e);
            }
        }
    }
}
