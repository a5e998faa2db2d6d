/*
 * Wraps a map-entry iterator and passes hasNext and remove straight through to it.
 */
package app.ads;

import app.ads.ld_2;

import java.util.Iterator;
import java.util.Map;

public final class FieldSetIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> entryIterator;

    @Override
    public final boolean hasNext() {
        return entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry<K, Object> entry = entryIterator.next();
        // Entries whose value is a LazyMessage come back wrapped in an ld_2 built from the entry;
        // all other entries come back unchanged.
        return (Object)(entry.getValue() instanceof LazyMessage ? new ld_2<>(entry, null) : entry);
    }

    @Override
    public final void remove() {
        entryIterator.remove();
    }

    public FieldSetIterator(Iterator<Map.Entry<K, Object>> entryIterator) {
        this.entryIterator = entryIterator;
    }
}
