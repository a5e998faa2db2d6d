package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import app.dialog.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

/**
 * Hilt base for a view-binding fragment. The component is built on first use, and injection runs
 * once when the fragment attaches.
 */
public abstract class HiltDialogFragmentBase<viewBinding extends ViewBinding>
extends BaseFragment<viewBinding>
implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltDialogFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> inflate) {
        super(inflate);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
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
        // Without a base context null is returned instead of wrapping null.
        if (super.getContext() == null) {
            return null;
        }
        // The wrapper is created once and never cleared, so it is still returned after detach.
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so the base context exists before the wrapper is built around it.
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment, so Hilt views inflated here resolve
        // against this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Only a UserOnBoardingFragment subclass can pass the cast below. The flag is set before
     * injecting, so the two onAttach overloads inject only once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((OnboardingFragmentListener)this.generatedComponent()).onFragment((UserOnBoardingFragment)this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity would keep the old wrapper, so
        // this check fails at once in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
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
