/*
 * Base for view-binding fragments injected by Hilt. It lazily builds a FragmentComponentManager
 * and wraps the host context once in a Hilt context wrapper, which getContext and layout inflation
 * hand out. On attach it injects a single time, casting the component to SignUpWithEmailInjector
 * and itself to SignUpWithEmailFragment. The default ViewModel factory is routed through Hilt, and
 * getViewBinding gives null instead of throwing outside the view's life.
 */
package signup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment;

import app.dialog.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

public abstract class BaseViewBindingFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public BaseViewBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingFactory) {
    super(bindingFactory);
  }

  /**
   * Created on the first attach or getContext call and then kept, so later attaches reuse the
   * wrapper of the first host.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set before the inject call so repeated onAttach calls inject at most once per instance.
   */
  public boolean injected = false;

  public final Object lock = new Object();

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Without a host context, before attach or after detach, this returns null. Otherwise it
   * returns the wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a later attach the existing wrapper must belong to the same activity, else checkState
    // throws IllegalStateException. On the first attach the wrapper is still null, so the check
    // passes.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // This overload skips the same-activity check; it only ensures the wrapper exists and runs
    // injection.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SignUpWithEmailInjector) generatedComponent()).inject((SignUpWithEmailFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters from this fragment get a Hilt wrapper around their context, so views it inflates
    // receive that wrapper as their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
