/* Stand-in for Realm Java's io.realm.RealmResults: the matches of a query, as found. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> found) {
        super(found);
        this.realm = realm;
    }

    /** Deletes every object found from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        for (E e : this) {
            realm.store.delete(e);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
