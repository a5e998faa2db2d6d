package app.referral;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

public abstract class HiltBaseActivity extends BaseActivity implements ik.b_2 {

    /**
     * Must stay volatile so the unlocked null check in c() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so injection runs as soon as a context exists, before
        // subclass code uses injected fields.
        addOnContextAvailableListener(new ReferAFriendListener(this));
    }


    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object c() {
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
        return gk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
