package app.config.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.SparseIntArray;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.probe.ProbeCommandsManager;
import app.signal.ConnectionInfo;
import app.stats.TelephonyProvider;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NetworkUtils {

    public interface ServiceStateCallback {
        void onServiceState(ServiceState serviceState);
    }

    public static boolean isWorkRunning(Context context, String workerName) {
        try {
            boolean jobRunning = false;
            for (WorkInfo workInfo : WorkManager.getInstance(context).getWorkInfosForUniqueWork(workerName).get()) {
                WorkInfo.State state = workInfo.getState();
                jobRunning = jobRunning || (state == WorkInfo.State.RUNNING);

                Logger2.logMessage("CommonUtils::isWorkRunning: " + workerName + " -> " + "RUNNING = " + (state == WorkInfo.State.RUNNING) + " |  ENQUEUED = " + (state == WorkInfo.State.ENQUEUED));
            }

            return jobRunning;

        } catch (Exception e) {
            Logger2.logThrowable(e);
            return false;
        }
    }

    /**
     * True while the unique work of this name is enqueued or running.
     */
    public static boolean isWorkScheduled(Context context, String workerName) {
        try {
            for (WorkInfo workInfo : WorkManager.getInstance(context).getWorkInfosForUniqueWork(workerName).get()) {
                if (workInfo.getState() == WorkInfo.State.ENQUEUED || workInfo.getState() == WorkInfo.State.RUNNING) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return false;
    }

    public static String getCallerMethodName() {
        String classMethodName = "";
        try {
            classMethodName = Thread.currentThread().getStackTrace()[3].getClassName() + " | ";
            classMethodName += Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception ex) {
        }
        return classMethodName;
    }

    public static String getCallerInfo(int i) {
        String callerInfo = "";
        try {
            callerInfo = Thread.currentThread().getStackTrace()[i].getClassName() + " | ";
            callerInfo += Thread.currentThread().getStackTrace()[i].getMethodName();
        } catch (Exception ex) {
        }
        return callerInfo;
    }

    public static Boolean isCharging2(Context context) {
        Boolean batteryCharging = null;
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        try {
            if (batteryCharging == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                batteryCharging = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).isCharging();
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        return batteryCharging;
    }

    public static Integer getDataConnectionType(Context context, final TelephonyManager telephonyManager) {
        final Integer[] result = {null};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    telephonyManager.listen(new PhoneStateListener() {
                        @Override
                        public void onDataConnectionStateChanged(int state, int networkType) {
                            super.onDataConnectionStateChanged(state, networkType);

                            try {
                                synchronized (result) {
                                    result[0] = networkType;
                                }
                                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                            } catch (Exception ex) {
                                Logger2.logThrowable(ex);
                                Logger2.logException(ex);
                            } finally {
                                boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
                                if (Looper.myLooper() != null && !isMainThread)
                                    Looper.myLooper().quit();
                            }
                        }
                    }, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
                    Looper.loop();

                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                    Logger2.logException(ex);
                }
            }
        }).start();

        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(100);
                synchronized (result) {
                    if (result[0] != null)
                        break;
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                break;
            }
        }

        if (result[0] != null && result[0] == Integer.MAX_VALUE)
            result[0] = null;


        // LTE may carry NSA 5G, so check it with this method
        if (result[0] != null && (result[0] == TelephonyManager.NETWORK_TYPE_LTE || result[0] == 19 /* LTE_CA */)) {
            Integer fiveGstatus = get5GStatus(context, telephonyManager);
            if (fiveGstatus != null)
                return fiveGstatus;
        }

        return result[0];
    }

    public static Integer get5GStatus(Context context, TelephonyManager telephonyManager) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            final Looper[] loopers = {null};
            final Integer[] result = {null};

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Looper.prepare();
                        synchronized (loopers) {
                            loopers[0] = Looper.myLooper();
                            if (Thread.currentThread().isInterrupted())
                                loopers[0].quit();
                        }
                        telephonyManager.listen(new PhoneStateListener() {

                            @Override
                            public void onServiceStateChanged(ServiceState serviceState) {
                                try {
                                    super.onServiceStateChanged(serviceState);
                                    boolean is5gActive = false;
                                    boolean is5gAvailable = false;
                                    boolean getNrStatus = false;

                                    String ssState = serviceState.toString();
                                    if (ssState.contains("nrState=CONNECTED")) is5gActive = true;
                                    if (ssState.contains("nsaState=5")) is5gActive = true;
                                    if (ssState.contains("isNrAvailable=true")) is5gAvailable = true;
                                    if (ssState.contains("isNrAvailable = true")) is5gAvailable = true;
                                    if (ssState.contains("EnDc=true") && ssState.contains("5G Allocated=true"))
                                        is5gActive = true;


                                    try {
                                        for (Method method : serviceState.getClass().getMethods()) {
                                            if (method.getName().contentEquals("getNrStatus") || method.getName().contentEquals("getNrState")) {
                                                if ((Integer) method.invoke(serviceState) == 3)
                                                    getNrStatus = true;
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Logger2.logThrowable(ex);
                                    }

                                    if (is5gActive) {
                                        Logger2.logMessage("onServiceStateChanged:: NSA (is5gActive)");
                                        result[0] = NetworkUtils.TYPE_AFR_NSA;

                                    } else if (getNrStatus) {
                                        Logger2.logMessage("onServiceStateChanged:: NSA (getNrStatus || getNrState)");
                                        result[0] = NetworkUtils.TYPE_AFR_NSA;

                                    } else if (is5gAvailable) {
                                        Logger2.logMessage("onServiceStateChanged:: is5gAvailable");
                                        result[0] = NetworkUtils.TYPE_AFR_AVALIABLE;

                                    } else {
                                        result[0] = Integer.MAX_VALUE;
                                    }
                                } catch (Exception ex) {
                                    Logger2.logThrowable(ex);
                                    result[0] = Integer.MAX_VALUE;
                                }
                                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                            }
                        }, PhoneStateListener.LISTEN_SERVICE_STATE);
                        Looper.loop();
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                        Logger2.logExceptionLegacy(ex);
                    }
                }
            });

            thread.start();

            try {
                for (int i = 0; i < 200; i++) {
                    Thread.sleep(10);
                    if (result[0] != null)
                        break;
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logExceptionLegacy(ex);

            } finally {
                try {
                    synchronized (loopers) {
                        if (loopers[0] != null)
                            loopers[0].quit();
                        thread.interrupt();
                    }
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
            }

            if (result[0] != null && result[0] == Integer.MAX_VALUE)
                result[0] = null;
            return result[0];
        }
        return null;
    }

    public static String getNetworkTypeName(int networkType) {

        if (networkType == TelephonyManager.NETWORK_TYPE_GPRS)
            return "GPRS";
        else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE)
            return "EDGE";
        else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA)
            return "CDMA";
        else if (networkType == TelephonyManager.NETWORK_TYPE_1xRTT)
            return "1xRTT";
        else if (networkType == TelephonyManager.NETWORK_TYPE_IDEN)
            return "IDEN";
        else if (networkType == TelephonyManager.NETWORK_TYPE_GSM)
            return "GSM";
        else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS)
            return "UMTS";
        else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0)
            return "EVDO_0";
        else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A)
            return "EVDO_A";
        else if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA)
            return "HSUPA";
        else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA)
            return "HSDPA";
        else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B)
            return "EVDO_B";
        else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD)
            return "EHRPD";
        else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP)
            return "HSPAP";
        else if (networkType == TelephonyManager.NETWORK_TYPE_HSPA)
            return "HSPA";
        else if (networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA)
            return "TD_SCDMA";
        else if (networkType == TelephonyManager.NETWORK_TYPE_LTE)
            return "LTE";
        else if (networkType == TelephonyManager.NETWORK_TYPE_IWLAN)
            return "IWLAN";
        else if (networkType == 19) // LTE_CA
            return "LTE_CA";
        else if (networkType == TelephonyManager.NETWORK_TYPE_NR || networkType == TYPE_AFR_NSA || networkType == TYPE_AFR_AVALIABLE)
            return "NR";

        return "UNKNOWN_" + networkType;
    }

    /** True in the SDK maker's own apps, which get the debug broadcasts. */
    public static boolean isBradaNiaApp(Context context) {
        return context.getPackageName().startsWith("com.bradania.");
    }

    public static boolean isProbeApiTestApp(Context context) {
        return ProbeCommandsManager.getAppPackageName(context).contentEquals("com.bradania.android.probeapitestapp");
    }

    public static final int TYPE_AFR_NSA = 100;
    public static final int TYPE_AFR_AVALIABLE = 101;

    public static boolean isFiveG(int networkType) {
        return networkType == TelephonyManager.NETWORK_TYPE_NR || networkType == TYPE_AFR_NSA || networkType == TYPE_AFR_AVALIABLE;
    }

    public static String getFiveGMode(int networkType) {
        if (networkType == TelephonyManager.NETWORK_TYPE_NR) return "SA";
        else if (networkType == TYPE_AFR_NSA || networkType == TYPE_AFR_AVALIABLE) return "NSA";
        else return "-";
    }

    public static boolean is2G(int networkType) {
        return
                networkType == TelephonyManager.NETWORK_TYPE_GPRS ||
                        networkType == TelephonyManager.NETWORK_TYPE_EDGE ||
                        networkType == TelephonyManager.NETWORK_TYPE_CDMA ||
                        networkType == TelephonyManager.NETWORK_TYPE_1xRTT ||
                        networkType == TelephonyManager.NETWORK_TYPE_IDEN ||
                        networkType == TelephonyManager.NETWORK_TYPE_GSM;
    }

    public static boolean is3G(int networkType) {
        return
                networkType == TelephonyManager.NETWORK_TYPE_UMTS ||
                        networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                        networkType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                        networkType == TelephonyManager.NETWORK_TYPE_HSUPA ||
                        networkType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                        networkType == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                        networkType == TelephonyManager.NETWORK_TYPE_EHRPD ||
                        networkType == TelephonyManager.NETWORK_TYPE_HSPAP ||
                        networkType == TelephonyManager.NETWORK_TYPE_HSPA ||
                        networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA;
    }

    public static boolean is4G(int networkType) {
        return
                networkType == TelephonyManager.NETWORK_TYPE_LTE || networkType == 19; // 19 = LTE_CA
    }

    public static String getGenerationLabel(int networkType) {
        String generation = "UNKNOWN_" + networkType;

        if (is2G(networkType))
            generation = "2G";

        else if (is3G(networkType))
            generation = "3G";

        else if (is4G(networkType))
            generation = "4G";

        else if (isFiveG(networkType))
            generation = "5G";

        else if (networkType == TYPE_WIFI)
            generation = "IWLAN";

        return generation;
    }

    public static String getGatewayMacAddress(Context context) {
        try {
            if (!isWifiConnected(context))
                return null;

            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                String gatewayIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);

                if (gatewayIp != null && !gatewayIp.isEmpty()) {
                    // Run ip neigh command to get ARP table
                    Process process = Runtime.getRuntime().exec("ip neigh");
                    long timeout = System.currentTimeMillis() + 2000;

                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    try {
                        String line;
                        while ((line = reader.readLine()) != null && System.currentTimeMillis() < timeout) {
                            try {
                                if (line.startsWith(gatewayIp + " ")) {
                                    // Extract MAC address using regex
                                    String macPattern = "([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})";
                                    Matcher matcher = Pattern.compile(macPattern).matcher(line);
                                    if (matcher.find()) {
                                        return matcher.group();
                                    }
                                }
                            } catch (Exception ex) {
                                Logger2.logThrowable(ex);
                            }
                        }
                    } finally {
                        try {
                            reader.close();
                        } catch (Exception ex) {
                            Logger2.logThrowable(ex);
                        }
                        process.destroy();
                    }
                } else {
                    return null;
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            }


            WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
            if (wifiInfo != null && wifiInfo.getBSSID() != null && !wifiInfo.getBSSID().isEmpty() && !wifiInfo.getBSSID().toUpperCase().contentEquals("02:00:00:00:00:00"))
                return wifiInfo.getBSSID();

        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }
        return null;
    }

    public static String getCellGeneration(ConnectionInfo connectionInfo, Context context, TelephonyManager telephonyManager) {
        if(connectionInfo != null && connectionInfo.type != null) {
            int type = TelephonyManager.NETWORK_TYPE_NR;

            if(connectionInfo.type.contentEquals("Gsm"))
                type = TelephonyManager.NETWORK_TYPE_GPRS;

            else if(connectionInfo.type.contentEquals("Cdma"))
                type = TelephonyManager.NETWORK_TYPE_CDMA;

            else if(connectionInfo.type.contentEquals("Tdscdma"))
                type = TelephonyManager.NETWORK_TYPE_TD_SCDMA;

            else if(connectionInfo.type.contentEquals("Wcdma"))
                type = TelephonyManager.NETWORK_TYPE_UMTS;

            else if(connectionInfo.type.contentEquals("Lte")) {
                Integer fiveGstatus = get5GStatus(context, telephonyManager);
                if(fiveGstatus == null)
                    type = TelephonyManager.NETWORK_TYPE_LTE;
            }

            else if(!connectionInfo.type.contentEquals("Nr"))
                type = 0;

            return NetworkUtils.getGenerationLabel(type);
        }

        if(telephonyManager == null)
            return null;

        int networkType = 0;
        try {
            networkType = telephonyManager.getNetworkType();
        } catch (Exception ex) { }

        if(networkType == 0) {
            Integer result = NetworkUtils.getDataConnectionType(context, telephonyManager);
            if(result == null)
                result = 0;

            else if (result == NetworkUtils.TYPE_AFR_NSA || result == NetworkUtils.TYPE_AFR_AVALIABLE || result == TelephonyManager.NETWORK_TYPE_NR)
                result = TelephonyManager.NETWORK_TYPE_NR;

            return NetworkUtils.getGenerationLabel(result);

        } else
            return NetworkUtils.getGenerationLabel(networkType);
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (cm.getActiveNetwork() != null) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                    return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                } else {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager.isWifiEnabled()) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        SupplicantState state = wifiInfo.getSupplicantState();
                        return wifiInfo.getNetworkId() != -1 || isHandshakeState(state);
                    }
                    return false;
                }
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork == null) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    if (wifiManager.isWifiEnabled()) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        SupplicantState state = wifiInfo.getSupplicantState();

                        return wifiInfo.getNetworkId() != -1 || isHandshakeState(state);
                    }
                    return false;
                }
                return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
            return false;
        }
    }

    public static boolean isRoaming(Context context, TelephonyManager telephonyManager) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (conn != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    Network activeNet = conn.getActiveNetwork();
                    NetworkCapabilities nc = conn.getNetworkCapabilities(activeNet);
                    connected = nc != null && !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
            } else {
                try {
                    NetworkInfo active = conn.getActiveNetworkInfo();
                    connected = active != null && active.isRoaming();
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
            }
        }

        if (telephonyManager != null && telephonyManager.isNetworkRoaming())
            connected = true;
        return connected;
    }

    public static boolean isHandshakeState(SupplicantState state) {
        switch(state) {
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case COMPLETED:
                return true;
            default:
                return false;
        }
    }

    public static String getConnectionType(Context context, TelephonyManager telephonyManager) {
        if (context == null || telephonyManager == null)
            return "-";

        Integer result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (NetworkUtils.isWifiConnected(context))
                return "WIFI";

            result = NetworkUtils.getDataConnectionType(context, telephonyManager);

        } else {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null)
                return "-";

            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

            if (activeInfo == null)
                return "-";

            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return "WIFI";

            result = null;
            if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                result = activeInfo.getSubtype();

            if (result == null || result == 0)
                result = NetworkUtils.getDataConnectionType(context, telephonyManager);
        }

        if (result == null)
            return "-";

        else if (result == TelephonyManager.NETWORK_TYPE_LTE || result == 19 /* LTE_CA */) {
            Integer fiveGStatus = NetworkUtils.get5GStatus(context, telephonyManager);
            if (fiveGStatus != null && (fiveGStatus == NetworkUtils.TYPE_AFR_NSA || fiveGStatus == NetworkUtils.TYPE_AFR_AVALIABLE))
                return "5G";
        }

        if (isFiveG(result))
            return "5G";

        else if (NetworkUtils.is2G(result))
            return "2G";
        else if (NetworkUtils.is3G(result))
            return "3G";

        else if (NetworkUtils.is4G(result))
            return "4G";
        else if (result == TYPE_WIFI)
            return "IWLAN";
        else return "?";
    }

    public static final int TYPE_WIFI = 18;

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null)
            return wifiManager.getConnectionInfo();

        return null;
    }

    public static String md5Hex(String text) {
        byte[] digest = new byte[0];

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update((text + "[DEFAULT]").getBytes());
            digest = md5.digest();

            BigInteger bigInt = new BigInteger(1, digest);
            String hashtext = bigInt.toString(16);
            while (hashtext.length() < 32)
                hashtext = "0" + hashtext;
            return hashtext;

        } catch (NoSuchAlgorithmException e) {
            Logger2.logThrowable(e);
        }
        return "";
    }

    public static void logEvent2(Context context, String message) {
        try {
            Logger2.logMessage("CommonUtils::logEvent() -> " + message);
            String packageName = context.getPackageName();
            if (packageName.contentEquals("com.bradania.bh.weather") ||
                    packageName.contentEquals("com.bradania.tn.weather") ||
                    packageName.contentEquals("uk.co.broadbandspeedchecker")
            ) {
                Bundle payload = new Bundle();

                payload.putString("Ver", "4.2.154|" + ProbeCommandsManager.getAppVersionName(context));
                payload.putString("OSVer", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                payload.putString("Timestamp", String.valueOf(System.currentTimeMillis()));

                Logger2.logMessage("CommonUtils::logEvent(): SENT -> " + message);
            } else {
                Logger2.logMessage("@ CommonUtils::logEvent() -> will not send logs for this packageName -> " + packageName);
            }
        } catch (Throwable ex) {
            Logger2.logThrowable(ex);
        }
    }

    public static boolean isUsingMobileData(Context context, TelephonyManager telephonyManager) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        boolean is2G = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Integer dataType = getDataConnectionType(context, telephonyManager);
                if (dataType != null)
                    is2G = is2G(dataType);
            }
        } else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                is2G = is2G(activeNetwork.getSubtype());
            }
        }
        return is2G;
    }

    public static void sendTestStatusMessage(Context context, boolean isWorking) {
        String action = "com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION";
        if (isWorking)
            action = "com.bradania.android.sdk.ACTIVE_TEST_IS_WORKING_ACTION";

        Bundle payload = new Bundle();
        if (context != null) {
            context = context.getApplicationContext();

            try {
                //send message to PM service that Test is running or finished
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(
                        new Intent("com.bradania.android.sdk.passive.START_SERVICE").setPackage(context.getPackageName()), PackageManager.GET_META_DATA);

                ResolveInfo lastKnown = null;
                if (!resolveInfos.isEmpty()) {
                    int maxVersion = 0;
                    for (ResolveInfo resolve : resolveInfos)
                        if (resolve.serviceInfo.metaData != null && resolve.serviceInfo.metaData.containsKey("version") && resolve.serviceInfo.metaData.getInt("version") > maxVersion) {
                            maxVersion = resolve.serviceInfo.metaData.getInt("version");
                            lastKnown = resolve;
                        }
                }
                if (lastKnown == null && !resolveInfos.isEmpty())
                    lastKnown = resolveInfos.get(0);

                if (lastKnown != null) {
                    Intent sIntent = new Intent(action);
                    sIntent.setPackage(lastKnown.serviceInfo.packageName);
                    sIntent.putExtras(payload);
                    context.sendBroadcast(sIntent);
                    Logger2.logMessage("sendMessageToPMService(): SENT! action -> " + action + " | " + payload.toString());
                } else
                    Logger2.logMessage("@ sendMessageToPMService(): FAILED");

            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logExceptionLegacy(ex);
            }
        }
    }

    public static void broadcastState(Context context, Bundle bundle) {
        Intent intent = new Intent("com.bradania.android.sdk.STATE");
        intent.putExtras(bundle);
        context.getApplicationContext().sendBroadcast(intent);
    }

    public static void acquireWakeLock(Context context, long timeout) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocationManagerService");
                wakeLock.acquire(timeout);
            }

        } catch (Throwable e) {
            Logger2.logThrowable(new Exception(e));
            Logger2.logExceptionLegacy(new Exception(e));
        }
    }

    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Logger2.logThrowableWithMessage(ex, "Sleep");
        }
    }

    public static void listenForServiceState(Context context, final ServiceStateCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    final TelephonyManager telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(context);
                    // PhoneStateListener has a field of its own named callback.
                    final ServiceStateCallback stateCallback = callback;
                    telephonyManager.listen(new PhoneStateListener() {
                        @Override
                        public void onServiceStateChanged(ServiceState serviceState) {
                            try {
                                super.onServiceStateChanged(serviceState);
                                stateCallback.onServiceState(serviceState);

                            } catch (Exception ex) {
                                Logger2.logThrowable(ex);
                                if (stateCallback != null)
                                    stateCallback.onServiceState(null);
                            }
                            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);

                            boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
                            if (Looper.myLooper() != null && !isMainThread)
                                Looper.myLooper().quit();
                        }
                    }, PhoneStateListener.LISTEN_SERVICE_STATE);
                    Looper.loop();

                } catch (Exception ex) {
                    if (callback != null)
                        callback.onServiceState(null);
                    Logger2.logThrowable(ex);
                    Logger2.logExceptionLegacy(ex);
                }
            }
        }).start();
    }

    public static String escapeUnicode(String s) {
        try {
            if(s == null || s.isEmpty())
                return "";

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c < 128) {
                    sb.append(c);
                } else {
                    if (c < 0x10)
                        sb.append("\\u000");
                    else if (c < 0x100)
                        sb.append("\\u00");
                    else if (c < 0x1000)
                        sb.append("\\u0");
                    else
                        sb.append("\\u");
                    sb.append(Integer.toHexString(c));
                }
            }
            return sb.toString();
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
        return "";
    }

    public static JSONObject sparseArrayToJson(SparseIntArray sparseArray) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            int value = sparseArray.get(key);
            try {
                jsonObject.put(String.valueOf(key), value);
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            }
        }
        return jsonObject;
    }

    public static JSONObject mapToJson(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        Iterator<?> it = map.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Object value = map.get(key);
            try {
                json.put(String.valueOf(key), value);
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            }
        }
        return json;
    }

    public static double roundDouble(double value, int precision) {
        try {
            String pattern = "#.";
            for (int i = 0; i < precision; i++)
                pattern += "#";

            DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
            return Double.parseDouble(format.format(value));
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }
        return value;
    }

    public static float roundFloat(float value, int precision) {
        try {
            String pattern = "#.";
            for (int i = 0; i < precision; i++)
                pattern += "#";

            DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
            return Float.parseFloat(format.format(value));
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }
        return value;
    }

    // mean absolute deviation of the samples (first one skipped), as a percentage of their average
    public static double calculatePercentDeviation(List<?> samples) {
        double deviation = 0.0;
        if (samples != null) {
            try {
                if (!samples.isEmpty()) {
                    ArrayList<Object> values = new ArrayList<>(samples);
                    values.remove(0);
                    Logger2.logMessage("! calculatePercentDeviation::removed first sample");

                    if (!values.isEmpty()) {
                        int size = values.size();

                        double sum = 0.0;
                        for (Object value : values)
                            sum += Double.parseDouble("" + value);
                        double average = sum / size;

                        double deviationSum = 0.0;
                        for (Object value : values)
                            deviationSum += Math.abs(Double.parseDouble("" + value) - average);

                        double percent = deviationSum / size / average * 100.0;
                        if (!Double.isInfinite(percent) && !Double.isNaN(percent))
                            deviation = percent;
                    }
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logException(ex);
            }
        }
        return deviation;
    }

    public static JSONObject escapeJsonValues(JSONObject obj) {
        try {
            JSONObject retObj = new JSONObject();
            Iterator<String> it = obj.keys();

            while (it.hasNext()) {
                String key = it.next();
                if (obj.get(key) instanceof String) {
                    retObj.put(key, NetworkUtils.escapeUnicode(obj.getString(key)));

                } else
                    retObj.put(key, obj.get(key));
            }
            obj = retObj;
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
        return obj;
    }

    public static int shiftLongToInt(long value) {
        if(value == Integer.MAX_VALUE)
            return Integer.MAX_VALUE;

        return (int) ((value >> 16) & 0xFFFF);
    }
}
