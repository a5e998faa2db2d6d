/*
 * Injects the owning activity's dependencies once, when its context first becomes available, by
 * casting the activity's generated component to ProtocolActivityInjector.
 */
package app.di.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltActivity activity;

    public ContextAvailableListener(HiltActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltActivity hiltActivity = this.activity;
        // The flag is set before the call, so any later context callback skips injection.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((ProtocolActivityInjector) hiltActivity.generatedComponent()).injectProtocolActivity((ProtocolActivity) hiltActivity);
        }
    }
}
