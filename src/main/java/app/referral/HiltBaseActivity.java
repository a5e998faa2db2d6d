/*
 * Base activity that wires Hilt injection into the screen. The constructor registers a listener
 * that, once a context is available, asks generatedComponent() for the activity component and
 * injects into it. The component manager is built on first demand under componentLock and then
 * shared. The injected flag keeps injection from running twice. The default ViewModel factory is
 * routed through Hilt's activity factory.
 */
package app.referral;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Must stay volatile so the unlocked null check in generatedComponent() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true by ReferAFriendListener before it injects, so a repeated context-available
     * callback skips injection.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ReferAFriendListener(this));
    }


    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
