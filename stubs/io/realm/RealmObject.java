/* Stand-in for Realm Java's io.realm.RealmObject: objects kept in memory by the stand-in Realm. */
package io.realm;

/** Base of the stored model classes; a stored ("managed") object knows the store that holds it. */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null while it is unmanaged. */
    transient Realm.Store store;

    /** Removes this managed object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.Store store = object instanceof RealmObject ? ((RealmObject) object).store : null;
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }
}
