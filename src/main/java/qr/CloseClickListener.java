/*
 * Closes the QR code screen on click by calling finish on the activity given at construction.
 */
package qr;

import android.app.Activity;
import android.view.View;

import com.gartedex.ui.qr.QRCodeActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final QRCodeActivity activity;

    public CloseClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}
