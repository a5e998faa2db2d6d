package app.passive;

import app.config.util.Logger2;
import app.stats.StatsCollector;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

/**
 * Counts the service's collection time into today's statistics, every ten seconds until
 * interrupted, and stops the service as soon as its collection is over.
 */
public class CounterTask implements Runnable {

    private static final long STEP_SEC = 10;

    public final PassiveMeasurementsService service;

    public CounterTask(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) {
                Thread.sleep(STEP_SEC * 1000);
                StatsCollector.getInstance().addActiveTime(service.getApplicationContext(), STEP_SEC);
                if (PassiveMeasurementsService.shouldStopCollection(service)) {
                    PassiveMeasurementsService.killService(service);
                    break;
                }
            }
        } catch (InterruptedException e) {
            // the service ended or started a new counter
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }
}
