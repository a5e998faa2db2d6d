/*
 * Base activity that wires Hilt into its lifecycle. The constructor registers an ActivityInjector,
 * which calls generatedComponent once a context exists. That method lazily builds a single
 * ActivityComponentManager and returns its component. The default view-model factory is wrapped by
 * Hilt's activity factory.
 */
package activitybase;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInjectActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();
  public boolean injected = false;

  public BaseInjectActivity() {
    addOnContextAvailableListener(new ActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field plus the lock object ensure that only one manager
    // is built, even if two threads arrive together, while later calls skip the lock.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
