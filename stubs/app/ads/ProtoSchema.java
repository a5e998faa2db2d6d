package app.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** A schema of the shaded protobuf-lite runtime, which makes new message instances. */
public interface ProtoSchema {
}
