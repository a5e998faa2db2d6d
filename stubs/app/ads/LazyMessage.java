package app.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** A message field of the shaded protobuf-lite runtime that is parsed only when first read. */
public class LazyMessage {
}
