package app.ads;

import android.os.Bundle;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
public class BundleInfo {
    public final String firstString, secondString, thirdString, fourthString;
    public final long firstLong, secondLong;
    public final Bundle bundle;
    public final boolean flag;

    public BundleInfo(String firstString, long firstLong, String secondString, String thirdString, String fourthString,
            Bundle bundle, boolean flag, long secondLong) {
        this.firstString = firstString;
        this.firstLong = firstLong;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.bundle = bundle;
        this.flag = flag;
        this.secondLong = secondLong;
    }
}
