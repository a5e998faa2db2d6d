/*
 * Base activity that builds its Hilt activity component lazily and injects itself as soon as a
 * context is available. The constructor registers UserConsentActivityInjectionListener, which sets
 * injected and calls generatedComponent; that method creates the ActivityComponentManager under
 * componentLock on first use. The default ViewModel factory is routed through Hilt's activity
 * factory, which wraps the factory the superclass would return.
 */
package app.consent;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class UserConsentBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread reading it outside the lock sees either null or a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UserConsentBaseActivity() {
        addOnContextAvailableListener(new UserConsentActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // double-checked locking: the manager is created once, lazily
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
