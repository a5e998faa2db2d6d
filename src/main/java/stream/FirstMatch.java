package stream;

import function.Predicate;

/** The items of a source that pass a test; first() and its synonyms give the first of them. */
public class FirstMatch<T> extends FilteredSource<T> {
    public FirstMatch(Iterable<? extends T> source, Predicate<? super T> predicate) {
        super(source, predicate);
    }
}
