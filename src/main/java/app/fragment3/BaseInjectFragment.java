/*
 * Makes a preference fragment injectable through a Hilt-style fragment component. The component
 * manager is created lazily under double-checked locking, and the host context is wrapped once so
 * that both getContext and the layout inflater expose a component-aware context. Either onAttach
 * overload builds that wrapper and then injects once. Injection casts the component to
 * PreferencesFragmentInjector and the instance to AdvancedPreferenceFragment, so it expects that
 * concrete type.
 */
package app.fragment3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import preferences.PreferencesFragmentInjector;

public abstract class BaseInjectFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseInjectFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating their own manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null, and null is returned instead of
        // building a wrapper around nothing.
        if (super.getContext() == null) {
            return null;
        }
        assertHasParentActivity();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only on the first call; later calls keep it, even if the base context
     * changes. It needs a non-null base context, so it is only called after attach or after the
     * null check in getContext.
     */
    public final void assertHasParentActivity() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    /**
     * Both onAttach overloads can fire for one attach. The flag is set before inject so the
     * component injects this instance only once.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((PreferencesFragmentInjector) generatedComponent()).inject((AdvancedPreferenceFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        assertHasParentActivity();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that can reach the fragment's component,
        // rather than the plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                inflater,
                this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is bound to the first activity. Attaching again to a different activity
        // fails here instead of silently keeping the stale wrapper.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        assertHasParentActivity();
        injectIfNeeded();
    }

}
