/* Stand-in for Realm Java's io.realm.RealmQuery: filters the stored objects of one class by field path. */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions are joined with AND; {@link #or()} starts another group. A field path names fields
 * ("protocol.protocol"); a list on the way matches when any of its elements does, as in Realm.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (Object o : realm.store.all(clazz)) {
            if (matches(o)) found.add(clazz.cast(o));
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(Object o) {
        for (List<Predicate<Object>> group : groups) {
            if (group.stream().allMatch(p -> p.test(o))) return true;
        }
        return false;
    }

    private RealmQuery<E> condition(String path, Object value) {
        Realm.Store.checkPath(clazz, path);
        groups.get(groups.size() - 1).add(o -> {
            for (Object v : Realm.Store.values(o, path)) {
                if (same(v, value)) return true;
            }
            return false;
        });
        return this;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return stored instanceof Double || stored instanceof Float || value instanceof Double || value instanceof Float
                    ? ((Number) stored).doubleValue() == ((Number) value).doubleValue()
                    : ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }
}
