/*
 * Base fragment that adds Hilt injection to a ConnectionFragment with view binding. On attach it
 * wraps the host context in a fragment component wrapper and then injects the instance once,
 * through the generated component cast to LocationsFragmentInjector. getContext and the layout
 * inflater both expose the wrapped context, and ViewModels get Hilt's default factory. The
 * component manager is created lazily with double-checked locking.
 */
package app.locations.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gartedex.ui.locations.ui.LocationsFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.connect.ConnectionFragment;
import kotlin.jvm.functions.Function3;

public abstract class HiltBindingFragment<viewBinding extends ViewBinding> extends ConnectionFragment<viewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and then reused; onAttach(Activity) checks that a later attach uses
     * the same activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes inject run at most once per instance, although both onAttach overloads call
     * injectIfNeeded.
     */
    public boolean injected = false;

    public HiltBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Wraps super.getContext() only the first time; later calls keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context this returns null instead of wrapping null.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs. The cast to LocationsFragment means only that
            // subclass can be injected here.
            injected = true;
            ((LocationsFragmentInjector) generatedComponent()).inject((LocationsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a wrapped context, so views this fragment inflates see the
        // Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the wrapper's activity is the one being attached;
        // attaching a kept instance to a different activity fails with IllegalStateException.
        boolean hilt_managers_wrappers_fragment =
                ((wrapper == null) || (FragmentComponentManager.findActivity(wrapper) == activity));
        Preconditions.checkState(hilt_managers_wrappers_fragment, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
