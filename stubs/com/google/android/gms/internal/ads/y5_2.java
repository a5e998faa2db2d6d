package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Elliptic curves of the ad SDK's shaded crypto library. */
public enum y5_2 {
    NIST_P256, NIST_P384, NIST_P521
}
