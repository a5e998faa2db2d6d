/*
 * Stand-in for firebase-firestore's SnapshotMetadata (not served): the stand-in has no cache and
 * no pending writes, so every snapshot comes from the server.
 */
package com.google.firebase.firestore;

public final class SnapshotMetadata {
    static final SnapshotMetadata SERVER = new SnapshotMetadata();

    public boolean isFromCache() {
        return false;
    }
}
