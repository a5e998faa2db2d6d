/* Stand-in for firebase-firestore's QueryDocumentSnapshot (not served): a document a query returned. */
package com.google.firebase.firestore;

import java.util.Map;

public final class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
