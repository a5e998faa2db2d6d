package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "settings" block of the configuration. A block the JSON omits stays null.
 */
public class Settings {

    @Expose
    @SerializedName("general")
    private General general;

    @Expose
    @SerializedName("debug")
    private DebugConfig debugSettings;

    @Expose
    @SerializedName("locationHelper")
    private LocationHelper locationHelper;

    @Expose
    @SerializedName("passiveMeasurement")
    private PassiveMeasurement passiveSettings;

    @Expose
    @SerializedName("jitter")
    private JitterSettings jitterSettings;

    /** Where this app gets its speed test servers from. */
    @Expose
    @SerializedName("getServers")
    private GetServers serversEndpoint;

    /** Where this app sends its results, in place of the SDK's own address. */
    @Expose
    @SerializedName("loggerUrl")
    private GetServers configStringProvider;

    public General getGeneral() {
        return this.general;
    }

    public DebugConfig getDebugSettings() {
        return this.debugSettings;
    }

    public LocationHelper getLocationHelper() {
        return this.locationHelper;
    }

    public PassiveMeasurement getPassiveSettings() {
        return this.passiveSettings;
    }

    public JitterSettings getJitterSettings() {
        return this.jitterSettings;
    }

    public GetServers getServersEndpoint() {
        return this.serversEndpoint;
    }

    public GetServers getConfigStringProvider() {
        return this.configStringProvider;
    }

    @Override
    public String toString() {
        return "Settings{general=" + this.general + ", locationHelper=" + this.locationHelper + ", passiveMeasurement=" + this.passiveSettings + ", getServers=" + this.serversEndpoint + ", loggerUrl=" + this.configStringProvider + '}';
    }
}
