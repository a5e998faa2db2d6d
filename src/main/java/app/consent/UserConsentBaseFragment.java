/*
 * Base fragment that gives a Hilt-injected UserConsentFragment its component, context and
 * inflater. On attach it wraps the host context once with FragmentComponentManager, then injects
 * itself through UserConsentFragmentEntryPoint; getContext and onGetLayoutInflater hand out the
 * wrapped context instead of the plain host context. generatedComponent builds the
 * FragmentComponentManager lazily under componentLock, and the injected flag limits injection to
 * one call across both onAttach overloads.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment;
import androidx.viewbinding.ViewBinding;

import com.gartedex.ui.permissions.userconsent.UserConsentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function3;

public abstract class UserConsentBaseFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding>
        implements GeneratedComponentManager<Object> {
    /**
     * Built from the first host context and never cleared, so it outlives detach and is reused on
     * a later attach.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UserConsentBaseFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> factory) {
        super(factory);
    }

    @Override
    public final Object generatedComponent() {
        // double-checked locking: the manager is created once, lazily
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
        // Without a host context, before attach or after detach, this returns null instead of
        // wrapping a null context.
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
        // super.onAttach runs first so super.getContext() is set when the wrapper is built, and
        // injection happens during attach, before onCreate.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's Hilt context wrapper as their
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reached only once a host context exists: from onAttach, or from getContext after its
            // null check.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        if (!injected) {
            // Setting the flag before injecting keeps the other onAttach overload, which the
            // platform also calls, from injecting twice; the cast needs this to be a
            // UserConsentFragment.
            injected = true;
            ((UserConsentFragmentEntryPoint) generatedComponent()).inject((UserConsentFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A kept wrapper must belong to the same activity; reattaching to a different activity
        // throws here, since the wrapper and component from the first attach would otherwise be
        // reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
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
