/* Stand-in for the Countly SDK's device id: the id in use, kept in the SDK's storage, and whether it is
   the temporary one. */
package analytics.modules;

import android.content.Context;

public class DeviceIdManager {
    public static final String TEMPORARY_ID = "CLYTemporaryDeviceID";

    /** How an id was chosen; the callers only pass it on. */
    public enum Type {
        DEVELOPER_SUPPLIED
    }

    private String id;

    public DeviceIdManager(Storage storage, String deviceId) {
        this.id = deviceId;
    }

    /** Takes the stored id, when there is one and no id was given. */
    public void init(Context context, Storage storage, boolean raiseOnTypeMismatch) {
        if (id == null) {
            id = storage.preferences.getString("device_id", null);
        }
    }

    public void changeToId(Storage storage, Type type, String deviceId) {
        this.id = deviceId;
        storage.preferences.edit().putString("device_id", deviceId).apply();
    }

    public boolean isTemporaryIdMode() {
        return TEMPORARY_ID.equals(id);
    }
}
