/*
 * Runs one check through AdvertisingIdClient.a for the stored context and publishes the boolean
 * outcome into the static fields of w0_2. It publishes whether or not the check succeeded. Callers
 * construct it with a Context and let CancellableTask drive onExecute. Cancelling does nothing
 * extra.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.w0_2;

import java.io.IOException;

public final class AdIdFetcher extends CancellableTask {
    public Context context;

    public AdIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onExecute() {
        // Starts false, so when any of the four caught exceptions occurs, false is what gets
        // published.
        boolean result = false;
        try {
            result = AdvertisingIdClient.a(this.context);
        } catch (IOException e) {
            n0_2.b(6);
        } catch (IllegalStateException e) {
            n0_2.b(6);
        } catch (GooglePlayServicesNotAvailableException e) {
            n0_2.b(6);
        } catch (GooglePlayServicesRepairableException e) {
            n0_2.b(6);
        }
        // Publish the result under the shared lock.
        synchronized (w0_2.b) {
            // c becomes true even when the call threw, so it marks the check as finished. d holds
            // the outcome. Writing both inside the w0_2.b lock lets any code that also locks
            // w0_2.b see the pair change together.
            w0_2.c = true;
            w0_2.d = result;
        }
        n0_2.b(5);
    }
}
