/*
 * Hooks the cities fragment into Hilt injection. On attach it wraps the host context, lazily
 * builds the fragment's component and injects the concrete CitiesFragment once. getContext and the
 * layout inflater hand out wrapped contexts, and ViewModels come through Hilt's fragment factory.
 */
package app.locations.cities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.connect.ConnectionFragment;

import com.gartedex.ui.locations.ui.cities.CitiesFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class CitiesBaseFragment<viewBinding extends ViewBinding> extends ConnectionFragment<viewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created once on first use and reused for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject, so the two onAttach overloads, which both call it, inject only once.
     */
    public boolean injected = false;

    public CitiesBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager is built, and the
        // inner test keeps two racing threads from each creating one. The volatile field makes the
        // built manager visible to all threads.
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
        // Without a host context this reports no context, as the plain Fragment would.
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
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting. The cast needs the concrete subclass to be
            // CitiesFragment, or it throws ClassCastException.
            this.injected = true;
            ((CitiesFragmentInjector) generatedComponent()).inject((CitiesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context as well, so views inflated for this fragment see a wrapped
        // context, like getContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet. On a later attach the wrapper
        // must trace back to this same activity, or checkState throws.
        boolean sameActivity = attachedWrapper == null || FragmentComponentManager.findActivity(attachedWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
