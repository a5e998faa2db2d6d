/*
 * Gathers location, language and network surroundings for serialization. A constructor stores
 * optional coordinates and the locale language, scans visible Wi-Fi access points, and then picks
 * the current network from the active connection type. On Wi-Fi, the current network is looked up
 * in the scan by BSSID, or built from WifiInfo when the scan is null or empty. On mobile it is
 * built from TelephonyManager, and for any other type it is null. The two constructors run the
 * same sequence and differ only in the coordinate step.
 */
package app.speedtest.model2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.stats.TelephonyProvider;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WifiLocationRequest {

    @SerializedName("AvailableNetworks")
    public List<WifiNetwork> availableNetworks;

    @SerializedName("Network")
    public WifiNetwork network;

    @SerializedName("LanguageCode")
    public String languageCode;

    @SerializedName("Latitude")
    public Double latitude;

    @SerializedName("Longitude")
    public Double longitude;

    @SerializedName("Accuracy")
    public Double accuracy;


    /**
     * Returns null, not an empty list, when there is no WifiManager or the call throws
     * SecurityException. Otherwise each scan result becomes a WifiNetwork, flagged as connected
     * when its BSSID equals userBSSID.
     */
    public final List<WifiNetwork> scanWifiNetworks(String userBSSID, Context context) {
        List<ScanResult> scanResults = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                scanResults = wifiManager.getScanResults();
            }
        } catch (SecurityException e) {
            Logger2.logThrowableWithMessage(e, "GetAllWifiNetworkData");
        }

        if (scanResults != null) {
            List<WifiNetwork> results = new ArrayList<>();
            for (ScanResult scanResult : scanResults) {
                // equals is called on the scan result's BSSID, so a null userBSSID never matches.
                WifiNetwork network = new WifiNetwork(scanResult.BSSID.equals(userBSSID));
                // Every scanned entry gets connection type 17, the same value findNetwork gives
                // its Wi-Fi entry built from WifiInfo.
                network.connectionTypeId = 17;
                network.frequency = scanResult.frequency;
                network.capabilities = scanResult.capabilities;
                network.signalStrength = scanResult.level;
                network.ssid = scanResult.SSID;
                network.bssid = scanResult.BSSID;
                results.add(network);
            }
            return results;
        }
        return null;
    }

    public final WifiNetwork findNetwork(WifiInfo wifi, List<WifiNetwork> networks) {
        // With no scan data, the entry is built directly from WifiInfo, marked as connected, with
        // capabilities set to an empty string.
        if (networks == null || networks.size() == 0) {
            WifiNetwork network = new WifiNetwork(true);
            network.connectionTypeId = 17;
            network.capabilities = "";
            network.signalStrength = wifi.getRssi();
            network.ssid = wifi.getSSID();
            network.bssid = wifi.getBSSID();
            network.frequency = wifi.getFrequency();
            return network;
        }

        WifiNetwork network = null;
        // Returns the first scanned entry whose BSSID matches the connected one. It returns null
        // when none matches, for example when that access point was not in the last scan.
        for (WifiNetwork currentNetwork : networks) {
            if (currentNetwork.bssid.equals(wifi.getBSSID())) {
                network = currentNetwork;
                break;
            }
        }
        return network;
    }

    /**
     * get cell network.
     *
     * @param context the calling context
     * @return cell network
     */
    public final WifiNetwork getCellNetwork(Context context) {
        WifiNetwork network = null;
        TelephonyManager telephonyManager = TelephonyProvider.getInstance()
                .getTelephonyManager(context);
        // Returns null when there is no TelephonyManager. Otherwise the entry is marked as
        // connected and gets the operator name as its provider.
        if (telephonyManager != null) {
            network = new WifiNetwork(true);
            try {
                // The type id is the TelephonyManager network type plus one. If reading it throws,
                // NetworkUtils.getDataConnectionType is tried instead. If that also throws, the
                // error is logged and connectionTypeId stays null.
                network.connectionTypeId = telephonyManager.getNetworkType() + 1;
            } catch (Exception ignored) {
                try {
                    network.connectionTypeId =
                            NetworkUtils.getDataConnectionType(context, telephonyManager);
                } catch (Exception exception) {
                    Logger2.logThrowable(exception);
                    Logger2.logException(exception);
                }
            }
            network.providerName = telephonyManager.getNetworkOperatorName();
        }
        return network;
    }

    public WifiLocationRequest(Context context, double latitude, double longitude, Float accuracy) {
        // Coordinates are kept unless latitude, longitude and accuracy are all zero. For example,
        // (0, 0, 5) is stored, while (0, 0, 0) leaves all three null so Gson omits them. accuracy
        // must be non-null because it is unboxed for the comparison.
        if (!(latitude == 0 && longitude == 0 && accuracy == 0)) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = Double.valueOf(accuracy);
        }
        // Only the language part of the default locale is sent; for example, en_US gives en.
        this.languageCode = Locale.getDefault().getLanguage();
        WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
        // The connected BSSID from WifiInfo tells the scan which entry to flag as the user's
        // network.
        this.availableNetworks = scanWifiNetworks(wifiInfo.getBSSID(), context);
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // TYPE_WIFI and TYPE_MOBILE each pick a network and any other type sets it to
                // null. With no ConnectivityManager or no active network, the field is never
                // assigned and stays null.
                switch (activeNetwork.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        this.network = findNetwork(wifiInfo, this.availableNetworks);
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        this.network = getCellNetwork(context);
                        break;
                    default:
                        this.network = null;
                        break;
                }
            }
        }
    }

    /**
     * Same steps as the constructor with coordinates, except that latitude, longitude and accuracy
     * stay null.
     */
    public WifiLocationRequest(Context context) {
        this.languageCode = Locale.getDefault().getLanguage();
        WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
        this.availableNetworks = scanWifiNetworks(wifiInfo.getBSSID(), context);
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                switch (activeNetwork.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        this.network = findNetwork(wifiInfo, this.availableNetworks);
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        this.network = getCellNetwork(context);
                        break;
                    default:
                        this.network = null;
                        break;
                }
            }
        }
    }
}
