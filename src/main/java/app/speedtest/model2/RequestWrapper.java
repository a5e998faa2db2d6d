/*
 * Gson envelope that places a SpeedTestRequest under the userObject key of the JSON object.
 */
package app.speedtest.model2;

import com.google.gson.annotations.SerializedName;

public class RequestWrapper {
    @SerializedName("userObject")
    public SpeedTestRequest userObject;

    public RequestWrapper(SpeedTestRequest userObject) {
        this.userObject = userObject;
    }
}
