package app.measurement;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** A value of the measurement rules engine. */
public interface Value {
}
