package app.ads;

import java.util.Iterator;

/**
 * Every iterator call returns the same shared empty iterator.
 */
public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return java.util.Collections.emptyIterator();
    }
}
