package com.lorrovia.sdk.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovia.core.models.IApiUrlModel;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.VPNProperties;
import com.lorrovia.sdk.android.data.model.speedtest.Server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The SDK's shared helpers: times as "yyyy-MM-dd HH:mm:ss.SSS" text, the SDK's saved values, JSON,
 * the network checks and the protocol helpers.
 */
public class Common {
    private static final String TAG = "AtomSDK";
    private static final String PREFS = "atom_sdk_preferences";
    private static final String MULTI_PROCESS_PREFS = "atom_sdk_multi_process";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final Gson gson = new Gson();
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static String deviceType = "android";

    /** Told whether the internet can be reached. */
    public interface ConnectivityInterface {
        void isBrowsing(boolean browsing);
    }

    public static String getCurrentTime(Calendar calendar) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(calendar.getTime());
    }

    public static void printTestLog(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** True on a plain JVM without the Android runtime (no main looper). */
    public static boolean isJUnitTest() {
        try {
            return Looper.getMainLooper() == null;
        } catch (Throwable t) {
            return true;
        }
    }

    /** The SDK's saved values; a context not yet known (null) falls back to the SDK's application. */
    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : com.lorrovia.sdk.android.AtomManager.getAppInstance();
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getSaveData(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSavedBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBooleanMultiProcess(Context context, String key, boolean value) {
        context.getSharedPreferences(MULTI_PROCESS_PREFS, Context.MODE_MULTI_PROCESS).edit().putBoolean(key, value).apply();
    }

    private static long parseTime(String time) throws ParseException {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
    }

    /** Seconds from start to end; 0 when either is empty or unreadable. */
    public static double getTimesDifferenceInDouble(String start, String end) {
        try {
            return (parseTime(end) - parseTime(start)) / 1000.0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getTimesDifferenceInInteger(String start, String end) {
        return (int) getTimesDifferenceInDouble(start, end);
    }

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    public static String objectToStringForServer(Server server) {
        return server == null ? "" : gson.toJson(server);
    }

    public static String getJSON(Object object) {
        return gson.toJson(object);
    }

    public static String getJSON(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public static <T> T getObjectFromGSON(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static boolean isValidJsonObject(String json) {
        try {
            return JsonParser.parseString(json).isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }

    /** The object as JSON together with its class name, so getObjectFromXStream can rebuild it. */
    public static String getJSONByXStream(Object object) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("class", object.getClass().getName());
        wrapper.add("value", gson.toJsonTree(object));
        return wrapper.toString();
    }

    /** Rebuilds what getJSONByXStream wrote; null when the text is empty or unreadable. */
    public static Object getObjectFromXStream(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            JsonObject wrapper = JsonParser.parseString(text).getAsJsonObject();
            return gson.fromJson(wrapper.get("value"), Class.forName(wrapper.get("class").getAsString()));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDebugMessageNotification(String protocol, String message) {
        return message;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Checks on a background thread whether the API answers within the timeout (its base URL, else
     * the base URL that last answered), and tells the callback on the main thread.
     */
    public static void internetConnectivityAvailable(Context context, int timeOut, IApiUrlModel apiUrls,
                                                     VPNProperties vpnProperties, ConnectivityInterface callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String base = apiUrls != null && !TextUtils.isEmpty(apiUrls.getBaseUrl()) ? apiUrls.getBaseUrl() : getSaveData(context, "last_success_url");
        new Thread(() -> {
            boolean available = false;
            if (isConnected(context) && !TextUtils.isEmpty(base)) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(base).openConnection();
                    try {
                        connection.setConnectTimeout(timeOut);
                        connection.setReadTimeout(timeOut);
                        connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                    available = true;
                } catch (IOException e) {
                    available = false;
                }
            }
            boolean result = available;
            main.post(() -> callback.isBrowsing(result));
        }, "connectivity-check").start();
    }

    /** The device's first non-loopback address, IPv4 or IPv6 as asked; "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    boolean isV4 = address instanceof Inet4Address;
                    if (useIPv4 && isV4) return address.getHostAddress();
                    if (!useIPv4 && !isV4) {
                        String text = address.getHostAddress();
                        int zone = text.indexOf('%');
                        return (zone < 0 ? text : text.substring(0, zone)).toUpperCase(Locale.US);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean validateIPv4Address(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    /** The entries ordered by value, smallest first. */
    public static Map<String, Float> sortHasMapByValue(Map<String, Float> map) {
        List<Map.Entry<String, Float>> entries = new ArrayList<>(map.entrySet());
        entries.sort(Map.Entry.comparingByValue());
        Map<String, Float> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Float> e : entries) sorted.put(e.getKey(), e.getValue());
        return sorted;
    }

    private static boolean isWireGuard(Protocol protocol) {
        return protocol != null && "WireGuard".equalsIgnoreCase(protocol.getProtocol());
    }

    public static boolean isWireGuardSelectedInAnyProtocol(VPNProperties properties) {
        return properties != null && (isWireGuard(properties.getProtocol()) || isWireGuard(properties.getSecondaryProtocol())
                || isWireGuard(properties.getTertiaryProtocol()));
    }

    public static boolean isAnyProtocolOtherThanWireGuard(VPNProperties properties) {
        if (properties == null) return false;
        for (Protocol p : new Protocol[]{properties.getProtocol(), properties.getSecondaryProtocol(), properties.getTertiaryProtocol()}) {
            if (p != null && !isWireGuard(p)) return true;
        }
        return false;
    }

    /** Whether the list holds a protocol with this slug; a null slug (no protocol filter) matches any list. */
    public static boolean hasProtocols(List<Protocol> protocols, String slug) {
        if (slug == null) return true;
        if (protocols == null) return false;
        for (Protocol p : protocols) {
            if (p != null && slug.equalsIgnoreCase(p.getProtocol())) return true;
        }
        return false;
    }

    /** The display name of a protocol slug. */
    public static String getProtocolName(String slug) {
        if (slug == null) return null;
        switch (slug.toUpperCase(Locale.US)) {
            case "IKEV":
                return "IKEv2";
            case "WIREGUARD":
                return "WireGuard";
            default:
                return slug.toUpperCase(Locale.US);
        }
    }

    public static String[] arrayListToArray(List<String> list) {
        return list == null ? null : list.toArray(new String[0]);
    }

    public static void setDeviceType(String type) {
        deviceType = type;
    }

    public static String getDeviceType() {
        return deviceType;
    }

    /**
     * A multi-port range such as "53, 1194-1200" as "low-high" entries ("53-53", "1194-1200");
     * null when it holds none.
     */
    public static List<String> portManipulation(String range) {
        if (range == null) return null;
        List<String> out = new ArrayList<>();
        for (String part : range.split(",")) {
            String p = part.trim();
            if (p.isEmpty()) continue;
            out.add(p.contains("-") ? p.replaceAll("\\s", "") : p + "-" + p);
        }
        return out.isEmpty() ? null : out;
    }

    public static InputStream getStringFromAssetsFile(Context context, String fileName) {
        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public static String convertStreamToString(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) sb.append(line).append('\n');
        }
        return sb.toString();
    }

    public static String getStringFromFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static String getStringFromFile(File dir, String name) throws IOException {
        return getStringFromFile(new File(dir, name).getPath());
    }
}
