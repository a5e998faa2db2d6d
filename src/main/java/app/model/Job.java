/*
 * Gson-bound job definition with a grid size, an id, target app ids and SDK versions, geofenced
 * test areas, ignore areas and a list of Command entries. Each list stays null when its key is
 * absent, so each list getter can return null. Config holds the list of jobs.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Job {

    @Expose
    @SerializedName("appIds")
    private List<String> appIds = null;

    @Expose
    @SerializedName("sdkVersions")
    private List<String> sdkVersions = null;

    @Expose
    @SerializedName("testAreas")
    private List<Geofence> testAreas = null;

    @Expose
    @SerializedName("ignoreAreas")
    private List<IgnoreArea> ignoreAreas = null;

    /**
     * Still filled from JSON and 0 when absent, but no getter here returns it.
     */
    @Expose
    @SerializedName("actionBufferExpireTime")
    @Deprecated
    private long actionBufferExpireTime = 0;

    @Expose
    @SerializedName("gridSize")
    private long gridSize;

    @Expose
    @SerializedName("id")
    private String jobId;

    @Expose
    @SerializedName("commands")
    private List<Command> commands = null;

    public String getJobId() {
        return this.jobId;
    }

    public List<Geofence> getTestAreas() {
        return this.testAreas;
    }

    public List<IgnoreArea> getIgnoreAreas() {
        return this.ignoreAreas;
    }

    public long getGridSize() {
        return this.gridSize;
    }

    public List<Command> getCommands() {
        return this.commands;
    }

    public List<String> getAppIds() {
        return this.appIds;
    }

    public List<String> getSdkVersions() {
        return this.sdkVersions;
    }
}
