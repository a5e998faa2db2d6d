/* Stand-in for firebase-firestore's ListenerRegistration (not served): detaches a snapshot listener. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
