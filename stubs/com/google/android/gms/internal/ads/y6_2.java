package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** How a field of the shaded protobuf-lite runtime holds its values. */
public enum y6_2 {
    SCALAR, VECTOR, MAP
}
