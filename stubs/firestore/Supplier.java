package firestore;

/**
 * Stand-in for the supplier interface of Google's internal libraries: one value on demand.
 */
public interface Supplier {
    Object get();
}
