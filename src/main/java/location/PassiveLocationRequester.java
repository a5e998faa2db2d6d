package location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Passive fixes: only those other apps' requests produce, at no cost of its own.
 */
public class PassiveLocationRequester extends LocationRequester {

    public PassiveLocationRequester(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SC_PASSIVE";
    }

    @Override
    protected String provider() {
        return LocationManager.PASSIVE_PROVIDER;
    }
}
