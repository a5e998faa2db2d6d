/* Stand-in for firebase-firestore's CollectionReference (not served). */
package com.google.firebase.firestore;

import java.util.ArrayList;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path, new ArrayList<>());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, path + "/" + id);
    }
}
