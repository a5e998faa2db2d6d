package app.ads;

import android.content.Context;
import android.webkit.WebView;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The ad web view that an overlay hosts; it takes the ad's JSON messages. */
public abstract class WebView2 extends WebView implements JsonMessageListener {
    public WebView2(Context context) {
        super(context);
    }

    public void handleOverlayStop() {
    }

    public void handleOverlayDestroy() {
    }
}
