package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Point formats of the ad SDK's shaded crypto library. */
public enum z5_2 {
    UNCOMPRESSED, COMPRESSED
}
