/*
 * Keeps process-wide device and build details in static fields that start with fixed defaults
 * until setDeviceInfo replaces them. Every getter reads the current static value, so results
 * depend on whether setDeviceInfo has already run.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfo {
   
    // FIELDSITEMS
    private static @SerializedName("DEVICE_ID") String deviceId = "android-device";
    private static @SerializedName("DEVICE_MODEL") String deviceModel = "test-model";
    private static @SerializedName("DEVICE_TYPE") String deviceType = "android";
    private static @SerializedName("RELEASE_TYPE") String releaseType = "dev";
    private static @SerializedName("VERSION_NAME") String versionName = "1.0.0";

    // GETTERS
    public static final String getDeviceId() {
        return deviceId;
    }

    public static final String getDeviceModel() {
        return deviceModel;
    }

    public static final String getDeviceType() {
        return deviceType;
    }

    public static final String getReleaseType() {
        return releaseType;
    }

    public static final String getVersionName() {
        return versionName;
    }

    /**
     * All five values are replaced at once, each argument overwriting its field even when null;
     * the parameter order starts with version name and release type, which differs from the field
     * order.
     */
    public static final void setDeviceInfo(
        String versionName,
        String releaseType,
        @NotNull String deviceId,
        String deviceModel,
        String deviceType
    ) {
        DeviceInfo.versionName = versionName;
        DeviceInfo.releaseType = releaseType;
        DeviceInfo.deviceId = deviceId;
        DeviceInfo.deviceModel = deviceModel;
        DeviceInfo.deviceType = deviceType;
    }

}
