/*
 * Base activity that builds its Hilt ActivityComponentManager on first use and injects itself once
 * through a ContextAvailableListener registered in the constructor. The listener reads and sets
 * injected, then calls generatedComponent(). View models get a factory wrapped by Hilt.
 */
package app.di.base;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile is needed for the double-checked locking in generatedComponent(), so other threads see a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true by ContextAvailableListener just before injection, and stays false until then.
     */
    public boolean injected = false;

    public HiltActivity() {
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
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
        // Hands the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
