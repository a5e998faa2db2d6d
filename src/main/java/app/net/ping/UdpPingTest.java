/*
 * Measures UDP round trips. run opens one socket and starts a receiver thread and a summary
 * tracker. It then starts a sender thread that sends numbered probes at a fixed interval for the
 * test duration. The sender stores a Counters entry per probe in results, indexed by probe number,
 * and the receiver matches replies by that number to fill in the reply time and flags. The socket,
 * the results array and the running flag are shared by all three threads. When the sender
 * finishes, run clears running and notifies the listener.
 */
package app.net.ping;

import android.content.Context;
import android.os.Bundle;

import app.config.util.Analytics;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.telemetry.Counters;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TreeMap;

/**
 * Sends numbered UDP probes to a server and records when each reply comes back.
 */
public class UdpPingTest extends Thread implements AkamaiProbe.ProbeSource {

    /**
     * Indexed by probe number. Slot 0 is never filled because numbering starts at 1, and a null
     * slot means no probe was sent with that number.
     */
    public Counters[] results;
    public AkamaiProbe.ProbeCallback listener;
    /**
     * Volatile because the receiver loop polls it while run clears it from another thread.
     */
    public volatile boolean running = true;
    public String host;
    public int port;
    public int testDuration;
    public int sendIntervalMs;
    /**
     * Milliseconds to wait after the last probe for late replies. It is also added into the
     * tracker's ping count and deadline.
     */
    public int pingTimeoutMs = 10000;
    /**
     * Number of payload bytes after the 8-byte header. As a short it is at most 32767.
     */
    public short payloadLength;
    public DatagramSocket socket;
    public PingProbe tracker;
    public String city;

    public long startTime;
    public long endTime;
    /**
     * Counts replies with the wrong marker, an id outside results, or an id with no recorded
     * probe.
     */
    public int unknownPacketCount = 0;
    /**
     * Counts replies whose id is below the highest id the receiver has already seen.
     */
    public int outOfOrderCount = 0;
    /**
     * Counts failed sends plus receive errors that happen while running. Both threads increment it
     * under a lock on this object.
     */
    public int sendErrorCount = 0;

    public UdpPingTest(Context context, Bundle args, AkamaiProbe.ProbeCallback listener) {
        this.listener = listener;
        // Returns early and leaves every field except the listener at its default value.
        if (args == null || context == null) return;

        context = context.getApplicationContext();

        this.host = args.getString("host", "us-east-1.probe.example");
        this.port = args.getInt("port", 9999);
        this.testDuration = args.getInt("testDuration", 360);
        this.sendIntervalMs = args.getInt("sleep", 25);
        this.payloadLength = args.getShort("payloadLength", (short)47);
        this.city = args.getString("city","");

        // detailed results: need this many slots, and a few to spare
        int rl = (testDuration * 1000) / sendIntervalMs;
        // Example with the defaults 360 s and 25 ms: rl = 360000 / 25 = 14400, so results gets
        // 14500 slots. A sleep value of 0 would throw ArithmeticException here.
        results = new Counters[rl+100];

        // summary results: expect one entry per second
        args.putInt("pingCount", (pingTimeoutMs / 1000) + testDuration);

        // Example with the defaults: pingCount = 10000 / 1000 + 360 = 370 and pingDeadline =
        // 360000 + 10000 = 370000 ms. Both are written into args before PingProbe is built from
        // them.
        args.putInt("pingDeadline", (testDuration * 1000) + pingTimeoutMs);
        tracker = new PingProbe(context, args);

        // metrics-ish
        Analytics.initTracker(context.getApplicationContext());
        // The event label is city and host joined by "|"; an empty city gives "|" followed by the
        // host.
        Analytics.sendEvent("UDP_started", city + "|" + this.host);

    }

    @Override public String getHostname() { return host; }

    @Override
    public String getAppName() {
        return "UDP";
    }

    @Override public long getStartTime() { return startTime; }

    @Override public long getEndTime() { return endTime; }

    @Override public Integer getPacketSize() { return testDuration; }

    @Override public Integer getPingCount() { return pingTimeoutMs; }

    @Override public Integer getRetries() { return 0; }

    @Override public Integer getTimeout() { return outOfOrderCount; }

    @Override public Integer getInterval() {
        return unknownPacketCount;
    }

    @Override public TreeMap<Integer, String> getPingResults() { return tracker.results; }

    @Override public Integer getProtocol() {
        return Integer.valueOf(payloadLength);
    }

    @Override public Integer getPort() {
        return sendErrorCount;
    }

    @Override public Integer getMaxHops() {
        return 0;
    }

    @Override public Counters[] getHops() { return results; }

    @Override public String getUserCity() { return city; }

    @Override
    public Integer getIntervalMs() {
        return sendIntervalMs;
    }

    @Override
    public void run() {
        try {
            // startTime and endTime are wall-clock milliseconds, while the per-probe timings in
            // Counters use System.nanoTime.
            startTime = System.currentTimeMillis();
            socket = new DatagramSocket();
            Thread receiver = new ReceiverThread();
            receiver.start();
            // Polls every 100 ms until the receiver thread reports alive, before the tracker or
            // sender start.
            while (!receiver.isAlive()) {
                Logger2.logMessage("Waiting for ReceiverThread...");
                NetworkUtils.sleepQuietly(100);
            }

            // track a summary of the responses
            tracker.start();
            Thread sender = new SenderThread();
            sender.start();
            // join blocks until the sender ends, including its final pingTimeoutMs wait, so the
            // receiver keeps collecting late replies until then.
            sender.join();
            tracker.running = false;
            // Clearing running ends the receiver loop at its next check. A receive still blocked
            // there is interrupted when the socket is closed in finally.
            running = false;

            endTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger2.logThrowable(e);
            running = false;
        } finally {
            if (socket != null) socket.close();
            if (tracker != null) tracker.running = false;
            // The listener is called from finally, with false on both the normal and the exception
            // path.
            listener.onFinished(false);
        }
    }

    public class SenderThread extends Thread {
        @Override public void run() {
            Logger2.logMessage("SenderThread working...");
            short payloadLength = UdpPingTest.this.payloadLength;
            try {
                InetAddress address = InetAddress.getByName(host);
                int requestIdentifier = 0;
                // Packet layout, little-endian: bytes 0-3 hold the probe number, 4-5 the marker
                // 'N','Q', 6-7 the payload length, then payloadLength zero bytes. Only the first
                // four bytes change per probe.
                ByteBuffer buffer = ByteBuffer.allocate(payloadLength + 8); //8-byte header
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.position(4);
                buffer.put(new byte[] { (byte) 'N', (byte) 'Q' });
                buffer.position(6);
                buffer.putShort(payloadLength);
                // Example: with a duration of 360 the loop stops 360000 ms after this point.
                long endtime = System.currentTimeMillis() + (testDuration * 1000);
                while (true) {
                    if (System.currentTimeMillis() >= endtime) {
                        break;
                    }
                    requestIdentifier++;
                    // Numbering starts at 1. The loop also stops once a number would fall outside
                    // results, so probe numbers never index past the array.
                    if (requestIdentifier >= results.length) {
                        break;
                    }
                    buffer.position(0);
                    buffer.putInt(requestIdentifier);
                    // Every packet shares this one backing array, and it is overwritten only after
                    // send has returned for the previous probe.
                    byte[] packetBytes = buffer.array();
                    DatagramPacket requestPacket = new DatagramPacket(packetBytes, packetBytes.length, address, port);
                    Counters counters = new Counters();
                    counters.lastUpdate = System.currentTimeMillis();
                    counters.startTime = System.nanoTime();
                    // The slot is filled before sending, so a fast reply always finds its
                    // Counters. lastUpdate is wall-clock time, while startTime uses nanoTime to
                    // match the receiver's endTime.
                    results[requestIdentifier] = counters;
                    try {
                        socket.send(requestPacket);
                    } catch (Exception e) {
                        Logger2.logThrowableWithMessage(e, "@ UDP Exception");
                        // A failed send still leaves its Counters in results, with no end time
                        // set.
                        synchronized (UdpPingTest.this) { sendErrorCount++; }
                    }
                    NetworkUtils.sleepQuietly(sendIntervalMs);
                }
                //one final packet has been sent. give the receiver a little time to catch up.
                NetworkUtils.sleepQuietly(pingTimeoutMs);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
    }

    public class ReceiverThread extends Thread {
        @Override
        public void run() {
            try {
                int highestIdentifier = 0;
                // Replies longer than 1024 bytes are truncated; only the first 8 bytes are read.
                byte[] buffer = new byte[1024];
                DatagramPacket responsePacket = new DatagramPacket(buffer, buffer.length);
                Logger2.logMessage("ReceiverThread working...");

                long nanotime;
                while (running) {
                    try {
                        socket.receive(responsePacket);
                        nanotime = System.nanoTime();
                    } catch (Exception e) {
                        Logger2.logThrowableWithMessage(e, "@ UDP Exception");
                        // Errors after running has been cleared, such as the receive aborted when
                        // the socket closes, are not counted. continue then re-checks running.
                        if (running) synchronized (UdpPingTest.this) { sendErrorCount++; }
                        continue;
                    }
                    // Reads the header in the sender's layout: an int id, a short marker and a
                    // short flags field.
                    ByteBuffer bb = ByteBuffer.wrap(responsePacket.getData());
                    bb.order(ByteOrder.LITTLE_ENDIAN);
                    int identifier = bb.getInt();
                    int magic = bb.getShort();
                    int flags = bb.getShort();
                    // replies carry the marker bytes 'N', 'A' (read little-endian)
                    if (magic == (('A' << 8) | 'N')
                            && identifier >= 0 && identifier < results.length) {
                        Counters result = results[identifier];
                        // A null slot means the id is in range but no probe was sent with it, so
                        // the reply counts as unknown.
                        if (result != null) {
                            result.flags = (short) flags;
                            result.endTime = nanotime;
                            results[identifier] = result;
                            // Example: after reply 7 arrives, a later reply 5 counts as out of
                            // order and highestIdentifier stays 7. A duplicate 7 is not counted
                            // but overwrites the stored endTime.
                            if (highestIdentifier > identifier) {
                                outOfOrderCount++;
                            } else {
                                highestIdentifier = identifier;
                            }
                        } else {
                            unknownPacketCount++;
                        }
                    } else {
                        unknownPacketCount++;
                    }
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
    }
}
