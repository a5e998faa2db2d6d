/*
 * Describes one speed-test server as filled from JSON by Gson under the keys in the SerializedName
 * annotations, together with the user's IP and ISP. The copy constructor delegates to copyFrom,
 * which copies each field and always gives the copy its own Location2, so later edits to the
 * source's location do not reach the copy. formatLocation builds short "city, country" text for
 * display. equals and hashCode go by serverId alone, and toString prints every field, nesting the
 * location's own text.
 */
package app.speedtest.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ServerInfo {

    @SerializedName("CustomDownloadURL")
    public String customDownloadUrl;

    @SerializedName("CustomUploadURL")
    public String customUploadUrl;

    @SerializedName("closeServer")
    public Boolean closeServer;

    @SerializedName("DownloadFolderPath")
    public String downloadFolderPath;

    @SerializedName("UploadFolderPath")
    public String uploadFolderPath;

    @SerializedName("Domain")
    public String domain;

    /**
     * The only field read by equals and hashCode.
     */
    @SerializedName("Id")
    public Integer serverId;

    /**
     * Replaced by a new Location2 on every copyFrom with a non-null source, so it is never shared
     * with the source object.
     */
    @SerializedName("Location")
    public Location2 location;

    @SerializedName("Scheme")
    public String scheme;

    @SerializedName("Script")
    public String script;

    @SerializedName("UserIP")
    public String userIp;

    @SerializedName("UserISP")
    public String userIsp;

    @SerializedName("Version")
    public Integer version;

    /**
     * Leaves every field null until it is assigned or filled from JSON.
     */
    public ServerInfo() {
    }

    /**
     * A null source leaves every field null, location included.
     */
    public ServerInfo(ServerInfo serverInfo) {
        copyFrom(serverInfo);
    }

    public void copyFrom(ServerInfo serverInfo) {
        // A null source leaves the current values untouched instead of clearing them.
        if (serverInfo == null) {
            return;
        }

        this.serverId = serverInfo.serverId;
        this.domain = serverInfo.domain;
        this.version = serverInfo.version;
        this.scheme = serverInfo.scheme;
        this.script = serverInfo.script;
        this.downloadFolderPath = serverInfo.downloadFolderPath;
        this.uploadFolderPath = serverInfo.uploadFolderPath;
        this.closeServer = serverInfo.closeServer;
        this.customDownloadUrl = serverInfo.customDownloadUrl;
        this.customUploadUrl = serverInfo.customUploadUrl;
        this.userIp = serverInfo.userIp;
        this.userIsp = serverInfo.userIsp;

        // Built even when the source has no location, so the copy then holds a Location2 with its
        // initializer defaults and null coordinates rather than a null location.
        this.location = new Location2();

        if (serverInfo.location != null) {
            this.location.city = serverInfo.location.city;
            this.location.continentCode = serverInfo.location.continentCode;
            this.location.country = serverInfo.location.country;
            this.location.countryCode = serverInfo.location.countryCode;

            // Direct assignment of private fields
            this.location.postCode = serverInfo.location.postCode;
            this.location.ipAddress = serverInfo.location.ipAddress;
            this.location.latitude = serverInfo.location.latitude;
            this.location.longitude = serverInfo.location.longitude;
            this.location.accuracy = serverInfo.location.accuracy;
        }
    }

    /**
     * Example: city Paris and country France give "Paris, France". A null location gives an empty
     * result, while a Location2 with default fields still yields the separator.
     */
    public String formatLocation() {
        if (location != null) {
            return String.format(Locale.US, "%s, %s", location.city, location.country);
        }
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        // Only the ids are compared; every other field, the location included, is ignored.
        return serverId.equals(((ServerInfo) obj).serverId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; otherwise the id's own hash is used, which keeps equal ids with
        // equal hashes.
        return serverId == null ? 0 : serverId.hashCode();
    }

    @Override
    public String toString() {
        return "Server{"
                + "Id=" + serverId +
                ", Domain='" + domain + '\'' +
                ", Version=" + version +
                ", Location=" + location +
                ", Scheme='" + scheme + '\'' +
                ", Script='" + script + '\'' +
                ", DownloadFolderPath='" + downloadFolderPath + '\'' +
                ", UploadFolderPath='" + uploadFolderPath + '\'' +
                ", closeServer=" + closeServer +
                ", UserIP='" + userIp + '\'' +
                ", UserISP='" + userIsp + '\'' +
                ", CustomDownloadURL='" + customDownloadUrl + '\'' +
                ", CustomUploadURL='" + customUploadUrl + '\'' +
                '}';
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing ServerInfo; copyFrom
     * creates it with the copy as owner. String fields start from their initializers, and the
     * three Double fields start null.
     */
    public class Location2{
        @SerializedName("City")
        public String city = "";

        @SerializedName("ContinentCode")
        public String continentCode = "";

        @SerializedName("Country")
        public String country = "";

        @SerializedName("CountryCode")
        public String countryCode = "";

        /**
         * These private fields have no accessors here: they are filled from JSON or by the
         * enclosing class's copyFrom and read only by toString.
         */
        @SerializedName("PostCode")
        private String postCode = "";

        @SerializedName("IPAddress")
        private String ipAddress = "";

        @SerializedName("Latitude")
        private Double latitude;

        @SerializedName("Longitude")
        private Double longitude;

        @SerializedName("Accuracy")
        private Double accuracy;

        @Override
        public String toString() {
            return "Location{"
                    + "City='" + city + '\'' +
                    ", ContinentCode='" + continentCode + '\'' +
                    ", Country='" + country + '\'' +
                    ", CountryCode='" + countryCode + '\'' +
                    ", PostCode='" + postCode + '\'' +
                    ", IPAddress='" + ipAddress + '\'' +
                    ", Latitude=" + latitude +
                    ", Longitude=" + longitude +
                    ", Accuracy=" + accuracy +
                    '}';
        }
    }
}
