package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import location.internal.BinderInterfaceStub;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** A native ad's image: its drawable, its uri and its scale. */
public class pc_2 extends BinderInterfaceStub implements uc_2 {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public pc_2(Drawable drawable, Uri uri, double scale) {
        super("com.google.android.gms.internal.ads.uc_2");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }
}
