/*
 * Base for view-binding fragments that get their dependencies from a Hilt fragment component. The
 * component manager is created lazily and shared. getContext and the layout inflater hand out a
 * context wrapped by FragmentComponentManager, so views and lookups see the fragment's component.
 * Both onAttach overloads build that wrapper and then inject, and the injected flag limits
 * injection to one run.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gartedex.ui.auth.signup.verification.VerifyFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import app.dialog.BaseFragment;

public abstract class BaseHiltBindingFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding>
        implements GeneratedComponentManager {
    /**
     * Built once from the host context when first needed and then kept; getContext returns this
     * instead of the raw host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltBindingFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> viewBinder) {
        super(viewBinder);
    }

    // get a component instance
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two racing threads still create only one
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context, before attach or after detach, this returns null instead of
        // wrapping a null base context.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the wrapper belongs to the same activity; attaching
        // to a different activity fails the check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Rebuilds the inflater over a wrapped context, so views inflated by this fragment resolve
        // through its component.
        return LayoutInflater
                .from(FragmentComponentManager.createContextWrapper(localInflater,
                        this));
    }

    public final void ensureContextWrapper() {
        // Builds the wrapper only once; later calls keep the first wrapper even if the base
        // context has changed.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context,
                    this);
        }
    }

    public void injectFragment() {
        if (!injected) {
            // Set before injecting, so a second onAttach skips it. The cast needs the component to
            // implement VerifyFragmentInjector and this instance to be a VerifyFragment, or it
            // throws ClassCastException.
            injected = true;
            ((VerifyFragmentInjector) generatedComponent()).injectVerifyFragment((VerifyFragment) this);
        }
    }
}
