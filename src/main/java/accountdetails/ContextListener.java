/*
 * Runs field injection for the account-details activity once the activity's context becomes
 * available. The activity's injected flag keeps it to a single run.
 */
package accountdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;

public class ContextListener implements OnContextAvailableListener {
    public final HiltAccountDetailsActivity component;

    public ContextListener(HiltAccountDetailsActivity activity) {
        this.component = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltAccountDetailsActivity activity = this.component;
        // The flag is set before injecting, so a second context-available call returns without
        // injecting again.
        if (!activity.injected) {
            activity.injected = true;
            ((AccountDetailsInjector) activity.generatedComponent()).inject((AccountDetailsActivity) activity);
        }
    }
}
