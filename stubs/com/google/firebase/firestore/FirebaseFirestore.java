/*
 * Stand-in for firebase-firestore's FirebaseFirestore (not served): one in-memory database per
 * process. Documents are kept by path; every write tells the snapshot listeners whose document or
 * query it changes, on the main thread as the real client does. There is no server and no cache,
 * so every snapshot is the server's.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, trim(path));
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, trim(path));
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    /** The documents directly under a collection, in document-id order. */
    synchronized List<DocumentSnapshot> list(String collection) {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            int slash = e.getKey().lastIndexOf('/');
            if (slash > 0 && e.getKey().substring(0, slash).equals(collection)) {
                out.add(new QueryDocumentSnapshot(e.getKey(), new LinkedHashMap<>(e.getValue())));
            }
        }
        return out;
    }

    /** Stores (or, with null data, deletes) a document and tells the listeners. */
    void write(String path, Map<String, Object> data) {
        List<Watch> copy;
        synchronized (this) {
            if (data == null) documents.remove(path);
            else documents.put(path, new LinkedHashMap<>(data));
            copy = new ArrayList<>(watches);
        }
        for (Watch w : copy) w.refresh();
    }

    ListenerRegistration watch(Watch w) {
        synchronized (this) {
            watches.add(w);
        }
        w.refresh();
        return () -> {
            synchronized (FirebaseFirestore.this) {
                watches.remove(w);
            }
            w.removed = true;
        };
    }

    /** A listener with the last state it was told; refresh tells it when its view changed. */
    abstract static class Watch {
        volatile boolean removed;
        private boolean told;
        private Object last;
        private final FirebaseFirestore db;

        Watch(FirebaseFirestore db) {
            this.db = db;
        }

        /** The current view; a listener is told again only when it changes. */
        abstract Object state();

        abstract Object snapshot(Object previous, Object current);

        abstract void deliver(Object snapshot);

        synchronized void refresh() {
            Object current = state();
            if (told && current.equals(last)) return;
            Object snapshot = snapshot(told ? last : null, current);
            told = true;
            last = current;
            db.main.post(() -> {
                if (!removed) deliver(snapshot);
            });
        }
    }
}
