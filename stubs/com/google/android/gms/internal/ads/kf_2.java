package com.google.android.gms.internal.ads;

import app.ads.MessageAdInterface;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Wrapper of an ad's web view, which takes the ad's messages. */
public abstract class kf_2 implements MessageAdInterface {
}
