package app.ads;

import java.util.ArrayList;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
public class PlaybackParcel {
    public final boolean flag;
    public final ArrayList<String> list;

    public PlaybackParcel(boolean flag, ArrayList<String> list) {
        this.flag = flag;
        this.list = list;
    }
}
