/*
 * Cancelling the dialog cancels the stored JsResult, which reports the JavaScript dialog as
 * dismissed to the WebView.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultCancelListener implements DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsResultCancelListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.result.cancel();
    }
}
