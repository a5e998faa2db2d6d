package app.measurement;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Binds a value of the measurement rules engine into a map, which it returns. */
public interface ValueBinder {
    ValueMap bind(Value value);
}
