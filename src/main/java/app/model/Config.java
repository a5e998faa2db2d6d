/*
 * Top-level Gson-bound configuration holding a check interval, an overall mobile data cap and
 * per-app caps, a list of Job entries, optional Settings and a flag for sending an ad ID. The
 * lists and settings stay null when their keys are absent, so their getters can return null.
 * version and lastModified are read only by toString here.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {

    @Expose
    @SerializedName("checkInterval")
    private long checkInterval;

    @Expose
    @SerializedName("jobs")
    private List<Job> jobs = null;

    @Expose
    @SerializedName("lastModified")
    private long lastModified;

    @Expose
    @SerializedName("maxMobileMB")
    private long maxMobileMB;

    @Expose
    @SerializedName("maxMobileMBPerApp")
    private List<MaxMobileMBPerApp> maxMobileMBPerApp = null;

    @Expose
    @SerializedName("sendAdID")
    private boolean sendAdID = false;

    @Expose
    @SerializedName("settings")
    private Settings settings = null;

    @Expose
    @SerializedName("version")
    private long version;
    public String countryCode = null;

    public long getCheckInterval() {
        return this.checkInterval;
    }

    public List<Job> getJobs() {
        return this.jobs;
    }

    public long getMaxMobileMB() {
        return this.maxMobileMB;
    }

    public boolean isSendAdID() {
        return this.sendAdID;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public List<MaxMobileMBPerApp> getMaxMobileMBPerApp() {
        return this.maxMobileMBPerApp;
    }

    @Override
    public String toString() {
        return "Config{version=" + this.version + ", lastModified=" + this.lastModified + ", checkInterval=" + this.checkInterval + ", maxMobileMB=" + this.maxMobileMB + ", sendAdID=" + this.sendAdID + ", jobs=" + this.jobs + ", settings=" + this.settings + ", maxMobileMBPerApp=" + this.maxMobileMBPerApp + ", countryCode='" + this.countryCode + '\'' + '}';
    }
}
