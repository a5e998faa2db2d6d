/*
 * Abstraction for any object that can hand back a View through getView.
 */
package app.ads;

import android.view.View;

public interface AdViewProvider {

    View getView();
}
