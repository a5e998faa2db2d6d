/*
 * Runs a timed TCP echo test: the constructor reads settings from a Bundle and builds a PingProbe,
 * and run() connects a socket, starts a Receiver thread, the PingProbe and a Sender thread, then
 * waits for the Sender. The Sender records each numbered packet in samples, and the Receiver
 * stamps the matching entry when its echo returns; both share the socket, the streams, the running
 * flag and the counters for unmatched, out-of-order and reconnects. A failed write makes the
 * Sender open a new socket with a new Receiver. The ProbeSource getters hand these fields out
 * afterwards, and listener.onFinished is called when run() ends.
 */
package app.net.ping;

import android.content.Context;
import android.os.Bundle;

import app.config.util.Analytics;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.telemetry.Counters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TreeMap;

/**
 * Each instance is a one-shot Thread: samples, the counters and running are never reset, so every
 * test needs a fresh instance.
 */
public class TcpTester extends Thread
        implements AkamaiProbe.ProbeSource {
    public PingProbe pinger;
    public int testDuration = 0;
    public int timeout = 10000;
    public int port = 0;
    public String host = null;
    public AkamaiProbe.ProbeCallback listener = null;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Cleared only after the Sender finishes; each Receiver checks it before reading each packet
     * header and exits once it is false.
     */
    public volatile boolean running = true;
    /**
     * Null means the tcpNoDelay key was absent, and the socket keeps its default setting.
     */
    public Boolean noDelay = null;
    public short payloadLength;
    public long startTime;
    public long endTime;
    public String city;
    public int sleep;
    /**
     * Counts echoes with a wrong signature, a sequence number outside samples, or a slot the
     * Sender never filled.
     */
    public int unmatched = 0;
    public int outOfOrder = 0;
    public int reconnects = 0;
    /**
     * Indexed by sequence number; slot 0 is never written because the Sender numbers packets from
     * 1.
     */
    public Counters[] samples;
    public Socket socket;

    public TcpTester(Context context, Bundle config, AkamaiProbe.ProbeCallback listener) {
        this.listener = listener;
        // With a null config the fields keep their initial values, so host, samples and pinger
        // stay null.
        if (config != null) {
            context = context.getApplicationContext();
            host = config.getString("host", "us-east-1.nagatest.name");
            port = config.getInt("port", 9999);
            testDuration = config.getInt("testDuration", 120);
            sleep = config.getInt("sleep", 200);
            payloadLength = config.getShort("payloadLength", (short) 47);
            if(config.containsKey("tcpNoDelay")) {
                noDelay = config.getBoolean("tcpNoDelay", true);
            }
            city = config.getString("city", "");
            // One slot per packet the Sender can send plus 100 spare: with the defaults, 1000 *
            // 120 / 200 + 100 = 700 slots; a sleep of 0 throws ArithmeticException here.
            samples = new Counters[1000 * testDuration / sleep + 100];
            // Both keys are written into config before PingProbe is built from it; with the
            // defaults pingCount is 10000 / 1000 + 120 = 130 and pingDeadline is 120000 + 10000 =
            // 130000 ms, matching the test length plus the Sender's final timeout wait.
            config.putInt("pingCount", (int) timeout / 1000 + testDuration);
            config.putInt("pingDeadline", 1000 * testDuration + (int) timeout);
            pinger = new PingProbe(context, config);
            // Start tracker
            Analytics.initTracker(context.getApplicationContext());
            // Report start of the TCP test to analytics
            Analytics.sendEvent("TCP_started", city + "|" + host);
        }
    }

    @Override
    public String getHostname() {
        return host;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * The ProbeSource slots carry this test's own figures: this one gives testDuration in seconds,
     * and the next three give timeout, reconnects and outOfOrder.
     */
    @Override
    public Integer getPacketSize() {
        return testDuration;
    }

    @Override
    public Integer getPingCount() {
        return timeout;
    }

    @Override
    public Integer getTimeout() {
        return reconnects;
    }

    @Override
    public Integer getInterval() {
        return outOfOrder;
    }

    @Override
    public TreeMap<Integer, String> getPingResults() {
        return pinger.results;
    }

    @Override
    public Integer getProtocol() {
        return Integer.valueOf(payloadLength);
    }

    @Override
    public Integer getPort() {
        return 0;
    }

    @Override
    public Integer getMaxHops() {
        return 0;
    }

    @Override
    public Counters[] getHops() {
        return samples;
    }

    @Override
    public String getUserCity() {
        return city;
    }

    @Override
    public Integer getIntervalMs() {
        return sleep;
    }

    @Override
    public Integer getRetries() {
        return unmatched;
    }

    @Override
    public void run() {
        try {
            startTime = System.currentTimeMillis();
            // Create TCP socket.
            Logger2.logMessage("AkamaiTCPTest::STARTED!");
            socket = new Socket();
            // Linger on with zero seconds makes close() reset the connection at once instead of
            // draining unsent data.
            socket.setSoLinger(true, 0);
            // Reads on this socket give up after timeout ms (10000 by default) with an exception,
            // which ends the Receiver bound to it.
            socket.setSoTimeout(timeout);
            if(noDelay != null) {
                socket.setTcpNoDelay(noDelay);
            }
            // Connect also waits at most timeout ms; a failure here jumps to catch and finally, so
            // the listener is still called.
            socket.connect(new InetSocketAddress(host, port), timeout);
            // The Receiver must be created after connect because its sock field copies socket at
            // construction.
            Thread receiverThread = new Receiver();
            receiverThread.start();
            // Wait for receiver thread to be ready
            while (true) {
                // Polls every 100 ms until the Receiver reports alive; usually the first check
                // passes right after start().
                if (!receiverThread.isAlive()) {
                    Logger2.logMessage("Waiting for ReceiverThread...");
                    NetworkUtils.sleepQuietly(100);
                    continue;
                }
                break;
            }
            // Start Ping
            pinger.start();
            // Start sender
            Thread senderThread = new Sender();
            // The Sender alone decides the test length; run() blocks on it before stopping the
            // ping and the Receivers.
            senderThread.start();
            // Wait for sender to finish
            senderThread.join();
            // Clearing running lets each Receiver leave its loop at its next header check; endTime
            // is the wall-clock end after the Sender's final wait.
            pinger.running = false;
            running = false;
            endTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger2.logThrowable(e);
        } finally {
            try {
                // socket may now be one the Sender opened on reconnect, or null if the last
                // reconnect attempt failed.
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Logger2.logThrowable(e);
            }
            if (pinger != null) {
                pinger.running = false;
            }
            // The listener is called on every path, success or exception, and always with false.
            if (listener != null) {
                listener.onFinished(false);
            }
        }
    }

    @Override
    public String getAppName() {
        return "TCP";
    }

    /**
     * Used by the Sender's reconnect loop; a close failure is logged and swallowed so retrying
     * continues.
     */
    private static void closeQuietly(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * Reads echoes from the socket it was built on until running is false, the stream ends, or a
     * read fails or times out; each reconnect starts a new one.
     */
    public class Receiver extends Thread {
        // The socket this reader was created for; a reconnect gives the next Receiver its own.
        private final Socket sock = socket;

        @Override
        public void run() {
            try {
                Logger2.logMessage("ReceiverThread working...");
                final InputStream in = sock.getInputStream();
                // Published in the outer field; the Sender overwrites it on reconnect, but this
                // thread keeps reading its own stream.
                inputStream = in;
                byte[] buffer = new byte[1024];
                // Each echo starts with an 8-byte little-endian header: int sequence number, short
                // signature, short payload length.
                byte[] headerBuffer = new byte[8];
                int bytesRead = 0, totalRead;
                int seqNumReceived, j = 0;
                short signature, pl;
                while (true) {
                    if (running) {
                        totalRead = 0;
                        // This ensures the whole header (8 bytes) is read in
                        for (int toRead = headerBuffer.length; totalRead < headerBuffer.length; totalRead += bytesRead) {
                            // read may return fewer bytes than asked, so this loops until all 8
                            // arrive; -1 means the peer closed and ends the thread.
                            bytesRead = in.read(headerBuffer, totalRead, toRead - totalRead);
                            if (bytesRead == -1) break;
                        }
                        if (bytesRead == -1) break;
                        ByteBuffer receiveBuf = ByteBuffer.wrap(headerBuffer);
                        receiveBuf.order(ByteOrder.LITTLE_ENDIAN);
                        seqNumReceived = receiveBuf.getInt();
                        signature = receiveBuf.getShort();
                        pl = receiveBuf.getShort();
                        // Fill the payload buffer
                        totalRead = 0;
                        // The payload is only drained, in chunks of up to 1024 bytes, so the next
                        // header starts at the right offset; a pl of zero or less reads nothing.
                        for (int toRead = pl; totalRead < pl; totalRead += bytesRead) {
                            bytesRead = in.read(buffer, 0, Math.min(buffer.length, toRead - totalRead));
                            if (bytesRead == -1) break;
                        }
                        if (bytesRead == -1) break;
                        // Got the packet back, record receive time
                        long receiveTime = System.nanoTime();
                        // Only echoes with the expected signature whose slot the Sender filled are
                        // matched; anything else, including sequence 0, counts as unmatched.
                        if (signature == 0x414E && seqNumReceived >= 0 && seqNumReceived < samples.length) {
                            Counters hop = samples[seqNumReceived];
                            if (hop != null) {
                                hop.flags = pl;
                                hop.endTime = receiveTime;
                                samples[seqNumReceived] = hop;
                                // j holds the highest sequence matched so far: echoes 1, 3, 2
                                // leave j at 3 and outOfOrder at 1, while a repeat of the current
                                // highest is not counted and overwrites endTime.
                                if (j > seqNumReceived) {
                                    outOfOrder++;
                                } else {
                                    j = seqNumReceived;
                                }
                            } else {
                                unmatched++;
                            }
                        } else {
                            unmatched++;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                // A read timeout lands here too; closing this socket makes the Sender's next write
                // on it fail, which triggers a reconnect.
                Logger2.logMessage(e.getMessage());
                try {
                    if (sock != null) sock.close();
                } catch (Exception e2) {
                    Logger2.logMessage(e2.getMessage());
                }
            }
            Logger2.logMessage("ReceiverThread stopped");
        }
    }

    /**
     * Sends one packet every sleep ms until testDuration seconds pass or sequence numbers reach
     * samples.length, reconnecting after any failed send, then waits timeout ms so late echoes can
     * still be matched.
     */
    public class Sender extends Thread {
        @Override
        public void run() {
            Logger2.logMessage("SenderThread working...");
            int seqNum = 0;
            // Begin testing sequence
            long endTime = System.currentTimeMillis() + 1000 * testDuration;
            short payloadLength = TcpTester.this.payloadLength;
            try {
                // Packets are 8 header bytes plus payloadLength zeroed bytes, 55 bytes with the
                // default 47; bytes 4 to 7 are set once here and only the sequence number changes
                // per packet.
                ByteBuffer pktBuffer = ByteBuffer.allocate(8 + payloadLength);
                pktBuffer.order(ByteOrder.LITTLE_ENDIAN);
                byte[] nagaSignature = new byte[]{0x4e, 0x51}; // NQ
                ((Buffer) pktBuffer).position(4);
                pktBuffer.put(nagaSignature);
                ((Buffer) pktBuffer).position(6);
                pktBuffer.putShort(TcpTester.this.payloadLength);
                outputStream = socket.getOutputStream();
                // Run until the test has come to end
                while (System.currentTimeMillis() < endTime) {
                    // A packet whose write fails still uses up its number and leaves its sample
                    // without an endTime.
                    seqNum++;
                    try {
                        // No more room for sequence numbers
                        if (seqNum >= samples.length) {
                            // With 700 slots the last packet sent is number 699, even if time
                            // remains.
                            break;
                        }
                        ((Buffer) pktBuffer).position(0); // Set pointer to the beginning
                        pktBuffer.putInt(seqNum);
                        // Prepare the statistics
                        Counters hop = new Counters();
                        // The sample is stored before the write so a quick echo finds its slot;
                        // startTime and the Receiver's endTime are both nanoTime stamps, so their
                        // difference is the echo delay in nanoseconds.
                        hop.lastUpdate = System.currentTimeMillis();
                        hop.startTime = System.nanoTime();
                        samples[seqNum] = hop;
                        // The whole backing array is written each time, header and payload alike.
                        outputStream.write(pktBuffer.array());
                    } catch (Exception e) {
                        do {
                            Logger2.logMessage("@ TCP ERROR: " + e.getMessage());
                            // Try to reconnect
                            reconnects++;
                            // Each attempt counts as one reconnect and closes the old socket,
                            // which also makes the Receiver reading from it fail and stop.
                            closeQuietly(socket);
                            socket = null;
                            try {
                                Logger2.logMessage("Reconnecting...");
                                // The new socket gets the same options as in run(), and a new
                                // Receiver is bound to it after connect.
                                socket = new Socket();
                                if(noDelay != null) {
                                    socket.setTcpNoDelay(noDelay);
                                }
                                socket.setSoLinger(true, 0);
                                socket.setSoTimeout(timeout);
                                socket.connect(new InetSocketAddress(host, port), timeout);
                                outputStream = socket.getOutputStream();
                                inputStream = socket.getInputStream();
                                Thread receiverThread = new Receiver();
                                receiverThread.start();
                                // Wait for receiver thread to be ready
                                while (true) {
                                    if (!receiverThread.isAlive()) {
                                        Logger2.logMessage("Waiting for ReceiverThread...");
                                        NetworkUtils.sleepQuietly(100);
                                        continue;
                                    }
                                    break;
                                }
                                Logger2.logMessage("Reconnecting...done");
                            } catch (UnknownHostException e2) {
                                Logger2.logThrowable(e2);
                                // An unresolved host waits timeout ms before retrying; other
                                // failures retry straight away, until connected or the test time
                                // is over.
                                NetworkUtils.sleepQuietly(timeout);
                                closeQuietly(socket);
                                socket = null;
                            } catch (Exception e2) {
                                Logger2.logThrowable(e2);
                                closeQuietly(socket);
                                socket = null;
                            }
                        } while (socket == null && System.currentTimeMillis() < endTime);
                    }
                    // Paces sends at sleep ms, 200 by default, so at most about 600 packets fit in
                    // the default 120 s.
                    NetworkUtils.sleepQuietly(sleep);
                } // TCP loop end
                // Gives the last echoes up to timeout ms to arrive before run() clears running.
                NetworkUtils.sleepQuietly(timeout);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
    }
}
