/*
 * Gson model for one network entry, used both for scanned access points and for the current Wi-Fi
 * or cell network built from system data. The constructor sets only isUserConnected; every other
 * field stays null until the caller assigns it.
 */
package app.speedtest.model2;

import com.google.gson.annotations.SerializedName;

public class WifiNetwork {

    @SerializedName("SSID")
    public String ssid;

    @SerializedName("BSSID")
    public String bssid;

    @SerializedName("Capabilities")
    public String capabilities;

    @SerializedName("Frequency")
    public Integer frequency;

    @SerializedName("IsUserConnected")
    public boolean isUserConnected;

    @SerializedName("ProviderName")
    public String providerName;

    @SerializedName("ConnectionTypeID")
    public Integer connectionTypeId;

    @SerializedName("SignalStrength")
    public Integer signalStrength;

    public WifiNetwork(boolean isUserConnected) {
        this.isUserConnected = isUserConnected;
    }
}
