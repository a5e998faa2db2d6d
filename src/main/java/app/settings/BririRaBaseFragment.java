/*
 * Base fragment that wires BririRaFragment into Hilt. It builds the fragment component on first
 * demand and wraps the host context and the layout inflater so lookups go through that component.
 * Both onAttach overloads call initContext and then injectOnce, and the injected flag turns the
 * second call into a no-op. getContext hands out the wrapper, which initContext creates the first
 * time a host context exists.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.dialog.BaseFragment;

import kotlin.jvm.functions.Function3;

/**
 * Hilt base for BririRaFragment. It builds the component lazily, wraps the context and
 * injects once per instance.
 */
public abstract class BririRaBaseFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;
  public boolean injected = false;
  /**
   * Volatile, so the double-checked locking in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object lock = new Object();

  public BririRaBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> function3) {
    super(function3);

  }

  @Override
  final public Object generatedComponent() {
    // The unlocked check skips locking once the manager exists, and the locked recheck stops two
    // threads from each building a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null without a host context. Otherwise the wrapper is returned and is created on first
    // use.
    if (super.getContext() == null) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so view models can be created with injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapped with this fragment's component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or nested call cannot inject twice.
      injected = true;
      ((FragmentInjector) generatedComponent()).injectInto((BririRaFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Checks the wrapper from before this attach. A first attach passes because the wrapper is
    // null, and any later attach must be to the same activity or checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

}
