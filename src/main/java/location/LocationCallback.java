package location;

import android.location.Location;

/**
 * Receives what a LocationRequester finds: each fix, or why none came.
 */
public interface LocationCallback {

    void onFailed(String error);

    void onNewLocation(Location location);
}
