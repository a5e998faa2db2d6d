/*
 * Watchdog loop on its own thread. Each round bumps errorCount and checks whether collection
 * should stop, killing the service and exiting if so. Otherwise it sleeps one minute, logs config
 * values, checks again, then calls checkLocation2 and restarts passive location updates if they
 * are not running. Last, it sends the counter to every registered client, dropping any client
 * whose Messenger throws RemoteException.
 */
package app.passive;

import android.os.Message;
import android.os.RemoteException;

import app.config.util.Logger2;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

public class ObserverThreadTask implements Runnable {

    public final PassiveMeasurementsService service;

    public ObserverThreadTask(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void run() {

        // Thread.interrupted clears the flag as it reads it. An interrupt from
        // PassiveServiceStarter, which replaces this thread, ends the loop here or in the sleep
        // below.
        while (!Thread.interrupted()) {
            service.errorCount++;
            Logger2.logMessage("#### ObserverThread: PassiveMeasurementsService:: size: " + PassiveMeasurementsService.clients.size() + " counter: " + service.errorCount);
            if (PassiveMeasurementsService.shouldStopCollection(service)) {
                PassiveMeasurementsService.killService(service);
                break;
            } else {
                try {
                    // 1 * 60 * 1000 = 60000 ms, one round per minute.
                    Thread.sleep(1 * 60 * 1000);
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                    // This catch also covers InterruptedException, so an interrupt while sleeping
                    // exits the loop instead of continuing.
                    break;
                }
            }
            Logger2.logMessage("==== Config props =====");
            Logger2.logMessage("MIN_ACCURACY -> " + service.interval);
            Logger2.logMessage("MAX_VALID_TIME_MS -> " + service.timeout);
            Logger2.logMessage("USE_MLS -> " + service.active);
            Logger2.logMessage("=======================");
            try {
                // Checked again after the minute-long sleep, because the deadline may have passed
                // while sleeping.
                if (PassiveMeasurementsService.shouldStopCollection(service)) {
                    PassiveMeasurementsService.killService(service);
                    break;
                }

                service.checkLocation2();
                // Restarts location updates if they stopped; failures here are logged and the loop
                // keeps going.
                if (!service.locationStarted) {
                    PassiveMeasurementsService.startPassiveLocationUpdates2(service);
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
                Logger2.logException(e);
            }
            // Walks from the last index down to 0 so that removing index i does not shift clients
            // not yet visited. With size 3 it visits 2, 1, 0.
            for (int i = PassiveMeasurementsService.clients.size(); --i >= 0; ) {

                try {
                    // what = 3, arg1 = the current errorCount, arg2 = 0. Each client receives the
                    // same round counter.
                    Message msg = Message.obtain(null, 3, service.errorCount, 0);
                    PassiveMeasurementsService.clients.get(i).send(msg);
                } catch (RemoteException e) {
                    // Failures while dropping a dead client are ignored
                    try {
                        PassiveMeasurementsService.clients.remove(i);
                    } catch (Exception ignored) {
                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }
        }
    }
}
