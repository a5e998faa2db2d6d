package com.google.android.gms.internal.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Event parcel: a name and a number. */
public class k0_2 {
    public final String name;
    public final int number;

    public k0_2(String name, int number) {
        this.name = name;
        this.number = number;
    }
}
