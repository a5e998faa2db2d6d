/*
 * Adds Hilt injection to a view-binding fragment. A lazily built component manager supplies the
 * component, the base context is wrapped once for the fragment, and both attach callbacks inject
 * at most once between them. getContext, the layout inflater and the default view model factory
 * all go through Hilt's wrappers, so views and view models made here can reach the fragment's
 * component. getViewBinding gives outside listeners a null-returning view of the binding.
 */
package app.auth.token;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gartedex.ui.auth.login.LoginFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseBindingFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends app.dialog.BaseFragment<viewBinding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null until the first attach or getContext call, then kept for the fragment's life.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before injecting, so when both onAttach overloads run the second one skips a repeat
     * injection.
     */
    public boolean injected = false;

    public BaseBindingFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> inflate) {
        super(inflate);
    }

    /**
     * The unsynchronized null check avoids taking the lock once the manager exists. The second
     * check inside the lock stops two threads from each creating a manager.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context null is returned rather than wrapping null.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both attach overloads run the same two steps, and the injected flag keeps injection to a
     * single call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * The parent's inflater is rewrapped so that inflated views can reach the fragment's
     * component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * This calls super.getContext rather than this.getContext, since the override calls back into
     * this method.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((LoginFragmentInjector) generatedComponent()).inject((LoginFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper that already exists must belong to the activity now attaching. The check fails
        // when a fragment is attached again to a different activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * The binding between onCreateView and onDestroyView, else null; listeners outside the
     * fragment read it here (BaseFragment's binding throws outside the view's life).
     */
    public final viewBinding getViewBinding() {
        try {
            return getBinding();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
