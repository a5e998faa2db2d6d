/*
 * Base fragment that connects a view-binding fragment to Hilt injection. It wraps the host context
 * and the layout inflater with Hilt's fragment component manager, creates that manager lazily
 * exactly once under a lock, and injects the fragment the first time either onAttach overload
 * runs. The injector casts this to HomeFragment, so any other subclass fails with a
 * ClassCastException on attach.
 */
package app.dashboard.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.connect.ConnectionFragment;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class InjectableBindingFragment<viewBinding extends ViewBinding> extends ConnectionFragment<viewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created from the first non-null host context and then reused by every later getContext call.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so that the unlocked null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject, so a repeated attach does not inject the fragment a second time.
     */
    public boolean injected = false;

    public InjectableBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
    }

    public final void initContextWrapper() {
        // Only the first call creates a wrapper; later calls keep the original one even if the
        // host context has changed.
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((HomeUpdateCallback) generatedComponent()).render((HomeFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: once the manager exists the lock is skipped, and the second
        // check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context there is no context to return, so callers get null.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super.onAttach runs first, so the host context exists when the wrapper is built from it.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive a context wrapped with this fragment's
        // component manager.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A first attach has no wrapper and passes; attaching again to a different activity than
        // the one the wrapper came from fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
