package app.settings2;

import com.gartedex.ui.settings.SettingsActivity;

/**
 * The object returned by generatedComponent() is cast to this type and used to inject the activity.
 */
public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
