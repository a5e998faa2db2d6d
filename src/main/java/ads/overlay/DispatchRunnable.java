/*
 * Runnable that either calls G5 on an a_2 instance (kind 0) or, for a WebViewRenderTask (kind 1),
 * cancels the task only while its pending flag is set.
 */
package ads.overlay;

import app.ads.WebViewRenderTask;

import com.google.android.gms.internal.ads.n0_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Set by whichever constructor was used; any value other than 0 takes the WebViewRenderTask
     * branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(com.google.android.gms.ads.internal.overlay.a_2 overlay) {
        this.kind = 0;
        this.target = overlay;
    }

    public DispatchRunnable(WebViewRenderTask webViewRenderTask) {
        this.kind = 1;
        this.target = webViewRenderTask;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((com.google.android.gms.ads.internal.overlay.a_2) this.target).G5();
                return;

            default:
                if (((WebViewRenderTask) this.target).pending.get()) {
                    n0_2.b(6);
                    ((WebViewRenderTask) this.target).cancel();
                    return;
                }
                return;
        }
    }
}
