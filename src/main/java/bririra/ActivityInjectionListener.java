/*
 * Injects its activity once. On the first context callback it sets the injected flag, casts the
 * activity's generated component to BririRaInjector and injects the activity cast to
 * BririRaActivity; later callbacks see the flag and do nothing.
 */
package bririra;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity;

/**
 * An injection listener for {@link BririRaActivity} injection.
 */
public class ActivityInjectionListener implements OnContextAvailableListener {
    public final BaseInjectedActivity activity;

    public ActivityInjectionListener(BaseInjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            BririRaInjector injector = (BririRaInjector) activity.generatedComponent();
            injector.inject((BririRaActivity) activity);
        }
    }
}
