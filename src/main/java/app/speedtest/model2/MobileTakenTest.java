/*
 * Gson payload describing one finished mobile speed test. The constructor copies the server and
 * the native ping, download and upload figures, then takes a snapshot of operator, device build
 * and cell-location data from the system. Without a TelephonyManager, the operator fields stay
 * null and the cell ids come from empty location objects. SpeedResult and PingResult wrap the
 * numbers so they serialize as nested objects.
 */
package app.speedtest.model2;

import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import config.AppConfig;

import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestResult;
import app.stats.TelephonyProvider;

import com.google.gson.annotations.SerializedName;

public class MobileTakenTest {

    @SerializedName("User")
    public TestSession user;

    @SerializedName("Server")
    public ServerInfo server;

    @SerializedName("Download")
    public SpeedResult download;

    @SerializedName("Upload")
    public SpeedResult upload;

    @SerializedName("Ping")
    public PingResult ping;

    @SerializedName("CDNPoP")
    public String cdnPop;

    @SerializedName("VpnActive")
    public int vpnActive;

    @SerializedName("NetworkOperatorName")
    public String networkOperatorName;

    @SerializedName("NetworkOperatorCode")
    public String networkOperatorCode;

    @SerializedName("IsoCountryCode")
    public String isoCountryCode;

    @SerializedName("DeviceBrand")
    public String deviceBrand;

    @SerializedName("Device")
    public String device;

    @SerializedName("DeviceHardware")
    public String deviceHardware;

    @SerializedName("BuildId")
    public String buildId;

    @SerializedName("Manufacturer")
    public String manufacturer;

    @SerializedName("DeviceModel")
    public String deviceModel;

    @SerializedName("DeviceProduct")
    public String deviceProduct;

    @SerializedName("DeviceCdmaCellId")
    public int deviceCdmaCellId;

    @SerializedName("DeviceGsmCellId")
    public int deviceGsmCellId;

    @SerializedName("CarrierName")
    public String carrierName;

    @SerializedName("MobileCountryCode")
    public String mobileCountryCode;

    @SerializedName("MobileNetworkCode")
    public String mobileNetworkCode;

    public class TestSession {
        public TestSession(Integer id, ClientRegistration client, WifiLocationRequest location) {
            super();
        }
    }

    public MobileTakenTest(Context context, int id, WifiLocationRequest location, ServerInfo currentServer, SpeedTestResult nativeResult, int vpnActive) {
        super();
        // The client registration always uses the configured AppConfig.clientId, while the id
        // argument goes to the session.
        this.user = new TestSession(id,
                new ClientRegistration(AppConfig.clientId), location);
        this.server = currentServer;
        this.ping = new PingResult(nativeResult.ping);
        // Native speeds are multiplied by 1000 and truncated by the int cast, so 12.3456 becomes
        // 12345.
        this.download = new SpeedResult((int) (nativeResult.downloadSpeed * 1000));
        this.upload = new SpeedResult((int) (nativeResult.uploadSpeed * 1000));
        this.vpnActive = vpnActive;

        // cdnPop is set to the server's city only when the server domain contains one specific
        // host name; otherwise it stays null. currentServer and its domain must be non-null, and
        // so must its location when the domain matches.
        if (currentServer.domain.contains("loadingtest.com")) {
            this.cdnPop = currentServer.location.city;
        }

        TelephonyManager telephonyManager = TelephonyProvider.getInstance()
                .getTelephonyManager(context);
        // Without a TelephonyManager, the operator name, code and country ISO stay null. That also
        // leaves carrierName, mobileCountryCode and mobileNetworkCode unset below.
        if (telephonyManager != null) {
            this.networkOperatorName = telephonyManager.getNetworkOperatorName();
            this.networkOperatorCode = telephonyManager.getNetworkOperator();
            this.isoCountryCode = telephonyManager.getNetworkCountryIso();
        }
        this.deviceBrand = Build.BRAND;
        this.device = Build.DEVICE;
        this.deviceHardware = Build.HARDWARE;
        this.buildId = Build.ID;
        this.manufacturer = Build.MANUFACTURER;
        this.deviceModel = Build.MODEL;
        this.deviceProduct = Build.PRODUCT;
        CellLocation cellLocation = null;
        if (telephonyManager != null) {
            try {
                // getCellLocation can throw SecurityException when location permission is missing;
                // that case is handled the same as having no location.
                cellLocation = telephonyManager.getCellLocation();
            } catch (SecurityException e) {
                cellLocation = null;
            }
        }
        // A null or non-CDMA location is replaced by a new CdmaCellLocation, whose base station id
        // is -1, so the field always gets a value. The GSM cell id is chosen the same way.
        CdmaCellLocation cdmaLocation = cellLocation instanceof CdmaCellLocation
                ? (CdmaCellLocation) cellLocation : new CdmaCellLocation();
        this.deviceCdmaCellId = cdmaLocation.getBaseStationId();
        GsmCellLocation gsmCellLocation = cellLocation instanceof GsmCellLocation
                ? (GsmCellLocation) cellLocation : new GsmCellLocation();
        this.deviceGsmCellId = gsmCellLocation.getCid();
        this.carrierName = this.networkOperatorName;
        // The operator code is split into a 3-character country part and the rest. For example,
        // "12345" gives "123" and "45". A 3-character code sets only the country part, and a
        // shorter or empty code sets neither.
        if (!TextUtils.isEmpty(this.networkOperatorCode)
                && this.networkOperatorCode.length() >= 3) {
            this.mobileCountryCode = this.networkOperatorCode.substring(0, 3);
            if (this.networkOperatorCode.length() >= 4) {
                this.mobileNetworkCode =
                        this.networkOperatorCode.substring(3);
            }
        }
    }

    public static class SpeedResult {
        public SpeedResult(int bandwidth) {
            this.speedInKbps = bandwidth;
        }

        public Integer speedInKbps;

        @Override
        public String toString() {
            return "speedInKbps - " + speedInKbps;
        }
    }

    /**
     * Same shape as SpeedResult, with the ping stored under a time key.
     */
    public static class PingResult {
        public PingResult(int measure) {
            this.time = measure;
        }

        public Integer time;

        @Override
        public String toString() {
            return "time - " + time;
        }
    }

    /**
     * Readable dump of all fields. user prints with Object's default toString because TestSession
     * does not override it.
     */
    @Override
    public String toString() {
        return "downloadSpeed - " + download + ", " +
                "uploadSpeed - " + upload + ", " +
                "pingResult - " + ping + ", " +
                "user - " + user + ", " +
                "server - " + server + ", " +
                "networkOperatorCode - " + networkOperatorCode + ", " +
                "networkOperatorName - " + networkOperatorName + ", " +
                "device - " + device + ", " +
                "deviceBrand - " + deviceBrand + ", " +
                "deviceHardware - " + deviceHardware + ", " +
                "deviceModel - " + deviceModel + ", " +
                "deviceProduct - " + deviceProduct + ", " +
                "deviceCdmaCellId - " + deviceCdmaCellId + ", " +
                "deviceGsmCellId - " + deviceGsmCellId + ", " +
                "build_id - " + buildId + ", " +
                "manufacturer - " + manufacturer + ", " +
                "carrierName - " + carrierName + ", " +
                "isoCountryCode - " + isoCountryCode + ", " +
                "mobileCountryCode - " + mobileCountryCode + ", " +
                "mobileNetworkCode - " + mobileNetworkCode + ", " +
                "CDNPoP - " + cdnPop + ", " +
                "vpnActive - " + vpnActive;
    }
}
