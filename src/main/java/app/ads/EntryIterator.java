/*
 * Walks an EntryArrayMap's entries in two phases: first entryList by index, then overflowEntries
 * through an entry-set iterator created on first use. remove must follow a next call, and it
 * deletes from whichever part the last returned entry came from.
 */
package app.ads;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public final EntryArrayMap owner;
    public boolean flag;
    public int counter;

    public Iterator mapIterator;

    public EntryIterator(EntryArrayMap parent, EntryArrayMapAccess ignore) {
        owner = parent;
        // Starting at -1 makes the first next call return index 0.
        counter = -1;
    }

    public final Iterator getMapIterator() {
        if (mapIterator == null) {
            mapIterator = owner.overflowEntries.entrySet().iterator();
        }

        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        // The overflow iterator is created only when the array part is exhausted and the overflow
        // map is non-empty.
        return (counter + 1 < owner.entryList.size()) || (!owner.overflowEntries.isEmpty() && getMapIterator().hasNext());
    }

    @Override
    public final Object next() {
        flag = true;
        int index = ++counter;
        // Indices past the end of entryList fall through to the map iterator, so an index equal to
        // the list size yields the first overflow entry.
        return (Map.Entry) (index < owner.entryList.size() ? owner.entryList.get(index) : getMapIterator().next());
    }

    @Override
    public final void remove() {
        // flag permits exactly one remove per next call.
        if (!flag) {
            throw new IllegalStateException("remove() was called before next()");
        } else {
            flag = false;
            EntryArrayMap owner = this.owner;
            int modCount = EntryArrayMap.maxArraySize;
            owner.checkMutable();
            if (counter < owner.entryList.size()) {
                EntryArrayMap owner1 = this.owner;
                // counter steps back by one, so the following next call reads the same index
                // again.
                int modCount1 = counter--;
                owner1.removeArrayEntryAt(modCount1);
            } else {
                getMapIterator().remove();
            }
        }
    }
}
