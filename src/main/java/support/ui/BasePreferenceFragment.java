/*
 * Adds Hilt injection to a preference-screen fragment. Attaching creates a context wrapper once,
 * rejects a reattach to a different activity, and injects once through a component built lazily.
 * getContext and the layout inflater then supply wrapped contexts that are tied to this fragment.
 */
package support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BasePreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and kept, so onAttach(Activity) can compare its activity with a new
     * host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Guards injection so it runs at most once per instance.
     */
    public boolean injected;
    /**
     * volatile plus a second null check under componentLock gives one manager even when calls to
     * generatedComponent() race.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();

    public BasePreferenceFragment() {
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses the superclass context, because the overridden getContext calls back into this
            // method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the component from the single manager on each call.
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while there is no superclass context.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory for view models requested without
        // an explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Casts the component to PreferenceInjector and this to SupportPreferencesFragment, so the
     * instance must be that subclass.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PreferenceInjector) generatedComponent()).inject((SupportPreferencesFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means a first attach, which always passes; otherwise the earlier activity
        // must be the same one.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag makes this a no-op when the other onAttach overload has already
        // injected.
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
        // Views inflated through this inflater get a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
