package support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.m0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import app.dialog.BaseFragment;
import vl.q_2;

public abstract class BaseBindingFragment<viewBinding extends d2.a_2> extends BaseFragment<viewBinding> implements ik.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;
    /**
     * volatile lets the unlocked check in c() see a fully built manager. The second check under
     * componentLock keeps it to one instance.
     */
    public volatile f_2 componentManager = null;
    public final Object componentLock = new Object();

    public BaseBindingFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
        this.injected = false;
    }

    /**
     * Built once from the first context and never replaced.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object c() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public Context getContext() {
        // Null only before the first attach. After that the cached wrapper is returned even if the
        // superclass context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public m0_2.b_2 getDefaultViewModelProviderFactory() {
        return gk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the call, so both onAttach overloads and any re-attach inject
        // once. The cast needs a QuickHelpFragment subclass.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) c()).inject((QuickHelpFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // True on the first attach, because no wrapper exists yet.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null && f_2.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        p.b_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
