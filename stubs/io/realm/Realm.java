/*
 * Stand-in for Realm Java's io.realm.Realm. The native engine can't load on a desktop JVM, so this one
 * keeps the objects in memory, one store per database file, shared by every instance opened on it:
 * write transactions (one writer at a time, cancel restores the stored objects), queries by field path,
 * inserts that store copies of a whole object graph (an object whose primary key is already stored
 * updates that one) and copyFromRealm that hands out detached copies.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized File filesDir() {
        return context == null ? null : context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /** Opens the default database; like Realm, opening creates its file when there is none. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        Store store;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            configuration = defaultConfiguration;
            store = STORES.computeIfAbsent(configuration.getPath(), k -> new Store());
        }
        File file = new File(configuration.getPath());
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("can't create " + file, e);
        }
        return new Realm(store);
    }

    /** Every instance reads the one store, so it always sees the latest commits. */
    public void refresh() {
        checkOpen();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkTransaction();
        inTransaction = false;
        store.end(false);
    }

    public void cancelTransaction() {
        checkTransaction();
        inTransaction = false;
        store.end(true);
    }

    @Override
    public void close() {
        if (closed) return;
        if (inTransaction) cancelTransaction();
        closed = true;
    }

    public boolean isEmpty() {
        checkOpen();
        return store.isEmpty();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object and of every model object it reaches (a stored one is kept as it is). */
    public void insertOrUpdate(RealmModel object) {
        checkTransaction();
        store.insert(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkTransaction();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) store.insert(object, done);
    }

    /** A detached copy of a stored object, with everything it reaches. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return Store.copy(object, new IdentityHashMap<>(), null);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E object : objects) out.add(Store.copy(object, done, null));
        return out;
    }

    public void deleteAll() {
        checkTransaction();
        store.clear();
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** The objects of one database, by class. */
    static final class Store {
        private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
        private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        private final ReentrantLock writer = new ReentrantLock();
        private Map<Class<?>, List<Object>> before;

        void begin() {
            writer.lock();
            synchronized (this) {
                before = new LinkedHashMap<>();
                tables.forEach((c, rows) -> before.put(c, new ArrayList<>(rows)));
            }
        }

        void end(boolean cancel) {
            synchronized (this) {
                if (cancel) {
                    tables.values().forEach(rows -> rows.forEach(o -> manage(o, null)));
                    tables.clear();
                    tables.putAll(before);
                    tables.values().forEach(rows -> rows.forEach(o -> manage(o, this)));
                }
                before = null;
            }
            writer.unlock();
        }

        synchronized boolean isEmpty() {
            return tables.values().stream().allMatch(List::isEmpty);
        }

        synchronized List<Object> all(Class<?> clazz) {
            List<Object> rows = tables.get(clazz);
            return rows == null ? Collections.emptyList() : new ArrayList<>(rows);
        }

        synchronized void clear() {
            checkWriter();
            tables.values().forEach(rows -> rows.forEach(o -> manage(o, null)));
            tables.clear();
        }

        /** Removes a stored object and every link to it, as Realm does. */
        synchronized void delete(Object object) {
            checkWriter();
            List<Object> rows = tables.get(object.getClass());
            if (rows == null || !rows.removeIf(o -> o == object)) return;
            manage(object, null);
            try {
                for (List<Object> table : tables.values()) {
                    for (Object row : table) {
                        for (Field f : fields(row.getClass())) {
                            Object v = f.get(row);
                            if (v == object) f.set(row, null);
                            else if (v instanceof List) ((List<?>) v).removeIf(e -> e == object);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        synchronized Object insert(Object object, Map<Object, Object> done) {
            checkWriter();
            if (object instanceof RealmObject && ((RealmObject) object).store == this) return object;
            return copy(object, done, this);
        }

        private void checkWriter() {
            if (!writer.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        private static void manage(Object o, Store store) {
            if (o instanceof RealmObject) ((RealmObject) o).store = store;
        }

        /** Copies a model object and what it reaches; with a store, the copies are stored in it. */
        @SuppressWarnings("unchecked")
        static <T> T copy(T object, Map<Object, Object> done, Store into) {
            if (!(object instanceof RealmModel)) return object;
            if (into != null && object instanceof RealmObject && ((RealmObject) object).store == into) return object;
            Object known = done.get(object);
            if (known != null) return (T) known;
            try {
                Field key = into == null ? null : primaryKey(object.getClass());
                Object copy = key == null ? null : into.find(object.getClass(), key, key.get(object));
                boolean fresh = copy == null;
                if (fresh) copy = object.getClass().getDeclaredConstructor().newInstance();
                done.put(object, copy);
                for (Field f : fields(object.getClass())) {
                    Object v = f.get(object);
                    if (v instanceof List) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object e : (List<Object>) v) list.add(copy(e, done, into));
                        v = list;
                    } else {
                        v = copy(v, done, into);
                    }
                    f.set(copy, v);
                }
                if (into != null && fresh) {
                    into.tables.computeIfAbsent(copy.getClass(), c -> new ArrayList<>()).add(copy);
                    manage(copy, into);
                }
                return (T) copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("can't copy " + object.getClass().getName(), e);
            }
        }

        /** The stored fields of a model class: all but static and transient ones, up to RealmObject. */
        static synchronized List<Field> fields(Class<?> clazz) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> out = new ArrayList<>();
                for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                    for (Field f : k.getDeclaredFields()) {
                        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
                return out;
            });
        }

        /** The stored object of a class with this primary key value, if any. */
        private Object find(Class<?> clazz, Field key, Object value) throws IllegalAccessException {
            for (Object row : tables.getOrDefault(clazz, Collections.emptyList())) {
                if (java.util.Objects.equals(key.get(row), value)) return row;
            }
            return null;
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field f : fields(clazz)) {
                if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return f;
            }
            return null;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field f : fields(clazz)) {
                if (f.getName().equals(name)) return f;
            }
            return null;
        }

        /** Fails as Realm does when a query names a field path the class doesn't have. */
        static void checkPath(Class<?> clazz, String path) {
            if (path == null || path.isEmpty()) throw new IllegalArgumentException("Non-empty 'fieldName' required.");
            Class<?> c = clazz;
            for (String name : path.split("\\.")) {
                Field f = c == null ? null : field(c, name);
                if (f == null) {
                    throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
                }
                c = f.getType() == RealmList.class || List.class.isAssignableFrom(f.getType()) ? listElement(f) : f.getType();
            }
        }

        private static Class<?> listElement(Field f) {
            java.lang.reflect.Type t = f.getGenericType();
            if (t instanceof java.lang.reflect.ParameterizedType) {
                java.lang.reflect.Type a = ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0];
                if (a instanceof java.lang.reflect.WildcardType) a = ((java.lang.reflect.WildcardType) a).getUpperBounds()[0];
                if (a instanceof Class) return (Class<?>) a;
            }
            return null;
        }

        /** The values at a field path of an object, lists on the way spread out. */
        static List<Object> values(Object object, String path) {
            List<Object> current = Collections.singletonList(object);
            try {
                for (String name : path.split("\\.")) {
                    List<Object> next = new ArrayList<>();
                    for (Object o : current) {
                        if (o == null) continue;
                        Field f = field(o.getClass(), name);
                        Object v = f == null ? null : f.get(o);
                        if (v instanceof List) next.addAll((List<?>) v);
                        else next.add(v);
                    }
                    current = next;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return current;
        }
    }
}
