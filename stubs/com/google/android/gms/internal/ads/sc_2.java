package com.google.android.gms.internal.ads;

import java.util.List;

import location.internal.BinderInterfaceStub;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Local side of a native ad's attribution: its images (Z0) and its text. */
public abstract class sc_2 extends BinderInterfaceStub implements rc_2 {
    public sc_2() {
        super("com.google.android.gms.internal.ads.sc_2");
    }

    public abstract List<uc_2> Z0();

    public abstract String getText();
}
