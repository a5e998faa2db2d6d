package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** What the web view helper makes of an ad web view's response. */
public class g1_2 {
}
