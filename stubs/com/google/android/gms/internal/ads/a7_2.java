package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The Java types of the shaded protobuf-lite runtime's fields. */
public enum a7_2 {
    STRING, BYTE_STRING, MESSAGE
}
