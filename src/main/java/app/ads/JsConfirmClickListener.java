/*
 * Dialog click listener that confirms a pending JavaScript dialog result.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmClickListener implements DialogInterface.OnClickListener {

    
    public final JsResult jsResult;

    
    public JsConfirmClickListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public final void onClick(DialogInterface parameterDialogInterface, int parameterInt) {
            // The button index is ignored, so any button confirms.
            this.jsResult.confirm();
    }
}
