package predicate;

import function.Predicate;

/** An untyped test on one item of a stream source. */
public interface ObjectPredicate extends Predicate<Object> {
    @Override
    boolean apply(Object obj);
}
