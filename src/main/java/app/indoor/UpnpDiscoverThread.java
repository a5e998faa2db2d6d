/*
 * Sends one SSDP M-SEARCH multicast, collects matching HTTP 200 replies for about two seconds,
 * then downloads each distinct description location and keeps the devices whose description yields
 * both a friendlyName and a modelName. run() fills devices and appends short error tags to log
 * instead of throwing. getGatewayDevice, getFirstDevice and getDevices only read what run() left
 * behind. Because devices is a plain HashSet written by the worker thread, read it after the
 * thread has been joined.
 */
package app.indoor;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.device.SsdpDevice;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

public class UpnpDiscoverThread extends Thread {

    /**
     * Accumulates tags such as "[UPnPT:1]message;" across failures and is never cleared.
     */
    public String log = "";
    /**
     * Only fetchDeviceDescription adds to this set. Duplicate detection relies on SsdpDevice's
     * equals and hashCode.
     */
    public HashSet<SsdpDevice> devices = new HashSet<>();
    public String host;
    public int port;
    public String searchRequest;
    public Context context = null;

    public UpnpDiscoverThread (Context context) {
        this.context = context;

        this.host = "239.255.255.250";
        this.port = 1900;
        // MX: 2 lets responders delay their answer by up to two seconds, matching the 2000 ms
        // listen window in run(). ST: ssdp:all asks every service to answer, and the blank line
        // ends the request.
        this.searchRequest = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: ssdp:all\r\n\r\n";
    }

    /**
     * Matches collected devices against the Wi-Fi DHCP gateway address. Returns null when there
     * are no devices, the lookup fails, or no hostAddress matches.
     */
    public SsdpDevice getGatewayDevice (Context context) {

        if (this.devices == null || this.devices.isEmpty()) {
            return null;
        }

        SsdpDevice gatewayDevice = null;

        String gatewayIp = null;

        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifiManager.getDhcpInfo();

            int gateway = dhcp.gateway;
            // The gateway int keeps the first octet in its lowest byte. For example, 0x0101A8C0 is
            // read low byte first as 192.168.1.1.
            gatewayIp = String.format(Locale.US, "%d.%d.%d.%d",
                    (gateway & 0xff),
                    (gateway >> 8 & 0xff),
                    (gateway >> 16 & 0xff),
                    (gateway >> 24 & 0xff));
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
            // Any failure here, including a null WifiManager or DhcpInfo, ends in a null result
            // below.
            gatewayIp = null;
        }

        if (gatewayIp == null) {
            return null;
        }

        for (SsdpDevice device: this.devices) {
            // This is an exact text comparison, so only a hostAddress in the same dotted IPv4 form
            // can match.
            if (device.hostAddress.contentEquals(gatewayIp)) {
                gatewayDevice = device;
                break;
            }
        }
        return gatewayDevice;
    }

    public String getLog() {
        return this.log;
    }

    /**
     * Downloads the description only when the URL points back at the address that answered. It
     * parses the body into the device while holding the device's lock and keeps the device once
     * both names are set. Errors are logged as [UPnPT:1] and swallowed, and the connection is
     * always disconnected.
     */
    public final void fetchDeviceDescription (String uri, SsdpDevice device) {

        Logger2.init();
        StringBuilder stringBuilder = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(uri);
            // A reply cannot steer the download to a host other than the one that sent it.
            if (!isDeviceLocation(url, device.hostAddress)) {
                throw new IOException("Description location does not belong to responding device: " + uri);
            }
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Redirects are not followed, so the body always comes from the host checked above.
            urlConnection.setInstanceFollowRedirects(false);
            InputStream in = urlConnection.getInputStream();
            BufferedReader bufferedInputStream = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bufferedInputStream.readLine()) != null) {
                // readLine drops the line breaks, so the body is the lines joined with no
                // separator.
                stringBuilder.append(line);
            }

            Logger2.logMessage("UPnPThread::getData: url -> " + uri + "\n" + stringBuilder.toString());
            Logger2.init();
            Logger2.init();

            String body = stringBuilder.toString();

            synchronized (device) {
                device.responseBody = body;
                device.parseDescription(body);
            }

            if ((device.friendlyName != null) && (device.modelName != null)) {
                this.devices.add(device);
            }

        } catch (Exception e) {
            String message = e.getMessage();
            this.log = this.log + "[UPnPT:1]" + message + ";";
            Logger2.logMessage("@ UPnPThread::getData:Exception: " + message);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    private static boolean isDeviceLocation(URL url, String hostAddress) {
        String protocol = url.getProtocol();
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            return false;
        }
        String urlHost = url.getHost();
        if (urlHost == null || urlHost.isEmpty() || hostAddress == null) {
            return false;
        }
        try {
            return InetAddress.getByName(urlHost).equals(InetAddress.getByName(hostAddress));
        } catch (UnknownHostException e) {
            return false;
        }
    }

    public HashSet<SsdpDevice> getDevices() {
        return this.devices;
    }

    /**
     * HashSet iteration order is unspecified, so "first" is whichever element the set yields
     * first.
     */
    public SsdpDevice getFirstDevice() {
        SsdpDevice result = null;

        if (this.devices == null || this.devices.isEmpty()) {
            return null;
        }

        for (SsdpDevice device : this.devices) {
            result = device;
            break;
        }

        return result;
    }

    @Override
    @SuppressWarnings("Convert2Diamond")
    public void run() {

        Context context = this.context;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // Each early exit records its reason in log and leaves devices empty.
        if (wifiManager == null) {
            this.log = this.log + "[UPnPT]WifiManager is null;";
            return;
        }

        boolean isOnline = NetworkUtils.isWifiConnected(context);
        if (!isOnline) {
            this.log = this.log + "[UPnPT]No WiFi connection;";
            return;
        }

        DatagramSocket socket = null;
        try {

            InetAddress multicastInetAddr = InetAddress.getByName(this.host);
            socket = new DatagramSocket();
            socket.setReuseAddress(true);

            // Send the SSDP multicast
            DatagramPacket requestPacket = new DatagramPacket(
                    this.searchRequest.getBytes(),
                    this.searchRequest.length(),
                    multicastInetAddr,
                    this.port
            );
            socket.send(requestPacket);

            long timeout = 2000;
            // Each receive() blocks for at most 2000 ms.
            socket.setSoTimeout((int) timeout);

            Collection<SsdpDevice> devices = new ArrayList<SsdpDevice>();

            Logger2.init();
            long now = System.currentTimeMillis();
            // The deadline is only checked between receives, so a receive that starts just before
            // stopAt can extend the listen by up to another two seconds.
            long stopAt = now + timeout;

            while (System.currentTimeMillis() < stopAt) {

                DatagramPacket receivedPacket = new DatagramPacket(new byte[1024], 1024);

                try {
                    // On a timeout the packet still has its zeroed 1024-byte buffer. The resulting
                    // string fails the status check below and is skipped.
                    socket.receive(receivedPacket);
                } catch (SocketTimeoutException e) {
                }

                String data = new String(receivedPacket.getData(),
                        0,
                        receivedPacket.getLength());

                Logger2.init();

                // The first 12 characters must be the status line, compared case-insensitively.
                if (!data.substring(0, 12).toUpperCase().equals("HTTP/1.1 200")) {
                    continue;
                }

                // Only accept responses from the device and service types of interest
                if (!data.contains("urn:schemas-upnp-org:device:InternetGatewayDevice")
                        && !data.contains("urn:schemas-upnp-org:service:WANIPConnection:1")
                        && !data.contains("urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1")
                        && !data.contains("urn:schemas-upnp-org:service:WANPPPConnection:1")
                        && !data.contains("upnp:rootdevice")
                        ) {
                    continue;
                }

                Logger2.logMessage("Found UPnP device -> " + data);

                // The device's location, used below, is derived inside SsdpDevice from this raw
                // reply.
                devices.add(new SsdpDevice(
                        receivedPacket.getAddress().getHostAddress(),
                        data));

                Logger2.init();
            }

            Logger2.init();

            // One device often answers once per service type with the same location. Each location
            // is fetched once, so only the first device per location can be kept.
            HashSet<String> uniqueLocation = new HashSet<String>();

            for (SsdpDevice device: devices) {
                if (!uniqueLocation.contains(device.location)) {
                    Logger2.logMessage("UPnPT::uniqueLocation: " + device.location);
                    Logger2.init();
                    uniqueLocation.add(device.location);
                    fetchDeviceDescription(device.location, device);
                }
            }

        } catch (Throwable e) {
            String message = e.getMessage();
            this.log = this.log + "[UPnPT:0]" + message + ";";
            Logger2.logThrowable(e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
