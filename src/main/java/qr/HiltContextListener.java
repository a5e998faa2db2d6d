/*
 * Injects dependencies into the QR code activity the first time a context becomes available. The
 * host's injected flag makes later calls return at once, and the host's component, cast to
 * QRCodeActivityInjector, performs the injection.
 */
package qr;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.qr.QRCodeActivity;

public class HiltContextListener implements OnContextAvailableListener {
    public final HiltQRCodeActivityBase host;

    public HiltContextListener(HiltQRCodeActivityBase host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltQRCodeActivityBase hiltQRCodeActivityBase = this.host;
        if (hiltQRCodeActivityBase.injected) {
            return;
        }
        // Set before injecting, so the host counts as injected even if injection throws; the cast
        // requires the host to be a QRCodeActivity.
        hiltQRCodeActivityBase.injected = true;
        ((QRCodeActivityInjector) hiltQRCodeActivityBase.generatedComponent()).injectQRCodeActivity((QRCodeActivity) hiltQRCodeActivityBase);

    }
}
