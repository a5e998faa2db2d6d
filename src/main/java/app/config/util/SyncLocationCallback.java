/*
 * Bridges an asynchronous location request to the polling loop in requestSyncOneTimeLocation2
 * through one-element arrays shared with the caller. A new location goes into locations[0] and a
 * failure sets finished[0], and the caller polls both slots while it waits.
 */
package app.config.util;

import android.location.Location;

import location.LocationCallback;
import location.LocationRequester;

public final class SyncLocationCallback implements LocationCallback {

    public final LocationRequester helper;
    public final Location[] locations;
    public final boolean[] finished;

    public SyncLocationCallback(LocationRequester helper, Location[] locations, boolean[] finished) {
        this.helper = helper;
        this.locations = locations;
        this.finished = finished;
    }

    @Override
    public void onFailed(String error) {
        Logger2.logMessage("@ LocationUtils:requestSyncOneTimeLocation:onFailed: " + helper.getName() + " | " + error);
        finished[0] = true;
    }

    @Override
    public void onNewLocation(Location location) {
        Logger2.logMessage("LocationUtils:requestSyncOneTimeLocation:onNewLocation: " + helper.getName() + " | " + location);
        // finished is left unset here, because the caller's loop already stops on a non-null
        // location.
        locations[0] = location;
    }
}
