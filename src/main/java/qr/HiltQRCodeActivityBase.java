/*
 * Base class for the QR code activity that supplies Hilt injection. The constructor registers a
 * HiltContextListener so injection runs once a context exists. generatedComponent lazily creates
 * one ActivityComponentManager and returns its component, and the default view model factory is
 * wrapped with Hilt's activity factory.
 */
package qr;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltQRCodeActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager created by another
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltQRCodeActivityBase() {
        addOnContextAvailableListener(new HiltContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so that concurrent first callers create only one manager.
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
