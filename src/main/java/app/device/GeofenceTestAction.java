/*
 * Gson data object for a geofence test action: a job id, a grid index, a command id and a
 * timestamp. It has only getters, so its values come from Gson or from the full constructor.
 */
package app.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeofenceTestAction {

  @Expose
  @SerializedName("idJ")
  private String jobId;

  @Expose
  @SerializedName("gInd")
  private String gridIndex;

  @Expose
  @SerializedName("idC")
  private String commandId;

  @Expose
  @SerializedName("t")
  private long timestamp;

  public GeofenceTestAction(){

  }

  public String getJobId() {
    return this.jobId;
  }

  public String getGridIndex() {
    return this.gridIndex;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public String getCommandId() {
    return this.commandId;
  }

  @Override
  public String toString() {
    // The log labels idJob and idCommand differ from the field names.
    return "GeofenceTestAction{" +
      "idJob='" + this.jobId + '\'' +
      ", gridIndex='" + this.gridIndex + '\'' +
      ", idCommand='" + this.commandId + '\'' +
      ", timestamp=" + this.timestamp +
      '}';
  }

  public GeofenceTestAction(
    String jobId,
    String gridIndex,
    String commandId,
    long timestamp) {
    this.jobId = jobId;
    this.gridIndex = gridIndex;
    this.commandId = commandId;
    this.timestamp = timestamp;
  }
}
