/*
 * Base activity that builds its activity component lazily. The constructor registers an
 * ActivityContextListener, which injects the concrete activity once a context is available. The
 * ActivityComponentManager is created once under LOCK, and view models come from Hilt's activity
 * factory wrapped around the inherited one.
 */
package app.coaching;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseOnboardingActivity extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object LOCK = new Object();
    /**
     * ActivityContextListener reads and sets this flag and skips injection once it is true.
     */
    public boolean injected = false;

    public BaseOnboardingActivity() {
        // Registered in the constructor so the listener is in place before any context-available
        // callback fires.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            synchronized (LOCK) {
                if(componentManager == null) {
                    // The second null check under LOCK ensures concurrent first calls share a
                    // single manager.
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
