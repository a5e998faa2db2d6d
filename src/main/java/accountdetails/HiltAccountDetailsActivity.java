/*
 * Base activity that connects the account-details screen to Hilt. Its constructor registers a
 * ContextListener, so injection runs as soon as a context exists. The component manager is created
 * lazily on first request. View models get a factory that can build Hilt-provided instances.
 */
package accountdetails;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAccountDetailsActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    /**
     * Read and set by ContextListener so that injection runs only once.
     */
    public boolean injected;

    public HiltAccountDetailsActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second check, inside the
        // lock, stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory, so Hilt view models and plain ones can both be
        // created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
