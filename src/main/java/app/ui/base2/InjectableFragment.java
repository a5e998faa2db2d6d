/*
 * Base preference fragment that wraps its host context in a Hilt fragment context wrapper and
 * lazily creates one fragment component manager. It injects itself when attached. Both onAttach
 * overloads build the wrapper before injecting. getContext and onGetLayoutInflater then hand out
 * wrapped contexts, so code inside the fragment sees the component-aware context. View-model
 * creation goes through Hilt's fragment factory.
 */
package app.ui.base2;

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

	@Override
	public Context getContext() {
		// Returns null while detached instead of wrapping a null context.
		if (super.getContext() == null) {
			return null;
		}
		initContextWrapper();
		return baseContext;
	}

	public final void initContextWrapper() {
		// The wrapper is built once from the first attached context and cached. Later attaches
		// reuse it, which is why onAttach(Activity) checks that the activity matches.
		if (baseContext == null) {
			Context base = super.getContext();
			baseContext = FragmentComponentManager.createContextWrapper(base, this);
		}
	}

	/**
	 * The flag makes a second onAttach skip injection. This must be a LanguageFragment and its
	 * component a FragmentInjector, or the casts throw.
	 */
	public void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((FragmentInjector) generatedComponent()).injectFragment((LanguageFragment) this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Context context = baseContext;
		boolean sameActivity;
		// sameActivity is false only when a wrapper already exists and
		// FragmentComponentManager.findActivity gives something other than this activity.
		if (context != null && FragmentComponentManager.findActivity(context) != activity) {
			sameActivity = false;
		} else {
			sameActivity = true;
		}
		// Example: the first attach to activity A caches a wrapper. A later attach to activity B
		// finds A, not B, so sameActivity is false and checkState throws.
		Preconditions.checkState(
				sameActivity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater's context so views inflated here get the component-aware context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}


	public final Object lock = new Object();
	public volatile FragmentComponentManager componentManager;
	public ContextWrapper baseContext;
	public boolean injected = false;


	@Override
	public final Object generatedComponent() {
		// Same double-checked locking as in InjectableActivity, keyed on this fragment's own lock.
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
}
