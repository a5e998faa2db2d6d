package predicate;

import function.Predicate;

/** A typed test on one item, usable wherever a Predicate is. */
public interface ItemFilter<T> extends Predicate<T> {
}
