/*
 * Runnable that looks up the device's advertising ID info and reports either the result or the
 * failure to a single callback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetcher implements Runnable {
    public final Context context;
    public final com.google.android.gms.internal.ads.c1_2 callback;

    @Override
    public final void run() {
        // getAdvertisingIdInfo blocks while it talks to Google Play services, so run belongs on a
        // background thread. On the main thread it throws IllegalStateException, which the catch
        // below handles.
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            callback.a(info);
            return;
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException re) {
            // Every caught failure goes to callback.c, and then n0_2.b is called with 6. No
            // checked failure escapes run, so the callback always hears exactly once.
            callback.c(re);
            com.google.android.gms.internal.ads.n0_2.b(6);
            return;
        }
    }

    public AdvertisingIdFetcher(Context context, com.google.android.gms.internal.ads.c1_2 callback) {
        this.context = context;
        this.callback = callback;
    }
}
