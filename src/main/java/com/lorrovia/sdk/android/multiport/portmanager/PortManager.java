package com.lorrovia.sdk.android.multiport.portmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorrovia.sdk.android.InventoryProtocol;
import com.lorrovia.sdk.android.common.Common;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

/**
 * Finds a port of the protocol's multi-port range that the acknowledgement server answers on: a
 * UDP probe it echoes, or a TCP connection it accepts. The ports are tried in random order on a
 * background thread; the first that answers is reported (and, with a profile, set as the port of
 * its last connection), else the scan fails. Results arrive on the main thread.
 */
public class PortManager {
    private static final int TIMEOUT_MS = 1000;
    private static final int MAX_PORTS = 10;

    public PortManager(Context context, String acknowledgementServer, InventoryProtocol protocol, PortSearchInterface callback) {
        this(context, acknowledgementServer, null, protocol, null, callback);
    }

    public PortManager(Context context, String acknowledgementServer, String host, InventoryProtocol protocol,
                       VpnProfile profile, PortSearchInterface callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int found = scan(acknowledgementServer, protocol);
            main.post(() -> {
                if (found > 0) {
                    if (profile != null && profile.mConnections.length > 0) {
                        profile.mConnections[profile.mConnections.length - 1].mServerPort = String.valueOf(found);
                    }
                    callback.onScanSuccess(found);
                } else {
                    callback.onScanFail();
                }
            });
        }, "port-scan").start();
    }

    private static int scan(String server, InventoryProtocol protocol) {
        if (server == null || protocol == null) return -1;
        boolean udp = "UDP".equalsIgnoreCase(protocol.getProtocol());
        List<Integer> ports = new ArrayList<>();
        List<String> ranges = Common.portManipulation(protocol.getMultiportRange());
        if (ranges == null) ranges = Collections.singletonList(protocol.getDefaultPortNumber() + "-" + protocol.getDefaultPortNumber());
        for (String range : ranges) {
            String[] ends = range.split("-");
            try {
                for (int p = Integer.parseInt(ends[0].trim()); p <= Integer.parseInt(ends[1].trim()); p++) ports.add(p);
            } catch (NumberFormatException ignored) {
            }
        }
        Collections.shuffle(ports);
        for (int port : ports.subList(0, Math.min(MAX_PORTS, ports.size()))) {
            if (udp ? udpAnswers(server, port) : tcpAnswers(server, port)) return port;
        }
        return -1;
    }

    private static boolean udpAnswers(String server, int port) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.connect(InetAddress.getByName(server), port);
            byte[] probe = ("port-scan " + port).getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(probe, probe.length));
            DatagramPacket reply = new DatagramPacket(new byte[256], 256);
            socket.receive(reply);
            return reply.getLength() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean tcpAnswers(String server, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server, port), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
