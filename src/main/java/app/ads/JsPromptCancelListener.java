package app.ads;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/** Listener for when an onJsPrompt dialog is canceled. */
public final class JsPromptCancelListener implements DialogInterface.OnCancelListener {
    /** The {@link JsPromptResult} associated with this dialog. */
    public final JsPromptResult promptResult;

    /** Creates an instance. */
    public JsPromptCancelListener(JsPromptResult promptResult) {
        this.promptResult = promptResult;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling answers the page's prompt call, so dismissing the dialog does not leave the
        // page waiting for a result.
        promptResult.cancel();
    }
}
