package com.google.android.gms.internal.ads;

import app.ads.VideoPlayerView;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The ad video host: its player view (f) and the last time it reported (k); a() sends a JS event to the ad. */
public class e1_2 {
    public VideoPlayerView f;
    public long k;

    public void a(String event, String[] params) {
    }

    public void a(String event, String key, String value) {
    }
}
