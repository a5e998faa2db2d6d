/*
 * Base fragment that wires Hilt injection into a view-binding fragment. On attach it wraps the
 * host context in Hilt's fragment context wrapper and injects the fragment once through the
 * generated component. The component manager is created lazily under a lock on first request.
 * getContext and the layout inflater both hand out Hilt-wrapped contexts, so objects built from
 * them see the fragment's component. Injection casts this instance to SearchFragment and the
 * component to SearchFragmentInjector.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.gartedex.ui.locations.ui.search.SearchFragment;

import app.connect.ConnectionFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class InjectableBindingFragment<viewBinding extends ViewBinding> extends ConnectionFragment<viewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and never cleared, so later attaches reuse it;
     * onAttach(Activity) rejects a different host activity.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to a single run when either onAttach overload runs, or when an attach
     * repeats.
     */
    public boolean injected = false;

    public InjectableBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set before the inject call, so a later attach skips injection even if
            // this one threw. The casts fail unless the component implements
            // SearchFragmentInjector and this is a SearchFragment.
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while not attached; otherwise it returns the Hilt wrapper, which it creates
        // here if onAttach has not done so yet.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's helper, which uses it as the delegate when building
        // this fragment's view-model factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that carries the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached wrapper is tied to the first host activity and is never rebuilt, so a second
        // attach to another activity is refused.
        Preconditions.checkArgument(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
