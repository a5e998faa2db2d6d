package stream;

import function.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A stream source over the items of a collection, in their order; a null collection gives none. */
public class ListSource<T> implements Iterable<T> {
    private final Iterable<? extends T> items;

    public ListSource(Iterable<? extends T> items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return items == null ? new ArrayList<T>().iterator() : (Iterator<T>) items.iterator();
    }

    /** The first item that passes the test, or null. */
    public T find(Predicate<? super T> predicate) {
        for (T item : this) {
            if (predicate.apply(item)) return item;
        }
        return null;
    }

    public List<T> toList() {
        List<T> list = new ArrayList<>();
        for (T item : this) list.add(item);
        return list;
    }
}
