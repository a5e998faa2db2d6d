package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The devices the app can be set up on, from the server or the bundled list.
 */
public final class OtherDevicesResponse {
    @SerializedName("other_devices")
    private List<OtherDevice> otherDevices;

    public final List<OtherDevice> getOtherDevices() {
        return otherDevices;
    }
}
