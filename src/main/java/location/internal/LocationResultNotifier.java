/*
 * Holds one LocationResult and, through the e_2.b_2 method a, casts its argument to q8.l_2 and
 * passes the result to that listener's a. b does nothing.
 */
package location.internal;

import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements com.google.android.gms.common.api.internal.e_2.b_2 {


    public final LocationResult locationResult;

    public LocationResultNotifier(LocationResult result) {
        locationResult = result;
    }

    @Override
    public final void a(Object locationResultListener) {
        ((q8.l_2) locationResultListener).a(locationResult);
    }

    @Override
    public final void b() {
    }

}
