package activitybase;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import component.ComponentProvider;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.ViewModelFactories;

public abstract class BaseInjectActivity extends BaseActivity implements ComponentProvider {

  public volatile a_2 componentManager;

  public final Object lock = new Object();
  public boolean injected = false;

  public BaseInjectActivity() {
    // Injection waits until a context is available; ActivityInjector does it once through
    // generatedComponent().
    addOnContextAvailableListener(new ActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field plus the lock make only one manager ever be
    // created, even with concurrent callers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.c();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
