package app.ads;

import android.view.View;

/** Hands out the view that shows an ad. */
public interface ViewProvider {
    View getView();
}
