/*
 * Base activity that lazily creates one Hilt activity component manager and hands out its
 * component. It routes default view-model creation through Hilt's activity factory. Its
 * constructor registers a ContextAvailableListener, so injection runs once a context exists.
 */
package app.ui.base2;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock stops concurrent first calls from creating two.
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

	public final Object lock = new Object();
	public volatile ActivityComponentManager componentManager;
	/**
	 * Set by ContextAvailableListener just before it injects, so repeat callbacks skip injection.
	 */
	public boolean injected = false;

	public InjectableActivity() {
		addOnContextAvailableListener(new ContextAvailableListener(this));
	}
}
