/*
 * Runs on its own thread as the fallback when no new fix arrives in time. It sleeps for
 * service.lastTime milliseconds, then replays the stored location into the listener. If nothing is
 * stored, it asks the data writer to stop with code 1, but only when location is required. An
 * interrupt during the sleep ends the task silently, and that is how a newer fix cancels it.
 */
package app.passive;

import android.location.Location;

import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

public class LocationTimeoutTask implements Runnable {

    public final PassiveMeasurementsService service;

    public LocationTimeoutTask(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            Logger2.logMessage("! MainHandlerThread::timeoutThread: " + service.lastTime + " ms. - WORKING...");
            // lastTime is in milliseconds; for example, a configured 20 s valid-location time
            // becomes 20000 ms. LocationUpdateListener interrupts this thread when it starts a
            // replacement, which lands in the empty InterruptedException catch.
            Thread.sleep(service.lastTime);
            Logger2.logMessage("! MainHandlerThread::timeoutThread: " + service.lastTime + " ms. - DONE!");

            Location loc = LocationUtils.getStoredLocation(service.getApplicationContext());

            // The null check on the listener guards a service whose listener was never set.
            if (loc != null && service.locationListener != null) {
                NetworkUtils.logEvent2(service.getApplicationContext(), "PMServ_db_location_2");
                Logger2.logMessage("@ PassiveMeasurementsService: PMServ_db_location_2");
                service.locationListener.onNewLocation(loc);
            } else {
                if (PassiveMeasurementsService.enabled) {
                    service.dataWriter.requestStop(1);
                } else {
                    Logger2.logMessage("! MainHandlerThread::timeoutThread:: Location is not required");
                }
            }
        } catch (InterruptedException e) {
            // NOOP
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        } finally {
            Logger2.logMessage("MainHandlerThread::TimeoutThread - EXIT");
        }
    }
}
