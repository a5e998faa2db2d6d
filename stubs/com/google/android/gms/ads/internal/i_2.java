package com.google.android.gms.ads.internal;

import app.ads.WebView2;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** An ad manager; i6 hands it the ad web view that sent a message. */
public class i_2 {
    public void i6(WebView2 webView) {
    }
}
