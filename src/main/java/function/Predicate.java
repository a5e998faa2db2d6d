package function;

/** A test on one item of a stream source. */
public interface Predicate<T> {
    boolean apply(T item);
}
