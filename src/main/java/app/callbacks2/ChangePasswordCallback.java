package app.callbacks2;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.gartedex.core.data.password.ChangePasswordRepository;

import listeners.SnapshotEventListener;
import runtime.Checks;

/**
 * Listens on a Firestore document snapshot and asks the repository to fetch account info again
 * when the snapshot qualifies.
 */
public final class ChangePasswordCallback implements SnapshotEventListener {
    public final ChangePasswordRepository changePasswordRepository;

    public ChangePasswordCallback(ChangePasswordRepository changePasswordRepository) {
        this.changePasswordRepository = changePasswordRepository;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        ChangePasswordRepository changePasswordRepository = this.changePasswordRepository;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        Checks.checkParameter(changePasswordRepository, "$changePasswordRepository");
        // A fetch happens only for a non-null snapshot with c set and d.b false. Every other case
        // only prints any error.
        if (documentSnapshot != null && documentSnapshot.c != null) {
            if (!(documentSnapshot.d.b)) {
                changePasswordRepository.fetchAccountInfo();
                return;
            }
        }
        if (firebaseFirestoreException != null) {
            firebaseFirestoreException.printStackTrace();
        }
    }
}
