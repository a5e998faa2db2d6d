package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The ad web view host; a() sends a JS event to it. */
public class e1_2 {
    public void a(String event, String key, String value) {
    }
}
