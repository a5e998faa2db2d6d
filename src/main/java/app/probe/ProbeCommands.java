package app.probe;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Workers.AkamaiWorker;

import app.config.util.Analytics;
import app.config.util.ConfigUtils;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PingUtils;
import app.config.util.PreferencesUtils;
import app.device.SsdpDevice;
import app.indoor.NetClient;
import app.indoor.UpnpDiscoverThread;
import app.indoor.UpnpInternetStats;
import app.indoor.WifiScanUtils;
import app.model.Config;
import app.network.SpeedTestRunner;
import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestListener;
import app.speedtest.model.SpeedTestResult;
import app.stats.TelephonyProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The probe commands ProbeCommandsManager.runCommand runs. A command is "NAME|arg|key=value|...":
 * its first argument that is not key=value is its target (host, URL). Each answers
 * "|Key=value|Key=value...", or "|ERROR=message" when it fails.
 */
public final class ProbeCommands {

    /** Cache status of the CDN the last speed test downloaded from, one entry per download. */
    public static String cfInfo = "";
    /** The result of the last command run. */
    public static String lastResult = "";
    /** Records the service states and signal strengths while a speed test command runs. */
    public static SignalStateListener signalListener;

    private ProbeCommands() {
    }

    /** The key=value arguments of a command, its target under "". */
    static Map<String, String> args(String command) {
        Map<String, String> args = new LinkedHashMap<>();
        String[] parts = command.split(Pattern.quote("|"));
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                args.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            } else if (!args.containsKey("") && !parts[i].isEmpty()) {
                args.put("", parts[i]);
            }
        }
        return args;
    }

    static String target(Map<String, String> args, String key) {
        return args.containsKey(key) ? args.get(key) : args.get("");
    }

    static int intArg(Map<String, String> args, String key, int fallback) {
        try {
            return args.containsKey(key) ? Integer.parseInt(args.get(key)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String error(Exception e, String tag) {
        return ErrorUtils.appendError(e, new StringBuilder("|ERROR="), e, tag);
    }

    // ---- signal recording during speed tests ----

    public static void startMapTask(Context context, HashMap<Long, String> serviceStates, HashMap<Long, String> signalStrengths) {
        new Thread(new SignalCollector(serviceStates, signalStrengths, context.getApplicationContext())).start();
    }

    public static void stopSignalListening(Context context) {
        try {
            if (signalListener != null) {
                TelephonyProvider.getInstance().getTelephonyManager(context).listen(signalListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        signalListener = null;
    }

    // ---- settings ----

    public static String setReportWifiNetworks(Context context, boolean report) {
        PreferencesUtils.getInstance(context).getPreferences().edit().putBoolean("SPROBE_REPORT_WIFI_NETWORKS", report).apply();
        return "|ReportWifiNetworks=" + report;
    }

    public static String setPostResultUrl(Context context, String command) {
        String url = target(args(command), "url");
        PreferencesUtils.getInstance(context).putString2("SPROBE_POST_RESULT_URL", url);
        return "|PostResultUrl=" + url;
    }

    public static String getConfigResponse(Context context, String command) {
        try {
            Config config = ConfigUtils.getConfigOrRefresh(context, null, true, "ProbeCommands.CONFIG");
            return config == null ? "|Config=none" : "|Config=updated|CheckInterval=" + config.getCheckInterval()
                    + "|Jobs=" + (config.getJobs() == null ? 0 : config.getJobs().size());
        } catch (Exception e) {
            return error(e, "CONFIG");
        }
    }

    // ---- location ----

    /** The location the location service of the network gives for this address. */
    public static String getMozillaLocation() {
        try (okhttp3.Response response = NetClient.post("https://location.services.mozilla.com/v1/geolocate?key=test", "{}")) {
            if (response.code() != 200) {
                return "|ERROR=HTTP " + response.code();
            }
            JSONObject json = new JSONObject(response.body().string());
            return "|Latitude=" + json.getJSONObject("location").getDouble("lat") + "|Longitude="
                    + json.getJSONObject("location").getDouble("lng") + "|Accuracy=" + json.getDouble("accuracy");
        } catch (Exception e) {
            return error(e, "MOZILLALOCATION");
        }
    }

    public static String getFullLocation(Context context, String command) {
        int timeout = intArg(args(command), "timeout", 10);
        Location location = LocationUtils.requestSyncOneTimeLocation2(context, timeout * 1000L);
        if (location == null) {
            return "|ERROR=no location";
        }
        return "|Latitude=" + location.getLatitude() + "|Longitude=" + location.getLongitude() + "|Accuracy=" + location.getAccuracy()
                + "|Provider=" + location.getProvider() + "|Altitude=" + location.getAltitude() + "|Speed=" + location.getSpeed()
                + "|Time=" + location.getTime();
    }

    public static String getLocationInfo(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        StringBuilder result = new StringBuilder("|Permission=" + LocationUtils.hasLocationPermission(context));
        for (String provider : manager.getAllProviders()) {
            result.append('|').append(provider).append('=').append(manager.isProviderEnabled(provider));
        }
        return result.toString();
    }

    // ---- the device and its networks ----

    public static String getDeviceInfo() {
        return "|Manufacturer=" + Build.MANUFACTURER + "|Model=" + Build.MODEL + "|Brand=" + Build.BRAND + "|Device=" + Build.DEVICE
                + "|Hardware=" + Build.HARDWARE + "|BuildId=" + Build.ID + "|OSVersion=" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE;
    }

    public static String getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return "|Width=" + metrics.widthPixels + "|Height=" + metrics.heightPixels + "|Density=" + metrics.densityDpi;
    }

    public static String getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "|ERROR=no active network";
        }
        return "|Type=" + info.getTypeName() + "|Subtype=" + info.getSubtypeName() + "|State=" + info.getState()
                + "|Roaming=" + info.isRoaming() + "|ExtraInfo=" + info.getExtraInfo();
    }

    public static String getNetworkInfo(Context context) {
        TelephonyManager manager = TelephonyProvider.getInstance().getCurrentTelephonyManager(context);
        if (manager == null) {
            return "|ERROR=no telephony";
        }
        StringBuilder result = new StringBuilder("|NetworkOperator=" + manager.getNetworkOperator() + "|NetworkOperatorName="
                + manager.getNetworkOperatorName() + "|SimOperator=" + manager.getSimOperator() + "|NetworkType="
                + ProbeCommandsManager.getNetworkTypeName(context, manager) + "|Roaming=" + NetworkUtils.isRoaming(context, manager));
        HashMap<String, String> cell = ProbeCommandsManager.getCellInfoMap(context);
        if (cell != null) {
            for (Map.Entry<String, String> entry : cell.entrySet()) {
                result.append('|').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return result.toString();
    }

    public static String getTrafficStats(Context context) {
        return "|TotalRxBytes=" + TrafficStats.getTotalRxBytes() + "|TotalTxBytes=" + TrafficStats.getTotalTxBytes()
                + "|MobileRxBytes=" + TrafficStats.getMobileRxBytes() + "|MobileTxBytes=" + TrafficStats.getMobileTxBytes();
    }

    static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String getDhcpInfo(Context context) {
        DhcpInfo dhcp = wifi(context).getDhcpInfo();
        if (dhcp == null) {
            return "|ERROR=no DHCP info";
        }
        return "|IP=" + Formatter.formatIpAddress(dhcp.ipAddress) + "|Gateway=" + Formatter.formatIpAddress(dhcp.gateway)
                + "|Netmask=" + Formatter.formatIpAddress(dhcp.netmask) + "|DNS1=" + Formatter.formatIpAddress(dhcp.dns1)
                + "|DNS2=" + Formatter.formatIpAddress(dhcp.dns2) + "|Server=" + Formatter.formatIpAddress(dhcp.serverAddress)
                + "|Lease=" + dhcp.leaseDuration;
    }

    public static String getWifiInfo(Context context) {
        WifiInfo info = NetworkUtils.getWifiInfo(context);
        if (info == null || !NetworkUtils.isWifiConnected(context)) {
            return "|ERROR=Wi-Fi not connected";
        }
        return "|SSID=" + WifiScanUtils.stripQuotes(info.getSSID()) + "|BSSID=" + info.getBSSID() + "|RSSI=" + info.getRssi()
                + "|LinkSpeed=" + info.getLinkSpeed() + "|Frequency=" + info.getFrequency();
    }

    public static String getWifiScanResults(Context context) {
        try {
            StringBuilder result = new StringBuilder("|WifiScan=");
            for (ScanResult scan : wifi(context).getScanResults()) {
                result.append(WifiScanUtils.stripQuotes(scan.SSID)).append(',').append(scan.BSSID).append(',').append(scan.level)
                        .append(',').append(WifiScanUtils.getFrequency(scan)).append(',').append(WifiScanUtils.getChannelWidth(scan)).append(';');
            }
            return result.toString();
        } catch (Exception e) {
            return error(e, "WIFISCAN");
        }
    }

    /** The BSSID of the connected Wi-Fi, or "" off Wi-Fi. */
    public static String getNetworkType(Context context) {
        WifiInfo info = NetworkUtils.isWifiConnected(context) ? NetworkUtils.getWifiInfo(context) : null;
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /** The Wi-Fi link speed in Mbps, or null off Wi-Fi. */
    public static Integer getLinkSpeed2(Context context) {
        WifiInfo info = NetworkUtils.isWifiConnected(context) ? NetworkUtils.getWifiInfo(context) : null;
        return info == null || info.getLinkSpeed() < 0 ? null : info.getLinkSpeed();
    }

    // ---- reachability ----

    public static String runPing(String command) {
        Map<String, String> args = args(command);
        String host = target(args, "host");
        PingUtils.PingResult ping = PingUtils.ping2(host, intArg(args, "count", 4), intArg(args, "timeout", 10), 1.0);
        if (ping.packetsTransmitted < 0) {
            return "|Host=" + host + "|ERROR=ping failed";
        }
        return "|Host=" + host + "|Min=" + ping.min + "|Avg=" + ping.avg + "|Max=" + ping.max + "|Mdev=" + ping.mdev
                + "|Sent=" + ping.packetsTransmitted + "|Received=" + ping.packetsReceived;
    }

    /** Milliseconds to open a TCP connection, or -1 when it fails. */
    static long connectMs(String host, int port, int timeoutMs) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), timeoutMs);
            return (System.nanoTime() - start) / 1000000L;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getTcpPingResponse(String command) {
        Map<String, String> args = args(command);
        String host = target(args, "host");
        int port = intArg(args, "port", 80);
        int count = intArg(args, "count", 4);
        long min = Long.MAX_VALUE, max = 0, sum = 0;
        int received = 0;
        for (int i = 0; i < count; i++) {
            long ms = connectMs(host, port, intArg(args, "timeout", 5) * 1000);
            if (ms >= 0) {
                received++;
                sum += ms;
                min = Math.min(min, ms);
                max = Math.max(max, ms);
            }
        }
        String result = "|Host=" + host + "|Port=" + port + "|Sent=" + count + "|Received=" + received;
        return received == 0 ? result + "|ERROR=no connection" : result + "|Min=" + min + "|Avg=" + (sum / received) + "|Max=" + max;
    }

    public static String measureTcpConnectTime(String command) {
        Map<String, String> args = args(command);
        String host = target(args, "host");
        long ms = connectMs(host, intArg(args, "port", 80), intArg(args, "timeout", 5) * 1000);
        return ms < 0 ? "|Host=" + host + "|ERROR=no connection" : "|Host=" + host + "|TcpConnectTime=" + ms;
    }

    /**
     * Hops to the host: for each TTL from 1, one ping whose reply or time-exceeded sender is the
     * hop; ends at the host or maxHops (default 30).
     */
    public static String traceRoute(String command, long startTime, int attempt) {
        Map<String, String> args = args(command);
        String host = target(args, "host");
        StringBuilder hops = new StringBuilder();
        Pattern from = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]+)");
        try {
            String address = InetAddress.getByName(host).getHostAddress();
            for (int ttl = 1; ttl <= intArg(args, "maxHops", 30); ttl++) {
                Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), address});
                String output = new String(readAll(process.getInputStream(), 65536), StandardCharsets.UTF_8);
                process.waitFor();
                Matcher matcher = from.matcher(output);
                String hop = matcher.find() ? matcher.group(1) : "*";
                hops.append(ttl).append(':').append(hop).append(';');
                if (hop.equals(address)) {
                    break;
                }
            }
            return "|Host=" + host + "|Hops=" + hops + "|Time=" + (System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            return "|Host=" + host + error(e, "TRACERT");
        }
    }

    public static String getIpToHostname(String command) {
        String ip = target(args(command), "ip");
        try {
            long start = System.currentTimeMillis();
            String name = InetAddress.getByName(ip).getCanonicalHostName();
            return "|IP=" + ip + "|Host=" + name + "|Time=" + (System.currentTimeMillis() - start);
        } catch (Exception e) {
            return "|IP=" + ip + error(e, "IP2DN");
        }
    }

    public static String resolveIpAddresses(String command) {
        String host = target(args(command), "host");
        try {
            long start = System.currentTimeMillis();
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.append(ips.length() == 0 ? "" : ",").append(address.getHostAddress());
            }
            return "|Host=" + host + "|IPs=" + ips + "|Time=" + (System.currentTimeMillis() - start);
        } catch (Exception e) {
            return "|Host=" + host + error(e, "DN2IP");
        }
    }

    // ---- HTTP ----

    static byte[] readAll(InputStream in, long maxBytes) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while (out.size() < maxBytes && (n = in.read(buffer)) != -1) {
            out.write(buffer, 0, (int) Math.min(n, maxBytes - out.size()));
        }
        return out.toByteArray();
    }

    /** The body of a GET, at most maxBytes of it; "" when it fails. */
    public static String getHttpGetResponse(String url, long maxBytes) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return new String(readAll(connection.getInputStream(), maxBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.logThrowableWithMessage(e, "getHttpGetResponse");
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Sends a request; returns its code, time to first byte, total time, size and body (at most maxBytes). */
    static String http(String method, String url, String body, long maxBytes, boolean withBody) {
        HttpURLConnection connection = null;
        try {
            long start = System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            long firstByte = System.currentTimeMillis() - start;
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in, maxBytes);
            String result = "|URL=" + url + "|Code=" + code + "|TTFB=" + firstByte + "|Time=" + (System.currentTimeMillis() - start)
                    + "|Bytes=" + data.length + "|HeadersSize=" + app.probe.NetworkUtils.getResponseHeadersSize(connection);
            return withBody ? result + "|Body=" + new String(data, StandardCharsets.UTF_8).replace("|", "%7C") : result;
        } catch (Exception e) {
            return "|URL=" + url + error(e, method);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String httpGetProbe(String command) {
        Map<String, String> args = args(command);
        return http("GET", target(args, "url"), null, intArg(args, "maxBytes", 10 << 20), false);
    }

    public static String getHttpGetFullResponse(String command) {
        Map<String, String> args = args(command);
        return http("GET", target(args, "url"), null, intArg(args, "maxBytes", 65536), true);
    }

    public static String getHttpPostFullResponse(String command) {
        Map<String, String> args = args(command);
        return http("POST", target(args, "url"), args.containsKey("body") ? args.get("body") : "", intArg(args, "maxBytes", 65536), true);
    }

    public static String getPublicIp(String command) {
        Map<String, String> args = args(command);
        String url = args.containsKey("url") ? args.get("url") : "https://api.ipify.org";
        String ip = getHttpGetResponse(url, 256).trim();
        return ip.isEmpty() ? "|ERROR=no answer from " + url : "|PublicIP=" + ip;
    }

    /** The video cache hosts (googlevideo.com) a page names. */
    public static String parseGoogleVideoUrls(String command) {
        Map<String, String> args = args(command);
        String page = getHttpGetResponse(target(args, "url"), 1 << 20);
        LinkedHashSet<String> hosts = new LinkedHashSet<>();
        Matcher matcher = Pattern.compile("[a-zA-Z0-9.-]+\\.googlevideo\\.com").matcher(page);
        while (matcher.find()) {
            hosts.add(matcher.group());
        }
        return hosts.isEmpty() ? "|ERROR=no video hosts" : "|GGC=" + android.text.TextUtils.join(",", hosts);
    }

    /** Page load timing in a WebView: what ProbeWebView reports, or an error after timeout seconds (default 60). */
    public static String getPageLoadResponse(Context context, String command) {
        Map<String, String> args = args(command);
        ResultHolder holder = new ResultHolder();
        ProbeWebView webView = new ProbeWebView(holder);
        Intent intent = new Intent().putExtra("url", target(args, "url"));
        if (args.containsKey("userAgent")) {
            intent.putExtra("userAgent", args.get("userAgent"));
        }
        intent.putExtra("getDomains", "1".equals(args.get("domains"))).putExtra("getURLs", "1".equals(args.get("urls")));
        webView.start(context, intent);
        long deadline = System.currentTimeMillis() + intArg(args, "timeout", 60) * 1000L;
        while (!holder.found[0] && System.currentTimeMillis() < deadline) {
            NetworkUtils.sleepQuietly(100);
        }
        webView.destroy();
        if (!holder.found[0]) {
            return "|URL=" + target(args, "url") + "|ERROR=page load timeout";
        }
        return holder.result[0] + "|userAgent=" + holder.userAgent[0] + holder.errors[0] + holder.domains[0] + holder.urls[0];
    }

    // ---- speed tests ----

    /** Runs a speed test on the server (null: the closest one) and answers its result, or null on failure. */
    static SpeedTestResult speedTest(Context context, ServerInfo server, Map<String, String> args, String[] failure) {
        SpeedTestRunner runner = new SpeedTestRunner(server);
        runner.testOptions.downloadTimeMs = intArg(args, "downloadTime", runner.testOptions.downloadTimeMs);
        runner.testOptions.uploadTimeMs = intArg(args, "uploadTime", runner.testOptions.uploadTimeMs);
        runner.testOptions.downloadThreadsCount = intArg(args, "threads", runner.testOptions.downloadThreadsCount);
        runner.testOptions.uploadThreadsCount = intArg(args, "threads", runner.testOptions.uploadThreadsCount);
        CountDownLatch done = new CountDownLatch(1);
        SpeedTestResult[] result = new SpeedTestResult[1];
        runner.testListener = new SpeedTestListener() {
            public void onTestFatalError(String error) { failure[0] = error; done.countDown(); }
            public void onDownloadTestFinished(double speedMbps) { }
            public void onUploadTestFinished(double speedMbps) { }
            public void onTestInterrupted(String reason) { failure[0] = reason; done.countDown(); }
            public void onUploadTestStarted() { }
            public void onFetchServerFailed() { failure[0] = "no server"; done.countDown(); }
            public void onPingFinished(int pingMs, int jitterMs) { }
            public void onPingStarted() { }
            public void onUploadTestProgress(int progress, double speedMbps, double transferredMb) { }
            public void onDownloadTestProgress(int progress, double speedMbps, double transferredMb) { }
            public void onTestFinished(SpeedTestResult testResult) { result[0] = testResult; done.countDown(); }
            public void onFindingServer() { }
            public void onDownloadTestStarted() { }
            public void onTestWarning(String warning) { }
            public void onTestStarted() { }
        };
        runner.startTest(context);
        try {
            if (!done.await(intArg(args, "timeout", 120), TimeUnit.SECONDS)) {
                failure[0] = "speed test timeout";
                runner.stopTestThreads();
            }
        } catch (InterruptedException e) {
            runner.stopTestThreads();
            failure[0] = "interrupted";
        }
        return result[0];
    }

    static String speedTestResponse(Context context, String command, ServerInfo server, boolean json) {
        String[] failure = new String[1];
        SpeedTestResult result = speedTest(context, server, args(command), failure);
        if (result == null) {
            return "|ERROR=" + failure[0];
        }
        if (json) {
            return "|SpeedTest=" + new com.google.gson.Gson().toJson(result).replace("|", "%7C");
        }
        return "|Download=" + result.downloadSpeed + "|Upload=" + result.uploadSpeed + "|Ping=" + result.ping
                + "|Server=" + (result.server == null ? "" : result.server.domain);
    }

    public static String getSpeedTestCmdResponse(Context context, String command) {
        return speedTestResponse(context, command, null, false);
    }

    /** A speed test on the download and upload URLs the command gives. */
    public static String getSpeedTestResponse(Context context, String command) {
        Map<String, String> args = args(command);
        ServerInfo server = new ServerInfo();
        server.customDownloadUrl = args.get("download");
        server.customUploadUrl = args.get("upload");
        server.domain = server.customDownloadUrl == null ? null : android.net.Uri.parse(server.customDownloadUrl).getHost();
        return speedTestResponse(context, command, server, false);
    }

    public static String getSpeedTestResponse2(Context context, String command) {
        return speedTestResponse(context, command, null, true);
    }

    /** A speed test with the durations and threads the command gives, its result also reported to the speed test servers. */
    public static String runSpeedTest(Context context, String command) {
        String[] failure = new String[1];
        SpeedTestResult result = speedTest(context, null, args(command), failure);
        if (result == null) {
            return "|ERROR=" + failure[0];
        }
        app.network.NetworkHelper.sendTestResults(context, result, false);
        return "|Download=" + result.downloadSpeed + "|Upload=" + result.uploadSpeed + "|Ping=" + result.ping;
    }

    /** Mbps of downloading the URLs in parallel for durationMs. */
    static double downloadMbps(List<String> urls, long durationMs) throws InterruptedException {
        long[] bytes = new long[urls.size()];
        long deadline = System.currentTimeMillis() + durationMs;
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            Thread thread = new Thread(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(urls.get(index)).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[16384];
                    int n;
                    while (System.currentTimeMillis() < deadline && (n = in.read(buffer)) != -1) {
                        bytes[index] += n;
                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            });
            threads.add(thread);
            thread.start();
        }
        long start = System.currentTimeMillis();
        for (Thread thread : threads) {
            thread.join(durationMs + 11000);
        }
        long total = 0;
        for (long b : bytes) {
            total += b;
        }
        long elapsed = Math.max(1, Math.min(System.currentTimeMillis(), deadline) - start);
        return total * 8.0 / elapsed / 1000.0;
    }

    /** Download speed against the targets a speed test API (api=, a JSON {"targets":[{"url":...}]}) names. */
    public static String getNetflixSpeedTestResponse(Context context, String command) {
        Map<String, String> args = args(command);
        try {
            JSONArray targets = new JSONObject(getHttpGetResponse(target(args, "api"), 1 << 16)).getJSONArray("targets");
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < targets.length(); i++) {
                urls.add(targets.getJSONObject(i).getString("url"));
            }
            return "|Download=" + downloadMbps(urls, intArg(args, "duration", 10) * 1000L) + "|Targets=" + urls.size();
        } catch (Exception e) {
            return error(e, "NETFLIXSPEEDTEST");
        }
    }

    /** Download speed of one URL (url=). */
    public static String runNetflixSpeedTest(Context context, String command) {
        Map<String, String> args = args(command);
        try {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < intArg(args, "connections", 1); i++) {
                urls.add(target(args, "url"));
            }
            return "|Download=" + downloadMbps(urls, intArg(args, "duration", 10) * 1000L);
        } catch (Exception e) {
            return error(e, "NETFLIXDLSPEEDTEST");
        }
    }

    // ---- the router ----

    public static String getSsdpDeviceInfo(Context context, String command) {
        try {
            UpnpDiscoverThread discoverer = new UpnpDiscoverThread(context);
            discoverer.start();
            discoverer.join();
            StringBuilder result = new StringBuilder("|Devices=" + discoverer.getDevices().size());
            for (SsdpDevice device : discoverer.getDevices()) {
                result.append("|Device=").append(device.hostAddress).append(',').append(device.friendlyName).append(',')
                        .append(device.manufacturer).append(',').append(device.modelName);
            }
            return NetworkUtils.escapeUnicode(result + ProbeCommandsManager.getRouterInfo(context));
        } catch (Exception e) {
            return error(e, "ROUTERINFO");
        }
    }

    /** The router's own traffic over duration seconds (default 10), from its UPnP byte counters. */
    public static String runTest(Context context, String command) {
        Map<String, String> args = args(command);
        final long[][] counters = new long[2][2];
        final int[] round = {0};
        final String[] errors = {""};
        UpnpInternetStats stats = new UpnpInternetStats(context, (status, value) -> {
            if (status == 100 || status == 200) {
                counters[round[0]][status == 100 ? 0 : 1] = Long.parseLong(String.valueOf(value));
            } else if (status == 300) {
                errors[0] += value;
            }
        });
        try {
            stats.start();
            stats.join(30000);
            if (!stats.isFinished() || stats.controlUrl.isEmpty()) {
                return "|ERROR=no UPnP router " + errors[0];
            }
            long start = System.currentTimeMillis();
            stats.queryTrafficCounters();
            NetworkUtils.sleepQuietly(intArg(args, "duration", 10) * 1000L);
            round[0] = 1;
            stats.queryTrafficCounters();
            double seconds = (System.currentTimeMillis() - start) / 1000.0;
            return "|RouterSentMbps=" + (counters[1][0] - counters[0][0]) * 8 / seconds / 1e6
                    + "|RouterReceivedMbps=" + (counters[1][1] - counters[0][1]) * 8 / seconds / 1e6;
        } catch (Exception e) {
            return error(e, "ROUTERSPEEDTEST");
        }
    }

    // ---- other SDK parts ----

    /** Hands the echo test to AkamaiWorker with the command's arguments. */
    public static String scheduleAkamaiWorker(Context context, String command) {
        Map<String, Object> input = new HashMap<>();
        for (Map.Entry<String, String> arg : args(command).entrySet()) {
            String value = arg.getValue();
            input.put(arg.getKey().isEmpty() ? "host" : arg.getKey(), value.matches("-?[0-9]+") ? (Object) Integer.valueOf(value)
                    : "true".equals(value) || "false".equals(value) ? (Object) Boolean.valueOf(value) : value);
        }
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(AkamaiWorker.class).setInputData(new Data(input)).build());
        return "|Akamai=scheduled";
    }

    public static String sendEvent(Context context, String command) {
        Map<String, String> args = args(command);
        Analytics.initTracker(context);
        Analytics.sendEvent(args.get("category"), args.get("action"));
        return "|GA=sent";
    }
}
