package app.dashboard.callbacks;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import components.ComponentManager;
import factories.ViewModelFactories;

public abstract class ManagedActivity extends BaseActivity implements ComponentManager {

    // The component manager, created lazily.
    public volatile dagger.hilt.android.internal.managers.a_2 component;

    // The lock guarding creation of the component manager.
    public final Object lock = new Object();

    /*
     * Whether or not we have injected.
     */
    public boolean injected = false;

    public ManagedActivity() {
        // Registered in the constructor so that injection runs on the first context-available
        // callback.
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. volatile publishes the finished manager to other threads, and
        // the second check under the lock stops two threads from each creating one.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return component.c();

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
