/*
 * The injection entry point ContextAvailableListener expects on the activity's generated
 * component.
 */
package app.ui.base2;

import com.gartedex.ui.settings.ui.general.language.LanguageActivity;

public interface LanguageActivityInjector {
	void injectLanguageActivity(LanguageActivity languageActivity);
}
