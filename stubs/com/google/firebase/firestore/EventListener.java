/* Stand-in for firebase-firestore's EventListener (not served): told of each new snapshot. */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
