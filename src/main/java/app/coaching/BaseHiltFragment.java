/*
 * Adds component injection to a fragment. generatedComponent builds a FragmentComponentManager
 * lazily under LOCK, and inject casts its component to OnboardingInjector to inject the
 * CoachingFragment subclass once. Both onAttach overloads wrap the host context before injecting,
 * and the Activity overload also rejects reattachment to a different activity. Layout inflation
 * and view-model creation go through Hilt wrappers around the inherited inflater and factory.
 */
package app.coaching;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile, so the double-checked read in generatedComponent sees a fully built manager
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object LOCK = new Object();
    /**
     * Built from the first non-null host context and then kept; getContext returns it in place of
     * the raw context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Guards inject; it is set before the injector call, so a failing call is not repeated.
     */
    public boolean injected = false;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            synchronized (LOCK) {
                // The check is repeated under the lock so that two threads that both saw null
                // still create only one manager.
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call delegates to the same manager instance once it exists.
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context callers get null, as they would from a plain fragment.
        if (super.getContext() == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is handed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            OnboardingInjector injector = (OnboardingInjector) generatedComponent();
            // The cast requires the concrete subclass to be CoachingFragment, or it throws
            // ClassCastException.
            injector.injectOnboarding((CoachingFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initContext runs before inject, so getContext already returns the wrapper while
        // injection runs.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on top of a component context wrapper around the inherited
        // inflater, so views inflated for this fragment get that wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because contextWrapper is still null. A later attach passes only
        // with the same activity; a different activity throws IllegalStateException, because the
        // wrapper still points at the old activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        initContext();
        inject();
    }
}
