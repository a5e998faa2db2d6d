/*
 * Mirrors the dashboard's loading state onto the app-bar progress bar. Loading shows it, Loaded
 * hides it, and any other DashboardState leaves it as it is.
 */
package app.dashboard.callbacks;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import com.gartedex.ui.dashboard.DashboardActivity;
import views.ViewUtils;

public final class DashboardLoadingObserver<T> implements Observer<T> {
    public final DashboardActivity activity;

    @Override
    public final void onChanged(T it) {
        DashboardState event = (DashboardState) it;
        if (event instanceof DashboardState.Loading) {
            ProgressBar progressBar = this.activity.binding.appBarLayout.progressBar;
            // Both branches check for a null progress bar and then do nothing.
            if (progressBar != null) {
                ViewUtils.setVisible(progressBar, true);
            }
        } else if (event instanceof DashboardState.Loaded) {
            ProgressBar progressBar = this.activity.binding.appBarLayout.progressBar;
            if (progressBar != null) {
                ViewUtils.setVisible(progressBar, false);
            }
        }
    }

    public DashboardLoadingObserver(DashboardActivity activity) {
        this.activity = activity;
    }
}
