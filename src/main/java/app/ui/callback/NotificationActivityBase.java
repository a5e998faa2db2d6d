/*
 * Base activity that wires Hilt injection: the constructor registers a NotificationContextListener
 * that injects once the context exists, generatedComponent lazily builds the activity component,
 * and view models come from a Hilt-aware factory.
 */
package app.ui.callback;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class NotificationActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager
     * without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by NotificationContextListener so that injection runs at most once.
     */
    public boolean injected;

    public NotificationActivityBase() {
        this.injected = false;
        addOnContextAvailableListener(new NotificationContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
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
