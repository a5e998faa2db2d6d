/*
 * Reads the standard error of a running ping process on its own thread. Each line is stamped with
 * the current epoch milliseconds and a "|" and stored in the owner's results map. Its id comes
 * from the owner's counter, which the stdout loop also uses, so ids from both streams follow
 * arrival order.
 */
package app.net.ping;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.config.util.Logger2;

public class PingErrorReader implements Runnable {
    public final PingProbe owner;
    public final Process process;
    public final long deadlineMillis;

    public PingErrorReader(PingProbe owner, Process process, long deadlineMillis) {
        this.owner = owner;
        this.process = process;
        this.deadlineMillis = deadlineMillis;
    }

    @Override
    public void run() {
        try {
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String lineError;
            // The deadline is tested only after readLine returns a line, so a line arriving past
            // it is read and then dropped. A stop through owner.running likewise takes effect only
            // when the next line arrives.
            while ((lineError = errorReader.readLine()) != null && System.currentTimeMillis() < deadlineMillis) {
                if (!this.owner.running) {
                    return;
                }
                int unique = owner.resultId.incrementAndGet();
                String decoratedMessage = System.currentTimeMillis() + "|" + lineError;
                synchronized (owner.results) {
                    owner.results.put(unique, decoratedMessage);
                }
                Logger2.logMessage("ERROR -> ID: " + owner.resultId.get() + " | " + lineError);
                Logger2.logMessage("---------------");
            }
        }
        catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }
}
