/*
 * Preference fragment base that wires Hilt injection by hand. It lazily builds a
 * FragmentComponentManager, wraps the host context for Hilt, and injects itself once on attach.
 * Both onAttach overloads call super, then ensureContext, then injectIfNeeded, so the wrapper
 * exists before the component is used. The layout inflater and the default view-model factory also
 * go through Hilt's helpers.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;

  /**
   * Volatile, so the double-checked read in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so a later attach through either overload skips injection.
   */
  public boolean injected = false;

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent() {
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
    // Returns null when there is no host context, as before attach or after detach.
    if (super.getContext() == null) {
      return null;
    } else {
      this.ensureContext();

      return this.contextWrapper;
    }
  }

  public final void ensureContext() {
    if (this.contextWrapper == null) {
      // Built once and not cleared here; onAttach checks that a later attach uses the same
      // activity.
      Context context = super.getContext();
      this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  public void injectIfNeeded() {
    if (!this.injected) {
      this.injected = true;

      ((FragmentInjector) this.generatedComponent()).inject((CommunitySupportFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // Wrapping the inflater gives views inflated here the Hilt fragment context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = this.contextWrapper;

    // Attaching to a different activity fails here, because the stored wrapper belongs to the old
    // one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    this.ensureContext();

    this.injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContext();
    this.injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
