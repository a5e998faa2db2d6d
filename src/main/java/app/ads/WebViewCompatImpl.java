/*
 * View and WebView helper that overrides three ViewWindowHelper operations. Two of them call the
 * framework method directly, and the third adds file-URL restrictions on top of the parent's
 * WebView defaults.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;

public class WebViewCompatImpl extends ViewWindowHelper {

    @Override
    public final void setBackgroundDrawable(View parameterView, Drawable parameterDrawable) {
        parameterView.setBackground(parameterDrawable);
    }

    @Override
    public final void removeGlobalLayoutListener(ViewTreeObserver parameterViewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener parameterOnGlobalLayoutListener) {
        parameterViewTreeObserver.removeOnGlobalLayoutListener(parameterOnGlobalLayoutListener);
    }

    @Override
    public boolean setDefaultWebSettings(Context context, WebSettings settings) {
        // Parent defaults are applied first, so the two file-URL settings below override whatever
        // the parent set.
        super.setDefaultWebSettings(context, settings);
        // Together with the next line, this stops JavaScript loaded from file URLs from reading
        // other files or content from any origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Always reports true, whatever the parent call returned.
        return true;
    }

    public WebViewCompatImpl() {
        super();
    }
}
