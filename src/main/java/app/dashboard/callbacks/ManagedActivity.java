/*
 * Base activity that wires Hilt injection: its constructor registers an ActivityInjector, which
 * attaches the component once a context exists, and generatedComponent lazily creates one
 * ActivityComponentManager under a lock. View models come from Hilt's activity factory, which
 * wraps the default one.
 */
package app.dashboard.callbacks;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ManagedActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // The component manager, created lazily.
    public volatile ActivityComponentManager component;

    // The lock guarding creation of the component manager.
    public final Object lock = new Object();

    /*
     * Whether or not we have injected.
     */
    public boolean injected = false;

    public ManagedActivity() {
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from both creating one.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
