/*
 * Implements the e_2.b_2 callback pair. The constructor keeps nothing of the LocationAvailability
 * it receives, and a only casts its argument to q8.l_2.
 */
package location.internal;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements com.google.android.gms.common.api.internal.e_2.b_2 {

    public LocationAvailabilityNotifier(LocationAvailability locationAvailability) {
    }

    @Override
    public final void a(Object locationResultListener) {
        q8.l_2 listener = (q8.l_2) locationResultListener;
    }

    @Override
    public final void b() {
    }

}
