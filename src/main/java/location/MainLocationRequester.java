package location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Active fixes: GPS when it is on, else the network provider.
 */
public class MainLocationRequester extends LocationRequester {

    public MainLocationRequester(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SC_MAIN";
    }

    @Override
    protected String provider() {
        if (locationManager == null) {
            return null;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
    }
}
