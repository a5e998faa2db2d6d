package speedsdk;

import android.content.Context;

import app.network.NetworkHelper;

/**
 * Entry of the speed test SDK. Binds it to the application: the request queue that its server
 * list and results go through is made here, on the application context, before the first test.
 */
public final class SpeedTestSdk {

    private SpeedTestSdk() {
    }

    public static void initialize(Context context) {
        NetworkHelper.getInstance(context.getApplicationContext());
    }
}
