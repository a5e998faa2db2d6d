/* Stand-in for firebase-firestore's MetadataChanges (not served): whether metadata-only changes are told. */
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
