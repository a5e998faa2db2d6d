/* Stand-in for firebase-firestore's Query (not served): the documents of a collection, filtered by equality. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters;

    Query(FirebaseFirestore db, String path, List<Object[]> filters) {
        this.db = db;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(db, path, more);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(matching(), new ArrayList<>()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch(db) {
            @Override
            Object state() {
                Map<String, Map<String, Object>> state = new LinkedHashMap<>();
                for (DocumentSnapshot d : matching()) state.put(d.path, d.getData());
                return state;
            }

            @Override
            @SuppressWarnings("unchecked")
            Object snapshot(Object previous, Object current) {
                Map<String, Map<String, Object>> before = previous == null ? new LinkedHashMap<>() : (Map<String, Map<String, Object>>) previous;
                Map<String, Map<String, Object>> after = (Map<String, Map<String, Object>>) current;
                List<QueryDocumentSnapshot> docs = new ArrayList<>();
                List<DocumentChange> changes = new ArrayList<>();
                for (String p : before.keySet()) {
                    if (!after.containsKey(p)) {
                        changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new QueryDocumentSnapshot(p, before.get(p))));
                    }
                }
                for (Map.Entry<String, Map<String, Object>> e : after.entrySet()) {
                    QueryDocumentSnapshot doc = new QueryDocumentSnapshot(e.getKey(), e.getValue());
                    if (!before.containsKey(e.getKey())) {
                        changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                    } else if (!before.get(e.getKey()).equals(e.getValue())) {
                        changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
                    }
                    docs.add(doc);
                }
                return new QuerySnapshot(docs, changes);
            }

            @Override
            void deliver(Object snapshot) {
                listener.onEvent((QuerySnapshot) snapshot, null);
            }
        });
    }

    List<QueryDocumentSnapshot> matching() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (DocumentSnapshot d : db.list(path)) {
            boolean match = true;
            for (Object[] f : filters) match &= Objects.equals(d.get((String) f[0]), f[1]);
            if (match) out.add((QueryDocumentSnapshot) d);
        }
        return out;
    }
}
