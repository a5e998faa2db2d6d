/*
 * Stand-in for firebase-firestore's DocumentReference (not served): reads, writes and watches one
 * document of the in-memory database.
 */
package com.google.firebase.firestore;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public final class DocumentReference {
    private static final Object MISSING = Collections.emptyMap().keySet();

    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(path, db.read(path)));
    }

    public Task<Void> set(Map<String, Object> data) {
        db.write(path, data);
        return Tasks.forResult(null);
    }

    /** Fails, as the real call does, when the document doesn't exist. */
    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = db.read(path);
        if (data == null) return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
        data.put(field, value);
        db.write(path, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        db.write(path, null);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch(db) {
            @Override
            Object state() {
                Map<String, Object> data = db.read(path);
                return data == null ? MISSING : data;
            }

            @Override
            @SuppressWarnings("unchecked")
            Object snapshot(Object previous, Object current) {
                return new DocumentSnapshot(path, current == MISSING ? null : (Map<String, Object>) current);
            }

            @Override
            void deliver(Object snapshot) {
                listener.onEvent((DocumentSnapshot) snapshot, null);
            }
        });
    }

    /** Only server snapshots exist here, so metadata-only changes never happen. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(listener);
    }

    /** Removed when the activity stops, as the real activity-scoped listener is. */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        ListenerRegistration registration = addSnapshotListener(listener);
        if (activity instanceof LifecycleOwner) {
            activity.runOnUiThread(() -> ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_STOP) registration.remove();
            }));
        }
        return registration;
    }
}
