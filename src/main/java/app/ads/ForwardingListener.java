/*
 * Passes overlay stop and destroy events to the parent OverlayLifecycle first and then to the
 * WebView2. Pause and resume events go to neither.
 */
package app.ads;

import ads.overlay.OverlayLifecycle;

public final class ForwardingListener implements OverlayLifecycle {
    public WebView2 webView;

    public OverlayLifecycle parent;

    public ForwardingListener(WebView2 webView, OverlayLifecycle parent) {
        this.webView = webView;
        this.parent = parent;
    }

    @Override
    public final void onOverlayStop() {
        parent.onOverlayStop();
        webView.handleOverlayStop();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onOverlayDestroy() {
        parent.onOverlayDestroy();
        webView.handleOverlayDestroy();
    }
}
