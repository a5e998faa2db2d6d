/*
 * Holds the outcome of one speed test: speeds, transferred megabytes, ping and jitter, connection
 * type, device location, server, options, sample series and cell signal data. The nested Builder
 * collects values through its with methods, copying lists, the server and the options into new
 * objects. build then moves every builder field into a new result and derives serverInfo from the
 * server's location. The result's fields are public and also exposed through getters, with setters
 * only for the location values.
 */
package app.speedtest.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.speedtest.model2.CellSignalInfo;

public class SpeedTestResult implements Serializable {
    private final static long serialVersionUID = 0L;
    /**
     * Lists passed through the builder's with methods are copies of the caller's lists; values
     * placed straight into the builder's public fields pass through uncopied.
     */
    public ArrayList<Long> downloadSamples;
    public ArrayList<Long> uploadSamples;
    public ArrayList<Double> linkSpeedSamples;
    public ArrayList<Double> pingToRouterSamples;
    public ArrayList<Integer> rssiSamples;
    public ArrayList<Float> preTestPingSamples;
    public ArrayList<Integer> downloadUsedThreadSamples;
    public ArrayList<Integer> uploadUsedThreadSamples;
    /**
     * Epoch milliseconds; getDate wraps it in a new Date on each call, so changing a returned Date
     * does not change the stored time.
     */
    public long dateInMillis;
    /**
     * Boxed, so a test built without withDownloadSpeed or withUploadSpeed leaves null here rather
     * than 0.
     */
    public Float downloadSpeed;
    public Float uploadSpeed;
    /**
     * Primitive, so an unset transfer reads 0.0, not null.
     */
    public double downloadTransferredMb;
    public double uploadTransferredMb;
    /**
     * Null unless the builder received withPing or withJitter.
     */
    public Integer ping;
    public Integer jitter;
    /**
     * Copied as given by build, null included.
     */
    public Float downloadCrossTrafficSpeed;
    public Float uploadCrossTrafficSpeed;
    public Float downloadCrossTrafficTransferredMb;
    public Float uploadCrossTrafficTransferredMb;
    public String crossTrafficStatsErrors;
    /**
     * Primitive here but an Integer in the builder: build unboxes it, so withConnectionType must
     * receive a non-null value before build or build throws NullPointerException.
     */
    public int connectionType;
    public String connectionTypeHuman;
    /**
     * Location text taken from server.formatLocation at build time; stays null when no server was
     * set and is not refreshed if server changes later.
     */
    public String serverInfo;
    /**
     * Boxed here but primitive in the builder, so build always fills these, with 0 for any value
     * never set; the setters below can later replace them, null included.
     */
    public Float locationLatitude;
    public Double locationAltitude;
    public Float locationLongitude;
    public Float locationAccuracy;
    public Float locationSpeed;
    /**
     * The builder's own copy of the ServerInfo given to withServer.
     */
    public ServerInfo server;
    public long length;
    public int downloadThreadsUsed;
    public int uploadThreadsUsed;
    /**
     * The builder's own copy of the options given to withTestOptions.
     */
    public SpeedTestOptions testOptions;
    public String deviceInfo;
    public String cityName;
    public List<CellSignalInfo> cellInfoList;

    /**
     * Leaves every field at its default; build is the path that fills a result.
     */
    public SpeedTestResult() {

    }

    public ArrayList<Long> getUploadSamples() {
        return uploadSamples;
    }

    public Float getUploadSpeed() {
        return uploadSpeed;
    }

    public int getUploadThreadsUsed() {
        return uploadThreadsUsed;
    }

    public double getUploadTransferredMb() {
        return uploadTransferredMb;
    }

    public ArrayList<Integer> getUploadUsedThreadSamples() {
        return uploadUsedThreadSamples;
    }

    /**
     * Location values are the only fields with setters; everything else is set through the public
     * fields or by build.
     */
    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationAltitude(Double locationAltitude) {
        this.locationAltitude = locationAltitude;
    }

    public void setLocationLatitude(Float locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationLongitude(Float locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setLocationSpeed(Float locationSpeed) {
        this.locationSpeed = locationSpeed;
    }

    public String getCrossTrafficStatsErrors() {
        return crossTrafficStatsErrors;
    }

    /**
     * A new Date per call, built from the stored milliseconds.
     */
    public Date getDate() {
        return new Date(dateInMillis);
    }

    public Float getDownloadCrossTrafficSpeed() {
        return downloadCrossTrafficSpeed;
    }

    public Float getDownloadCrossTrafficTransferredMb() {
        return downloadCrossTrafficTransferredMb;
    }

    public ArrayList<Long> getDownloadSamples() {
        return downloadSamples;
    }

    public Float getDownloadSpeed() {
        return downloadSpeed;
    }

    public int getDownloadThreadsUsed() {
        return downloadThreadsUsed;
    }

    public double getDownloadTransferredMb() {
        return downloadTransferredMb;
    }

    public ArrayList<Integer> getDownloadUsedThreadSamples() {
        return downloadUsedThreadSamples;
    }

    public Integer getJitter() {
        return jitter;
    }

    public long getLength() {
        return length;
    }

    public ArrayList<Double> getLinkSpeedSamples() {
        return linkSpeedSamples;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public Double getLocationAltitude() {
        return locationAltitude;
    }

    public Float getLocationLatitude() {
        return locationLatitude;
    }

    public Float getLocationLongitude() {
        return locationLongitude;
    }

    public Float getLocationSpeed() {
        return locationSpeed;
    }

    public Integer getPing() {
        return ping;
    }

    public ArrayList<Double> getPingToRouterSamples() {
        return pingToRouterSamples;
    }

    public ArrayList<Float> getPreTestPingSamples() {
        return preTestPingSamples;
    }

    public ArrayList<Integer> getRssiSamples() {
        return rssiSamples;
    }

    public ServerInfo getServer() {
        return server;
    }

    public SpeedTestOptions getTestOptions() {
        return testOptions;
    }

    public Float getUploadCrossTrafficSpeed() {
        return uploadCrossTrafficSpeed;
    }

    public Float getUploadCrossTrafficTransferredMb() {
        return uploadCrossTrafficTransferredMb;
    }

    /**
     * Nested objects print through their own toString, so server and testOptions expand to their
     * full field lists.
     */
    @Override
    public String toString() {
        // cellInfoList is null unless the builder received withCellInfoList, and then prints as
        // null.
        return "SpeedTestResult{" +
                "dateInMillis=" + dateInMillis +
                ", downloadSpeed=" + downloadSpeed +
                ", uploadSpeed=" + uploadSpeed +
                ", downloadTransferredMb=" + downloadTransferredMb +
                ", uploadTransferredMb=" + uploadTransferredMb +
                ", ping=" + ping +
                ", jitter=" + jitter +
                ", connectionType=" + connectionType +
                ", connectionTypeHuman='" + connectionTypeHuman + '\'' +
                ", serverInfo='" + serverInfo + '\'' +
                ", locationLatitude=" + locationLatitude +
                ", locationAltitude=" + locationAltitude +
                ", locationLongitude=" + locationLongitude +
                ", locationAccuracy=" + locationAccuracy +
                ", locationSpeed=" + locationSpeed +
                ", server=" + server +
                ", length=" + length +
                ", downloadCrossTrafficSpeed=" + downloadCrossTrafficSpeed +
                ", uploadCrossTrafficSpeed=" + uploadCrossTrafficSpeed +
                ", downloadCrossTrafficTransferredMb=" + downloadCrossTrafficTransferredMb +
                ", uploadCrossTrafficTransferredMb=" + uploadCrossTrafficTransferredMb +
                ", crossTrafficStatsErrors='" + crossTrafficStatsErrors + '\'' +
                ", downloadSamples=" + downloadSamples +
                ", uploadSamples=" + uploadSamples +
                ", linkSpeedSamples=" + linkSpeedSamples +
                ", pingToRouterSamples=" + pingToRouterSamples +
                ", RSSISamples=" + rssiSamples +
                ", preTestPingSamples=" + preTestPingSamples +
                ", downloadUsedThreadSamples=" + downloadUsedThreadSamples +
                ", uploadUsedThreadSamples=" + uploadUsedThreadSamples +
                ", downloadThreadsUsed=" + downloadThreadsUsed +
                ", uploadThreadsUsed=" + uploadThreadsUsed +
                ", testOptions=" + testOptions +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", cityName='" + cityName + '\'' +
                ", sCellInfoList='" + (cellInfoList == null ? null : Arrays.toString(cellInfoList.toArray())) + '\'' +
                '}';
    }

    // Builder class
    public static class Builder {
        public long dateInMillis;
        public Float downloadSpeed;
        public Float uploadSpeed;
        public Integer ping;
        public Integer jitter;
        /**
         * Boxed, unlike the result's int field; see build for the unboxing.
         */
        public Integer connectionType;
        public String connectionTypeHuman;
        /**
         * Primitive, so an unset location value reaches the result as 0.
         */
        public float locationLongitude;
        public float locationLatitude;
        public double locationAltitude;
        public float locationAccuracy;
        public float locationSpeed;
        /**
         * Set through withServer to a copy, never to the caller's object.
         */
        public ServerInfo server;
        public Float downloadCrossTrafficSpeed;
        public Float uploadCrossTrafficSpeed;
        public Float downloadCrossTrafficTransferredMb;
        public Float uploadCrossTrafficTransferredMb;
        public String crossTrafficStatsErrors;
        public double downloadTransferredMb;
        public double uploadTransferredMb;
        public int downloadThreadsUsed;
        public int uploadThreadsUsed;
        public ArrayList<Long> downloadSamples;
        public ArrayList<Long> uploadSamples;
        public ArrayList<Double> linkSpeedSamples;
        public ArrayList<Double> pingToRouterSamples;
        public ArrayList<Integer> rssiSamples;
        public ArrayList<Float> preTestPingSamples;
        public ArrayList<Integer> downloadUsedThreadSamples;
        public ArrayList<Integer> uploadUsedThreadSamples;
        public long length;
        public SpeedTestOptions testOptions;
        public String deviceInfo;
        public String cityName;
        public List<CellSignalInfo> cellInfoList;

        public Builder() {
        }

        /**
         * Takes a float directly, while the other location methods take a double and narrow it.
         */
        public Builder withLocationSpeed(float locationSpeed) {
            this.locationSpeed = locationSpeed;
            return this;
        }

        /**
         * Copies the server, so later edits to the caller's object are not seen. A null argument
         * still gives a non-null ServerInfo with every field null, and its null location makes
         * build's serverInfo empty.
         */
        public SpeedTestResult.Builder withServer(ServerInfo server) {
            this.server = new ServerInfo(server);
            return this;
        }

        /**
         * Copies the options; a null argument throws NullPointerException inside copyFrom.
         */
        public SpeedTestResult.Builder withTestOptions(SpeedTestOptions options) {
            this.testOptions = new SpeedTestOptions(options);
            return this;
        }

        public SpeedTestResult.Builder withUploadCrossTrafficSpeed(Float uploadCrossTrafficSpeed) {
            this.uploadCrossTrafficSpeed = uploadCrossTrafficSpeed;
            return this;
        }

        public SpeedTestResult.Builder withUploadCrossTrafficTransferredMb(Float uploadCrossTrafficTransferredMb) {
            this.uploadCrossTrafficTransferredMb = uploadCrossTrafficTransferredMb;
            return this;
        }

        /**
         * Copies the list, so later edits by the caller are not seen; a null list throws
         * NullPointerException from the ArrayList constructor.
         */
        public SpeedTestResult.Builder withUploadSamples(ArrayList<Long> uploadSamples) {
            this.uploadSamples = new ArrayList<>(uploadSamples);
            return this;
        }

        /**
         * Boxes the primitive into the Float field, so after this call the result's uploadSpeed is
         * never null.
         */
        public SpeedTestResult.Builder withUploadSpeed(float uploadSpeed) {
            this.uploadSpeed = uploadSpeed;
            return this;
        }

        public SpeedTestResult.Builder withUploadThreadsUsed(int uploadThreadsUsed) {
            this.uploadThreadsUsed = uploadThreadsUsed;
            return this;
        }

        public SpeedTestResult.Builder withUploadTransferredMb(double uploadTransferredMb) {
            this.uploadTransferredMb = uploadTransferredMb;
            return this;
        }

        /**
         * Accepts any List but stores an ArrayList copy, matching the result's field type.
         */
        public SpeedTestResult.Builder withUploadUsedThreadSamples(List<Integer> uploadUsedThreadSamples) {
            this.uploadUsedThreadSamples = new ArrayList<>(uploadUsedThreadSamples);
            return this;
        }

        public SpeedTestResult.Builder withRssiSamples(ArrayList<Integer> rssiSamples) {
            this.rssiSamples = new ArrayList<>(rssiSamples);
            return this;
        }

        /**
         * Narrowed to float; see withLocationLatitude for the precision lost.
         */
        public SpeedTestResult.Builder withLocationAccuracy(double locationAccuracy) {
            this.locationAccuracy = (float) locationAccuracy;
            return this;
        }

        public SpeedTestResult.Builder withLocationAltitude(double locationAltitude) {
            this.locationAltitude = locationAltitude;
            return this;
        }

        /**
         * Performs no validation and assigns references, so two results built from one builder
         * share the same lists, server and options objects.
         */
        public SpeedTestResult build() {
            SpeedTestResult result = new SpeedTestResult();
            // Throws NullPointerException while unboxing if connectionType was never set.
            result.connectionType = connectionType;
            result.connectionTypeHuman = connectionTypeHuman;
            result.downloadSpeed = downloadSpeed;
            result.uploadSpeed = uploadSpeed;
            result.ping = ping;
            result.locationLongitude = locationLongitude;
            result.locationLatitude = locationLatitude;
            result.locationAltitude = locationAltitude;
            result.locationAccuracy = locationAccuracy;
            result.locationSpeed = locationSpeed;
            result.downloadTransferredMb = downloadTransferredMb;
            result.uploadTransferredMb = uploadTransferredMb;
            result.dateInMillis = dateInMillis;
            result.server = server;
            // serverInfo is derived only when a server is present and otherwise stays null.
            if (result.server != null) {
                result.serverInfo = result.server.formatLocation();
            }
            result.length = length;
            result.downloadSamples = downloadSamples;
            result.uploadSamples = uploadSamples;
            result.linkSpeedSamples = linkSpeedSamples;
            result.pingToRouterSamples = pingToRouterSamples;
            result.rssiSamples = rssiSamples;
            result.downloadCrossTrafficSpeed = downloadCrossTrafficSpeed;
            result.uploadCrossTrafficSpeed = uploadCrossTrafficSpeed;
            result.downloadCrossTrafficTransferredMb = downloadCrossTrafficTransferredMb;
            result.uploadCrossTrafficTransferredMb = uploadCrossTrafficTransferredMb;
            result.crossTrafficStatsErrors = crossTrafficStatsErrors;
            result.downloadThreadsUsed = downloadThreadsUsed;
            result.uploadThreadsUsed = uploadThreadsUsed;
            result.testOptions = testOptions;
            result.jitter = jitter;
            result.preTestPingSamples = preTestPingSamples;
            result.downloadUsedThreadSamples = downloadUsedThreadSamples;
            result.uploadUsedThreadSamples = uploadUsedThreadSamples;
            result.deviceInfo = deviceInfo;
            // Null unless withCellInfoList was called.
            result.cellInfoList = cellInfoList;
            result.cityName = cityName;
            return result;
        }

        /**
         * Copies the list; a null argument throws NullPointerException, so a result without cell
         * data needs this method left uncalled.
         */
        public SpeedTestResult.Builder withCellInfoList(List<CellSignalInfo> cellInfoList) {
            this.cellInfoList = new ArrayList<>(cellInfoList);
            return this;
        }

        public SpeedTestResult.Builder withCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public SpeedTestResult.Builder withConnectionType(Integer connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public SpeedTestResult.Builder withConnectionTypeHuman(String connectionTypeHuman) {
            this.connectionTypeHuman = connectionTypeHuman;
            return this;
        }

        public SpeedTestResult.Builder withCrossTrafficStatsErrors(String crossTrafficStatsErrors) {
            this.crossTrafficStatsErrors = crossTrafficStatsErrors;
            return this;
        }

        /**
         * Keeps only the epoch milliseconds; a null date throws NullPointerException.
         */
        public SpeedTestResult.Builder withDate(Date date) {
            this.dateInMillis = date.getTime();
            return this;
        }

        public SpeedTestResult.Builder withDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public SpeedTestResult.Builder withDownloadCrossTrafficSpeed(Float downloadCrossTrafficSpeed) {
            this.downloadCrossTrafficSpeed = downloadCrossTrafficSpeed;
            return this;
        }

        public SpeedTestResult.Builder withDownloadCrossTrafficTransferredMb(Float downloadCrossTrafficTransferredMb) {
            this.downloadCrossTrafficTransferredMb = downloadCrossTrafficTransferredMb;
            return this;
        }

        public SpeedTestResult.Builder withDownloadSamples(ArrayList<Long> downloadSamples) {
            this.downloadSamples = new ArrayList<>(downloadSamples);
            return this;
        }

        public SpeedTestResult.Builder withDownloadSpeed(float downloadSpeed) {
            this.downloadSpeed = downloadSpeed;
            return this;
        }

        public SpeedTestResult.Builder withDownloadThreadsUsed(int downloadThreadsUsed) {
            this.downloadThreadsUsed = downloadThreadsUsed;
            return this;
        }

        public SpeedTestResult.Builder withDownloadTransferredMb(double downloadTransferredMb) {
            this.downloadTransferredMb = downloadTransferredMb;
            return this;
        }

        public SpeedTestResult.Builder withDownloadUsedThreadSamples(List<Integer> downloadUsedThreadSamples) {
            this.downloadUsedThreadSamples = new ArrayList<>(downloadUsedThreadSamples);
            return this;
        }

        /**
         * Boxed into the Integer field, so after this call jitter is never null.
         */
        public SpeedTestResult.Builder withJitter(int jitter) {
            this.jitter = jitter;
            return this;
        }

        /**
         * Narrowed to float, which holds about seven significant digits: 12.345678912 is stored as
         * roughly 12.345679.
         */
        public SpeedTestResult.Builder withLocationLatitude(double locationLatitude) {
            this.locationLatitude = (float) locationLatitude;
            return this;
        }

        public SpeedTestResult.Builder withLength(long length) {
            this.length = length;
            return this;
        }

        public SpeedTestResult.Builder withLinkSpeedSamples(ArrayList<Double> linkSpeedSamples) {
            this.linkSpeedSamples = new ArrayList<>(linkSpeedSamples);
            return this;
        }

        public SpeedTestResult.Builder withLocationLongitude(double locationLongitude) {
            this.locationLongitude = (float) locationLongitude;
            return this;
        }

        public SpeedTestResult.Builder withPing(int ping) {
            this.ping = ping;
            return this;
        }

        /**
         * Copies the list; a null argument throws NullPointerException.
         */
        public SpeedTestResult.Builder withPingToRouterSamples(ArrayList<Double> pingToRouterSamples) {
            this.pingToRouterSamples = new ArrayList<>(pingToRouterSamples);
            return this;
        }

        /**
         * Accepts any List of floats but stores an ArrayList copy for the result.
         */
        public SpeedTestResult.Builder withPreTestPingSamples(List<Float> preTestPingSamples) {
            this.preTestPingSamples = new ArrayList<>(preTestPingSamples);
            return this;
        }
    }
}
