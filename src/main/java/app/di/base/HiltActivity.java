package app.di.base;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class HiltActivity extends BaseActivity implements ik.b_2 {
    /**
     * Volatile is needed for the double-checked locking in c(), so other threads see a fully built
     * manager.
     */
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object c() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
