/* Stand-in for Realm Java's io.realm.RealmList: a plain list held in memory. */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A list field of a model class; stored objects' lists hold stored objects. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
