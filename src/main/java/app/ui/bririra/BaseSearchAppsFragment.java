/*
 * Adds component injection to a view-binding BaseFragment used by the search-apps screen.
 * generatedComponent builds a FragmentComponentManager lazily under LOCK. The host context and the
 * layout inflater are wrapped with it, and on attach the fragment is injected once through
 * SearchAppsInjector. View models come from Hilt's fragment factory wrapped around the inherited
 * one.
 */
package app.ui.bririra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment;
import androidx.viewbinding.ViewBinding;

import com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class BaseSearchAppsFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager<Object> {

    /**
     * Volatile for the double-checked creation in generatedComponent; it stays null until the
     * first component request.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object LOCK = new Object();
    /**
     * Created from the first non-null host context and kept, so a later context never replaces it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before the injector call, so inject runs at most once per instance even if that call
     * throws.
     */
    public boolean injected = false;

    public BaseSearchAppsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> inflate) {
        // The binding inflater is handed to BaseFragment unchanged.
        super(inflate);
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            synchronized (LOCK) {
                // Re-checked under the lock so that two threads that both saw null build only one
                // manager.
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context this returns null, as a plain fragment would.
        if (super.getContext() == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            SearchAppsInjector injector = (SearchAppsInjector) generatedComponent();
            // The cast requires the concrete class to be SearchAppsFragment, or it throws
            // ClassCastException.
            injector.injectSearchApps((SearchAppsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped first, so getContext already returns the wrapper while injection
        // runs.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater sits on a component context wrapper, so views inflated for this
        // fragment get that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because contextWrapper is still null. A reattach passes only
        // with the same activity; otherwise it throws IllegalStateException with the
        // retained-fragment message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        initContext();
        inject();
    }
}
