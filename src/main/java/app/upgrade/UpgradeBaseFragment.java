/*
 * Hooks the plans bottom sheet into Hilt injection on top of BaseBottomSheet. On attach it wraps
 * the host context, lazily builds the fragment's component and injects the concrete
 * PlansBottomSheetFragment once. getContext and the layout inflater hand out wrapped contexts, and
 * ViewModels come through Hilt's fragment factory.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.dialog.BaseBottomSheet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class UpgradeBaseFragment<viewBinding extends ViewBinding> extends BaseBottomSheet<viewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Built once on first use and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag lets only the first call do the
     * injecting.
     */
    public boolean injected = false;

    public UpgradeBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> function3) {
        super(function3);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock once the manager is built, and
        // the inner one stops two racing threads from each creating one. The volatile field makes
        // the result visible across threads.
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
        // With no host context, null is returned, as before attach.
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
        // The flag is set before the injector runs. The cast requires this object to be a
        // PlansBottomSheetFragment, else it throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((UpgradeFragmentInjector) generatedComponent()).inject((PlansBottomSheetFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapped context too, in step with getContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // True on the first attach, when no wrapper exists. On a later attach the wrapper must
        // resolve to this same activity, or checkState throws with the message below.
        boolean z = contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
