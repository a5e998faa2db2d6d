package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.browser.customtabs.CustomTabsService;

/**
 * The host's part inside the app's sandbox, for the tests that start the program: a device without
 * a custom-tabs browser refuses the bind to one (Robolectric would answer it with a null binder).
 */
public final class Device {
    private Device() {
    }

    public static void prepare(Application app) {
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }
}
