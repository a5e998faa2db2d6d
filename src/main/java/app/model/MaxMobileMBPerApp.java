/*
 * Gson-bound per-app mobile data cap listed under Config. The limit is boxed, so it is null when
 * the JSON omits it, which keeps an absent cap apart from a cap of zero.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaxMobileMBPerApp {

    @Expose
    @SerializedName("appId")
    private String appId;

    @Expose
    @SerializedName("limit")
    private Long limit;

    public String getAppId() {
        return this.appId;
    }

    public Long getLimit() {
        return this.limit;
    }

    @Override
    public String toString() {
        return "MaxMobileMBPerApp{appId='" + this.appId + "', limit=" + this.limit + '}';
    }
}
