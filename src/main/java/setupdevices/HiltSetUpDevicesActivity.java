package setupdevices;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import com.gartedex.ui.setupdevices.SetUpDevicesActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt wiring for SetUpDevicesActivity: it owns the component manager, injects the activity once
 * its context is available and supplies the view-model factory.
 */
public abstract class HiltSetUpDevicesActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltSetUpDevicesActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SetupDevicesInjector) generatedComponent()).inject((SetUpDevicesActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
