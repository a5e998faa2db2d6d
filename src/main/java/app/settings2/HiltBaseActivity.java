/*
 * Base activity that lazily creates one Hilt ActivityComponentManager and registers a
 * SettingsInjectListener, so injection runs once the context becomes available. It also routes
 * default ViewModel factory creation through Hilt's activity factory.
 */
package app.settings2;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivity
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by SettingsInjectListener on its first run, so repeated context callbacks inject only
     * once.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        super();
        addOnContextAvailableListener(new SettingsInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field together with componentLock lets concurrent
        // callers build only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
