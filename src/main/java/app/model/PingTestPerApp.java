package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the per-app ping test list, matched by appId.
 */
public class PingTestPerApp {

    @Expose
    @SerializedName("appId")
    private String appId;

    public String getAppId() {
        return this.appId;
    }
}
