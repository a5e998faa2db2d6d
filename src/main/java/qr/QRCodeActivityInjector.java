/*
 * Declares the single call that injects dependencies into a QRCodeActivity.
 */
package qr;

import com.gartedex.ui.qr.QRCodeActivity;

public interface QRCodeActivityInjector {
    void injectQRCodeActivity(QRCodeActivity activity);
}
