/*
 * Keeps the feedback repository's dislike reasons in step with a Firestore document. Each existing
 * snapshot is mapped to DislikeReasons and compared with the in-memory cache, or with the locally
 * stored copy when that cache is empty. Only a difference calls saveReasons, and its return value
 * becomes the new cache. A missing snapshot with an exception only prints the exception.
 */
package app.callbacks2;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.gartedex.core.data.feedback.FeedBackRepository;
import com.gartedex.core.model.DislikeReasons;

import kotlin.jvm.internal.Intrinsics;

public final class DislikeReasonsCallback implements EventListener<DocumentSnapshot> {
    /**
     * Only null-checked in onEvent; no state is read from it.
     */
    public final FirestoreManager owner;
    public final FeedBackRepository errorRepository;

    public DislikeReasonsCallback(FirestoreManager firestoreManager, FeedBackRepository feedBackRepository) {
        this.owner = firestoreManager;
        this.errorRepository = feedBackRepository;
    }

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        FirestoreManager firestoreManager = this.owner;
        FeedBackRepository feedBackRepository = this.errorRepository;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        Intrinsics.checkNotNullParameter(firestoreManager, "this$0");
        Intrinsics.checkNotNullParameter(feedBackRepository, "$errorRepository");
        if (documentSnapshot != null && documentSnapshot.exists()) {
            Intrinsics.checkNotNullExpressionValue(documentSnapshot, "value");
            DislikeReasons dislikeReasons = documentSnapshot.toObject(DislikeReasons.class);
            // A null mapping result is ignored and leaves both cache and storage as they were.
            if (dislikeReasons != null) {
                Intrinsics.checkNotNullParameter(dislikeReasons, "dislikeReason");
                // A non-empty cache is compared with the remote reasons list; an equal list leaves
                // storage untouched.
                if (!feedBackRepository.cachedReasons.isEmpty()) {
                    // This compares the cached list with getReasons(), a list against a list.
                    if (!Intrinsics.areEqual(feedBackRepository.cachedReasons, dislikeReasons.getReasons())) {
                        feedBackRepository.cachedReasons = feedBackRepository.localDataSource.saveReasons(dislikeReasons);
                    }
                } else {
                    // With an empty cache, the remote reasons are compared with the stored ones. If nothing is stored, the
                    // cache stays empty.
                    DislikeReasons storedReasons = feedBackRepository.localDataSource.getLocalReasons();
                    if (storedReasons != null) {
                        // Here whole DislikeReasons objects are compared, unlike the list check
                        // above; when equal, the cache is filled from the remote list without
                        // writing to storage.
                        if (!Intrinsics.areEqual(storedReasons, dislikeReasons)) {
                            feedBackRepository.cachedReasons = feedBackRepository.localDataSource.saveReasons(dislikeReasons);
                        } else {
                            feedBackRepository.cachedReasons = dislikeReasons.getReasons();
                        }
                    }
                }
            }
        } else if (firebaseFirestoreException != null) {
            firebaseFirestoreException.printStackTrace();
        }
    }
}
