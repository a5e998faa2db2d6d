/*
 * Runnable that performs one of four actions chosen by kind, each against a single target set by
 * its constructor. The actions are a SKU details callback with no details, pausing an overlay,
 * releasing a service connector, and destroying a web view. Kind 3 is handled by the final else
 * branch.
 */
package app.background;

import app.ads.AdWebView;
import app.ads.Marker;
import app.ads.OverlayController;
import app.ads.ServiceConnector;

import com.google.android.gms.internal.ads.e1_2;

import app.background.l_2;

/** Runnable shared by several callers; {@code kind} selects the action to run. */
public final class LifecycleTask implements Runnable {
    public final int kind;
    public final Object target;

    public LifecycleTask(OverlayController controller) {
        this.kind = 1;
        this.target = controller;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ((l_2) this.target).onSkuDetailsResponse(com.android.billingclient.api.e_2.n, null);
        } else if (i == 1) {
            Marker marker = ((OverlayController) this.target).marker;
            // With no marker there is nothing to pause; otherwise "pause" is sent, e() is called,
            // and g is cleared.
            if (marker != null) {
                e1_2 overlay = (e1_2) marker;
                overlay.a("pause");
                overlay.e();
                overlay.g = false;
            }
        } else if (i == 2) {
            // Kind 2 hands the connector to the static ServiceConnector.release.
            ServiceConnector.release((ServiceConnector) this.target);
        } else {
            ((AdWebView) this.target).destroy();
        }
    }

    public LifecycleTask(ServiceConnector connector) {
        this.kind = 2;
        this.target = connector;
    }

    public LifecycleTask(AdWebView view) {
        this.kind = 3;
        this.target = view;
    }

    public LifecycleTask(l_2 listener) {
        this.kind = 0;
        this.target = listener;
    }
}
