package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The video controller of a native ad. */
public interface ac_2 {
}
