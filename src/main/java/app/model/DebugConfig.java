/*
 * Gson-bound holder for the list of debug commands and the string read from the JSON key
 * "sendUniqueID"; both are null when their keys are absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebugConfig {

    @Expose
    @SerializedName("debugCommands")
    private List<DebugCmd> debugCommands;

    @Expose
    @SerializedName("sendUniqueID")
    private String sendUniqueId;

    public List<DebugCmd> getDebugCommands() {
        return this.debugCommands;
    }

    public String getSendUniqueId() {
        return this.sendUniqueId;
    }
}
