package app.size;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
public class AdSizeSpec {
    public final int width;
    public final int height;
    public final String sizeString;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
        this.sizeString = width + "x" + height;
    }
}
