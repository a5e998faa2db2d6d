/*
 * Adapts a page-finished notification into a delayed callback: each onPageFinished call ignores
 * the request and calls scheduleDelayed on the stored handler.
 */
package app.ads;

import app.session.CallbackHandler;

/** A {@link PageFinishedListener} which triggers a {@link CallbackHandler}. */
public final class AdCloseForwarder implements PageFinishedListener {
    public final CallbackHandler listener;

    public AdCloseForwarder(CallbackHandler handler) {
        this.listener = handler;
    }

    @Override
    public final void onPageFinished(WebRequest request) {
        listener.scheduleDelayed();
    }
}
