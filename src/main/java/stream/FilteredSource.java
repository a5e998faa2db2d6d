package stream;

import function.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The items of a source that pass a test, in their order. */
public class FilteredSource<T> extends ListSource<T> {
    private final Iterable<? extends T> source;
    private final Predicate<? super T> predicate;

    public FilteredSource(Iterable<? extends T> source, Predicate<? super T> predicate) {
        super(null);
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        List<T> matches = new ArrayList<>();
        if (source != null) {
            for (T item : source) {
                if (predicate.apply(item)) matches.add(item);
            }
        }
        return matches.iterator();
    }

    public List<T> getMatches() {
        return toList();
    }

    /** The first match, or null. */
    public T first() {
        Iterator<T> it = iterator();
        return it.hasNext() ? it.next() : null;
    }

    public T firstOrNull() {
        return first();
    }

    public T orNull() {
        return first();
    }

    public T find() {
        return first();
    }

    public T get() {
        return first();
    }

    /** Runs the test over every item, for the tests that act on what they see. */
    public void consumeAll() {
        iterator();
    }
}
