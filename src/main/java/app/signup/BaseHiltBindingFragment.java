package app.signup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment;

import com.gartedex.ui.auth.signup.SavedEmailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import kotlin.jvm.functions.Function3;

/**
 * Base for fragments that create their component lazily and inject themselves once. inject casts
 * this to SavedEmailFragment, so any other subclass fails with ClassCastException.
 */
public abstract class BaseHiltBindingFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingFactory) {
        super(bindingFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Second check under componentLock, with the volatile field, lets concurrent callers
        // create only one instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context null is returned. Otherwise callers get the wrapper, not the
        // raw context.
        if (super.getContext() == null) {
            return null;
        }
        injectContextWrapper();
        return componentContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called when the fragment is attached to a {@link Context}.
     *
     * @param context
     *         The context being attached to the fragment
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextWrapper();
        inject();
    }

    /**
     * Called when the fragment is attached to an {@link Activity}.
     *
     * @param activity
     *         The activity being attached to the fragment
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Re-attaching is allowed only to the same activity the wrapper was built from.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive the fragment's context wrapper.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void injectContextWrapper() {
        // Built once from the first attach context. Later attaches reuse it.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Inject the Fragment when the Fragment is attached to the parent Activity.
     */
    public void inject() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((SavedEmailFragmentComponent) generatedComponent()).injectSavedEmailFragment((SavedEmailFragment) this);
        }
    }

    /**
     * The binding between onCreateView and onDestroyView, else null; listeners outside the
     * fragment read it here (BaseFragment's binding throws outside the view's life).
     */
    public final T getViewBinding() {
        try {
            return getBinding();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
