package app.callbacks2;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.gartedex.core.model.PasswordLess;

import java.util.Objects;

import app.prefs.KeyValueStore;
import listeners.SnapshotEventListener;
import runtime.Checks;
import user.UserSessionManager;

/**
 * Caches the PasswordLess document as JSON in the key-value store.
 */
public final class PasswordLessSaveCallback implements SnapshotEventListener {
    public final FirestoreManager owner;

    public PasswordLessSaveCallback(FirestoreManager firestoreManager) {
        this.owner = firestoreManager;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        FirestoreManager firestoreManager = this.owner;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        Checks.checkParameter(firestoreManager, "this$0");
        // A null snapshot, or one that maps to no object, leaves the stored value as it was. The
        // Firestore error is not read here.
        if (documentSnapshot != null) {
            try {
                PasswordLess passwordLess = documentSnapshot.toObject(PasswordLess.class);
                if (passwordLess != null) {
                    UserSessionManager userSessionManager = firestoreManager.userSessionManager;
                    Objects.requireNonNull(userSessionManager);
                    Checks.checkParameter(passwordLess, "obj");
                    String json = userSessionManager.gson.toJson(passwordLess, PasswordLess.class);
                    Checks.checkExpression(json, "gson.toJson(obj, PasswordLess::class.java)");
                    KeyValueStore keyValueStore = userSessionManager.storage;
                    // Readers of "password_less_data" must parse it with the same Gson type,
                    // PasswordLess.
                    keyValueStore.putString("password_less_data", json);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
