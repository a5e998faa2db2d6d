package android.support.v4.media.session;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The close button's sizes in dp: paddings left (a), right (b) and bottom (c), and the icon's size (d). */
public class b_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
