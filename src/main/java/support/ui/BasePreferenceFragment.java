package support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

public abstract class BasePreferenceFragment extends androidx.preference.b_2 implements ik.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;
    /**
     * volatile plus a second null check under componentLock gives one manager even when calls to
     * c() race.
     */
    public volatile f_2 componentManager = null;
    public final Object componentLock = new Object();

    public BasePreferenceFragment() {
        this.injected = false;
    }

    /**
     * Wraps whatever super.getContext() returns the first time; the wrapper is never replaced.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object c() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public Context getContext() {
        // Returns null only while neither a superclass context nor a cached wrapper exists.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public m0_2.b_2 getDefaultViewModelProviderFactory() {
        return gk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Set before the call, so repeated onAttach calls inject once. The cast succeeds only for
        // SupportPreferencesFragment.
        if (!this.injected) {
            this.injected = true;
            ((PreferenceInjector) c()).inject((SupportPreferencesFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // A first attach has no wrapper yet, so the check passes.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null && f_2.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        p.b_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
