/*
 * Runs the system ping command and parses its text output into round-trip statistics. ping2 starts
 * the process with the host as a separate argument and waits up to the timeout for it to exit. It
 * then reads standard output line by line and collects reply times, packet counts and the
 * min/avg/max/mdev summary into a PingResult. Values that are not found stay at -1, and any
 * failure returns a fresh PingResult.
 */
package app.config.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtils {
    /**
     * The cast truncates toward zero, so 12.7 ms gives 12; the result is -1 when no summary line
     * was parsed.
     */
    public static int pingMinMs(String host, int count, int timeout, double interval) {
        PingResult res = ping2(host, count, timeout, interval);
        return (int)res.min;
    }
    /**
     * Every numeric field starts at -1, meaning not parsed.
     */
    public static class PingResult {
        public float min = -1;
        public float avg = -1;
        public float max = -1;
        public float mdev = -1;
        public int packetsTransmitted = -1;
        public int packetsReceived = -1;
        public List<Float> rttSamples = new ArrayList<>();

        @Override
        public String toString() {
            // Packet loss uses integer math: 5 sent and 4 received gives 100 - 400/5 = 20%, and it
            // is -1 when either count is missing or nothing was sent.
            return "PingResult{" +
                    "min=" + min +
                    ", avg=" + avg +
                    ", max=" + max +
                    ", mdev=" + mdev +
                    ", packetLoss=" + (packetsReceived != -1 && packetsTransmitted != -1 && packetsTransmitted != 0 ? (100 - (packetsReceived * 100 / packetsTransmitted)) : -1) + "%" +
                    ", packetsTransmitted=" + packetsTransmitted +
                    ", packetsReceived=" + packetsReceived +
                    ", array=" + Arrays.toString(rttSamples.toArray()) +
                    '}';
        }
    }
    public static PingResult ping2(String host, int count, int timeout, double interval) {
        try {
            // This joined string is only logged; the process is started from the argument array
            // below.
            String cmd = "ping -c " + count + " -i " + interval + " -w " + timeout + " " + host;
            Logger2.logMessage("PingUtils:ping():cmd -> " + cmd);

            // pass the host as a single argument so it cannot add further arguments
            String[] cmdArgs = {"ping", "-c", String.valueOf(count), "-i", String.valueOf(interval), "-w", String.valueOf(timeout), String.valueOf(host)};
            Process process = Runtime.getRuntime().exec(cmdArgs);
            // timeout is in seconds, as with ping's -w, so 5 waits up to 5000 ms.
            long endTime = System.currentTimeMillis() + timeout * 1000;
            while (System.currentTimeMillis() < endTime) {
                try {
                    // exitValue throws while the process is still running, so each throw means
                    // sleep 10 ms and check again, and a normal return ends the wait.
                    Logger2.logMessage("! PingUtils:ping():process exit value -> " + process.exitValue());
                    break;
                } catch (Throwable ex) {
                    NetworkUtils.sleepQuietly(10);
                }
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            // Matches four slash-separated numbers such as 10.1/12.3/15.0/1.2, with groups 1 to 4
            // giving min, avg, max and mdev.
            Pattern p = Pattern.compile("([0-9\\.]+)\\/([0-9\\.]+)\\/([0-9\\.]+)\\/([0-9\\.]+)");
            PingResult pingResult = new PingResult();

            while ((line = reader.readLine()) != null) {
                Logger2.logMessage("PingUtils:ping():line -> " + line);

                // rtt samples
                try {
                    if (line.contains("time=")) {
                        int timeIndex = line.indexOf("time=");
                        // Takes the text between time= and the next ms, so time=12.3 ms gives
                        // 12.3; a line that does not parse is logged and skipped.
                        String timeRaw = line.substring(timeIndex + 5, line.indexOf("ms", timeIndex)).trim();
                        pingResult.rttSamples.add(Float.valueOf(timeRaw));
                    }
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                    Logger2.logException(ex);
                }

                // packets transmitted
                try {
                    if (line.contains("packets transmitted") && line.contains("received")) {
                        // For a line like 5 packets transmitted, 4 received, the leading number is
                        // the sent count.
                        pingResult.packetsTransmitted = Integer.parseInt(line.substring(0, line.indexOf("packets transmitted")).trim());
                    }
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                    Logger2.logException(ex);
                }

                // packets received
                try {
                    if (line.contains("packets transmitted") && line.contains("received")) {
                        // Skips the 20 characters of "packets transmitted," and reads up to
                        // received, giving 4 in the same example.
                        pingResult.packetsReceived = Integer.parseInt(line.substring(line.indexOf("packets transmitted,") + 20, line.indexOf("received", line.indexOf("packets transmitted,"))).trim());
                    }
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                    Logger2.logException(ex);
                }

                // times
                if (line.contains("min/avg/max/mdev")) {
                    Matcher m = p.matcher(line);
                    if (m.find()) {
                        if (m.group(1) != null) pingResult.min = Float.parseFloat(m.group(1));
                        if (m.group(2) != null) pingResult.avg = Float.parseFloat(m.group(2));
                        if (m.group(3) != null) pingResult.max = Float.parseFloat(m.group(3));
                        if (m.group(4) != null) pingResult.mdev = Float.parseFloat(m.group(4));
                    }
                }
            }

            reader.close();
            return pingResult;
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        return new PingResult();
    }
}
