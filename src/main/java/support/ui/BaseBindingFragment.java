/*
 * Adds Hilt injection to a base fragment that builds its views through view binding. On attach, it
 * wraps the host context in a fragment-scoped wrapper and checks that the fragment is not attached
 * to a different activity. It then injects once through a component built lazily. getContext and
 * the layout inflater hand out wrapped contexts, so lookups from the fragment and its views go
 * through the fragment's component.
 */
package support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.dialog.BaseFragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * The type parameter is the binding type produced by the inflater function passed to the
 * constructor.
 */
public abstract class BaseBindingFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and then kept; onAttach(Activity) uses it to detect a different host
     * activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set just before injecting, so repeated attach callbacks inject only once.
     */
    public boolean injected;
    /**
     * volatile lets the unlocked check in generatedComponent() see a fully built manager. The second check under
     * componentLock keeps it to one instance.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();

    /**
     * bindingInflater takes an inflater, a parent and an attach flag and returns the binding; it
     * is passed to the superclass unchanged.
     */
    public BaseBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the superclass context, not this class's getContext, which would call back
            // into this method.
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
        // The manager is built once; each call asks it for the component.
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null while the superclass has no context, before attach or after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, which view models requested
        // without an explicit factory go through.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component is cast to FragmentInjector and this to QuickHelpFragment, so the instance
     * must be a QuickHelpFragment.
     */
    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so an exception from injection leaves it true and
            // no retry happens.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((QuickHelpFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Only a wrapper kept from an earlier attach can mismatch; on a first attach it is null
        // and the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Fails when the fragment is attached again to another activity, because the kept wrapper
        // still points to the old one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach; the injected flag limits this to a
        // single injection.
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
        // Wraps the superclass inflater's context so views inflated here resolve through this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
