package stream;

import function.Predicate;

import java.util.Set;

/** Passes each item the first time it is seen in a source, keeping what it has seen in the given set. */
public class Distinct<T> implements Predicate<T> {
    private final Set<Object> seen;

    @SuppressWarnings("unchecked")
    public Distinct(Iterable<? extends T> source, Set<?> seen) {
        this.seen = (Set<Object>) seen;
    }

    @Override
    public boolean apply(T item) {
        return seen.add(item);
    }
}
