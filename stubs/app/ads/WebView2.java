package app.ads;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The ad web view that an overlay hosts. */
public class WebView2 {
    public void handleOverlayStop() {
    }

    public void handleOverlayDestroy() {
    }
}
