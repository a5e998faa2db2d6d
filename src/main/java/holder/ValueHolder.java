package holder;

/** Holds one value. */
public interface ValueHolder {
    Object value();
}
