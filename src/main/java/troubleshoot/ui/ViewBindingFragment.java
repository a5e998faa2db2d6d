/*
 * Hilt base for the troubleshoot fragment, which also inflates a view binding through
 * BaseFragment. It lazily creates one fragment component manager and wraps the host context once,
 * so getContext and the layout inflater hand out the Hilt-aware wrapper. It routes default view
 * model creation through Hilt's factory and injects the concrete fragment once on attach.
 */
package troubleshoot.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment;

import com.gartedex.ui.troubleshoot.ui.TroubleshootFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class ViewBindingFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager<Object> {

    public ViewBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingInflater) {
        super(bindingInflater);
    }

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Created on first use from the fragment's raw context and kept afterwards; the
     * onAttach(Activity) check compares later attachments against it.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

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

    @Override
    public Context getContext() {
        // Returns null while detached.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapped context lets views built from this inflater reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Re-attaching to a different activity while a wrapper exists fails this check, because
        // the wrapper is bound to the first activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext because this class's getContext calls initContextWrapper,
            // which would recurse while the wrapper is still null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        // Both onAttach overloads call inject, and this flag keeps it from running twice. The cast
        // means only a TroubleshootFragment can use this base.
        if (!injected) {
            injected = true;
            TroubleShootInjector injector =
                    ((TroubleShootInjector) generatedComponent());
            injector.injectFragment(((TroubleshootFragment) this));
        }
    }
}
