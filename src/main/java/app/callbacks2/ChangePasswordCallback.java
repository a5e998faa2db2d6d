/*
 * Listens to a Firestore document and, for a snapshot of an existing document that came from the
 * server, asks the password-change repository to reload account info. Cached, missing or null
 * snapshots fall through to the error check, which only prints any listener exception.
 */
package app.callbacks2;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.gartedex.core.data.password.ChangePasswordRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordCallback implements EventListener<DocumentSnapshot> {
    public final ChangePasswordRepository changePasswordRepository;

    public ChangePasswordCallback(ChangePasswordRepository changePasswordRepository) {
        this.changePasswordRepository = changePasswordRepository;
    }

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        ChangePasswordRepository changePasswordRepository = this.changePasswordRepository;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        // Kotlin's runtime check throws if the captured repository is null, before the snapshot is
        // looked at.
        Intrinsics.checkNotNullParameter(changePasswordRepository, "$changePasswordRepository");
        if (documentSnapshot != null && documentSnapshot.exists()) {
            // Snapshots served from the local cache are skipped, so getAccountInfo runs only on
            // server data.
            if (!(documentSnapshot.getMetadata().isFromCache())) {
                changePasswordRepository.getAccountInfo();
                // Returning here means an exception is never printed for a handled snapshot.
                return;
            }
        }
        if (firebaseFirestoreException != null) {
            firebaseFirestoreException.printStackTrace();
        }
    }
}
