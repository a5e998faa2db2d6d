package app.ui.base2;

import androidx.lifecycle.m0_2;

import app.ui.base.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements ik.b_2 {

	@Override
	public final Object c() {
		// Double-checked locking: the volatile read skips the lock once set, and the lock stops
		// two managers being built.
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		return componentManager.c();
	}

	@Override
	public m0_2.b_2 getDefaultViewModelProviderFactory() {
		return gk.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	public final Object lock = new Object();
	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public boolean injected = false;

	public InjectableActivity() {
		// Injection waits until a context is available.
		addOnContextAvailableListener(new ContextAvailableListener(this));
	}
}
