/*
 * Gson-bound pair of an app id and a boxed interval value. General.getAlarmWakeupIntervalForApp
 * picks the entry whose appId matches, and value stays null when the JSON omits it.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlarmWakeupIntervalPerApp {

    @Expose
    @SerializedName("appId")
    private String appId;

    @Expose
    @SerializedName("value")
    private Long value;

    public String getAppId() {
        return this.appId;
    }

    public Long getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "AlarmWakeupIntervalPerApp{appId='" + this.appId + "', value=" + this.value + '}';
    }
}
