package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.browser.customtabs.CustomTabsService;

/**
 * The host's part inside the app's sandbox, for the tests that start the program: a device without
 * a custom-tabs browser refuses the bind to one (Robolectric would answer it with a null binder), and
 * whose active network reaches the internet, as the system has validated (WorkManager's network
 * constraint waits for it).
 */
public final class Device {
    private Device() {
    }

    public static void prepare(Application app) {
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
