/*
 * Runs the system ping against the current Wi-Fi gateway and collects its output. The constructor
 * resolves the gateway from DHCP info and reads the count, timing values and an enable flag from a
 * Bundle. run then starts ping and reads its stdout, while a PingErrorReader thread reads stderr;
 * both store timestamped lines in results under ids from the shared resultId counter. Clearing the
 * volatile running flag from another thread makes both readers stop at their next line.
 */
package app.net.ping;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.util.Logger2;

// Pings the gateway of the current Wi-Fi network and records every output line with a timestamp.
public class PingProbe extends Thread {
    public volatile boolean running = true;
    public String routerAddress;
    public int count;
    public int timeoutSeconds;
    public int deadlineSeconds;
    public double sleepSeconds;
    public boolean routerPingEnabled;
    public AtomicInteger resultId;
    public TreeMap<Integer, String> results;

    public Thread pingThread;

    public PingProbe(Context context, Bundle bundle) {
        // The gateway of the current Wi-Fi network is the ping target
        WifiManager wifii = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        int gateway = wifii.getDhcpInfo().gateway;

        // DhcpInfo holds the address as an int, and formatIpAddress turns it into dotted IPv4
        // text.
        routerAddress = Formatter.formatIpAddress(gateway);

        // Ping parameters; the times are given in milliseconds
        count = bundle.getInt("pingCount", 370);
        timeoutSeconds = bundle.getInt("pingTimeout", 5000);
        deadlineSeconds = bundle.getInt("pingDeadline", 370000);
        sleepSeconds = bundle.getInt("pingSleep", 1000);
        routerPingEnabled = bundle.getBoolean("routerPing", true);
        resultId = new AtomicInteger(0);

    }

    @Override
    public void run() {
        if (routerPingEnabled) {
            // Convert the milliseconds to seconds
            timeoutSeconds = timeoutSeconds / 1000;
            deadlineSeconds = deadlineSeconds / 1000;
            // Only sleepSeconds is a double, so it keeps fractions (1500 gives 1.5), while the int
            // fields truncate (5999 gives a 5 s timeout).
            sleepSeconds = sleepSeconds / 1000;

            // Sets a floor on the interval: a pingSleep of 100 gives 0.1, which is raised to 0.2.
            if (sleepSeconds < 0.2) {
                sleepSeconds = .2;
            }

            // The map is created here, so results stays null until run starts, and stays null when
            // pinging is disabled. It must exist before the error reader starts.
            results = new TreeMap<Integer, String>();
            Process process = null;

            try {
                // With the defaults this yields "ping -c 370 -i 1.0 -n -s 32 -t 128 -w 370 -W 5
                // -v" followed by the gateway; the double prints as 1.0.
                String command = "ping -c " + count + " -i " + sleepSeconds + " -n -s 32 -t 128 -w " + deadlineSeconds + " -W " + timeoutSeconds + " -v " + routerAddress;
                Logger2.logFormatted("ProbeCommands:GetPing: %s", command);
                process = Runtime.getRuntime().exec(command);
                Logger2.logMessage("Ping process after exec() | " + process.toString());
                // Built from the truncated seconds, e.g. 370 gives 370000 ms from now. Both
                // readers share this one deadline.
                long deadlineMillis = System.currentTimeMillis() + (deadlineSeconds * 1000);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                Logger2.logMessage("Ping process after process.getInputStream()");
                String line;
                // Read the error stream of the ping process in parallel
                pingThread = new Thread(new PingErrorReader(this, process, deadlineMillis));
                pingThread.start();

                while ((line = reader.readLine()) != null && System.currentTimeMillis() < deadlineMillis && running) {
                    int uniqueId = this.resultId.incrementAndGet();
                    String decoratedMessage = System.currentTimeMillis() + "|" + line;
                    synchronized (results) {
                        results.put(uniqueId, decoratedMessage);
                    }
                    Logger2.logMessage("RESULT -> ID: " + resultId.get() + " | " + line);
                    Logger2.logMessage("---------------");

                }

                pingThread.interrupt();
            }
            catch (Exception e) {
                Logger2.logThrowable(e);
            }
            finally {
                // Also runs after an exception. Destroying the process ends ping when the loop
                // stopped early on the deadline or the running flag.
                if (pingThread != null)
                    pingThread.interrupt();
                if (process != null)
                    process.destroy();
            }
        }
        else {
            Logger2.logMessage("PING test not allow!");
        }
    }
}
