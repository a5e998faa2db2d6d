package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;

/**
 * View and web view calls of the oldest platform level; the helpers that extend it override them
 * with the calls of newer levels.
 */
public class ViewWindowHelperBase {
    public boolean isViewAttached(View view) {
        return view.getWindowToken() != null;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    @SuppressWarnings("deprecation")
    public void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeGlobalOnLayoutListener(listener);
    }

    /** Sets nothing at this level; true when settings were applied. */
    public boolean setDefaultWebSettings(Context context, WebSettings settings) {
        return false;
    }
}
