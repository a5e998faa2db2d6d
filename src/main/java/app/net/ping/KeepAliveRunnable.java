/*
 * Keeps the thread that runs it busy for about six minutes, checking its deadline after each
 * one-minute sleep; an interrupt or any other exception ends it early without logging.
 */
package app.net.ping;

/**
 * Sleeps for six minutes in one-minute steps.
 */
public class KeepAliveRunnable implements Runnable {
    public KeepAliveRunnable(AkamaiProbe tester) {
    }

    @Override
    public void run() {
        try {
            long endTime = System.currentTimeMillis() + 6 * 60 * 1000;// 6 minutes
            while (System.currentTimeMillis() < endTime) {
                Thread.sleep(1 * 60 * 1000);// 1 minute
            }
        } catch (Exception e) {
        }
    }
}
