/*
 * Gson model describing a probe: its identity, version, platform, connection, addresses and
 * location, written under the PascalCase keys in the annotations. Values are set one by one and
 * read back only through serialization, as there are no getters. Boxed types let an unset field
 * stay null, which Gson leaves out by default.
 */
package app.telemetry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProbeInfo {

    @SerializedName("ProbeID")
    @Expose
    private String probeId;
    @SerializedName("Version")
    @Expose
    private String version;
    @SerializedName("Platform")
    @Expose
    private String platform;
    @SerializedName("ConnectionType")
    @Expose
    private String connectionType;
    @SerializedName("IPAddress")
    @Expose
    private String ipAddress;
    @SerializedName("DNSResolver")
    @Expose
    private String dnsResolver;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * A Float keeps about seven significant digits, so a latitude near 51.5 resolves only to
     * roughly 0.000004 degrees.
     */
    @SerializedName("Latitude")
    @Expose
    private Float latitude;
    @SerializedName("Longitude")
    @Expose
    private Float longitude;
    @SerializedName("GeolocationAccuracy")
    @Expose
    private Integer geolocationAccuracy;

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setGeolocationAccuracy(Integer geolocationAccuracy) {
        this.geolocationAccuracy = geolocationAccuracy;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDnsResolver(String dnsResolver) {
        this.dnsResolver = dnsResolver;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProbeId(String probeId) {
        this.probeId = probeId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
