package function;

/** A typed test on one item, usable wherever a Predicate is. */
public interface Condition<T> extends Predicate<T> {
}
