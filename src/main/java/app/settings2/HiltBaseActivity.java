package app.settings2;

import androidx.lifecycle.m0_2;

import app.ui.base.BaseActivity;

/**
 * Activity base that builds its component lazily and injects itself through a context-available
 * listener.
 */
public abstract class HiltBaseActivity extends BaseActivity
        implements ik.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new SettingsInjectListener(this));
    }

    @Override
    public final Object c() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock makes sure only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public m0_2.b_2 getDefaultViewModelProviderFactory() {
        return gk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
