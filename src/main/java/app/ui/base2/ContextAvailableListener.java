/*
 * Injects dependencies into its activity the first time the activity's context becomes available,
 * using the language-activity injector taken from the activity's generated component.
 */
package app.ui.base2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.settings.ui.general.language.LanguageActivity;

public class ContextAvailableListener implements OnContextAvailableListener {

	public final InjectableActivity activity;

	@Override
	public void onContextAvailable(Context context) {
		InjectableActivity owner = activity;
		// Setting the flag first makes later callbacks skip injection. The owner must be a
		// LanguageActivity and its component must implement LanguageActivityInjector, or the casts
		// throw.
		if (!owner.injected) {
			owner.injected = true;
			((LanguageActivityInjector) owner.generatedComponent()).injectLanguageActivity((LanguageActivity) owner);
		}
	}

	public ContextAvailableListener(InjectableActivity activity) {
		this.activity = activity;
	}
}
