/*
 * Gson-bound description of one command inside a Job, readable only through getters. No setter,
 * constructor or initializer assigns the fields. When a JSON key is missing, its string field
 * stays null and its numeric or boolean field stays 0 or false. toString prints every field and
 * labels commandId with its JSON key "id".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Command {

    /**
     * Filled from the JSON key "id", not "commandId".
     */
    @Expose
    @SerializedName("id")
    private String commandId;

    @Expose
    @SerializedName("command")
    private String command;

    @Expose
    @SerializedName("connectionType")
    private String connectionType;

    @Expose
    @SerializedName("count")
    private long count;

    @Expose
    @SerializedName("areaInterval")
    private long areaInterval;

    @Expose
    @SerializedName("gridInterval")
    private long gridInterval;

    @Expose
    @SerializedName("runInRoaming")
    private boolean runInRoaming;

    public String getCommandId() {
        return this.commandId;
    }

    public String getCommand() {
        return this.command;
    }

    public String getConnectionType() {
        return this.connectionType;
    }

    public long getCount() {
        return this.count;
    }

    public long getAreaInterval() {
        return this.areaInterval;
    }

    public long getGridInterval() {
        return this.gridInterval;
    }

    public boolean isRunInRoaming() {
        return this.runInRoaming;
    }

    @Override
    public String toString() {
        return "Command{id='" + this.commandId + "', command='" + this.command + "', connectionType='" + this.connectionType + "', count=" + this.count + ", areaInterval=" + this.areaInterval + ", gridInterval=" + this.gridInterval + ", runInRoaming=" + this.runInRoaming + '}';
    }
}
