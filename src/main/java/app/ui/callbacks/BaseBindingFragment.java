/*
 * Adds Hilt component handling to a view-binding fragment. The component manager is created on
 * first use, the fragment's context and layout inflater are wrapped by FragmentComponentManager,
 * and injection runs once on attach. Injection casts the generated component to
 * InAppPurchaseCallback and passes this fragment as an InAppPurchaseFragment, so a subclass that
 * is not an InAppPurchaseFragment fails with ClassCastException when attached. Both onAttach
 * overloads run in the same order: super, then the wrapper, then injection.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.lifecycle.InAppPurchaseBaseFragment;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseBindingFragment<viewBinding extends ViewBinding>
        extends InAppPurchaseBaseFragment<viewBinding>
        implements GeneratedComponentManager<Object> {

    /**
     * Created once by initContext from super's context and reused afterwards, including by
     * getContext.
     */
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set before the callback runs, so later attaches skip injection even if the callback threw.
     */
    public boolean injected = false;

    public BaseBindingFragment(final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> qVar) {
        super(qVar);
    }

    // Lazily creates the Hilt component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((InAppPurchaseCallback) generatedComponent())
                    .onFragmentAttached((InAppPurchaseFragment) this);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's factory so view models can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = this.contextWrapper;
        // A repeat attach is allowed only to the same activity the existing wrapper came from,
        // because the wrapper is never rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Returns null whenever super has no context; otherwise the wrapper is returned.
        if (super.getContext() == null) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context wrapped with this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            // Callers reach this only once super has a context: from onAttach, or from getContext
            // after its null check.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }
}
