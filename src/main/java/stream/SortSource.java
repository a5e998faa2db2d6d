package stream;

/** The items a sort stage orders. */
public class SortSource<T> {
    final Iterable<? extends T> source;

    public SortSource(Iterable<? extends T> source) {
        this.source = source;
    }
}
