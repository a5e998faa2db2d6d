package predicate;

import function.Predicate;

/** An untyped test on one item; a stream source applies it as a Predicate. */
public interface ObjectPredicate extends Predicate<Object> {
    boolean apply(Object obj);

    @Override
    default boolean test(Object item) {
        return apply(item);
    }
}
