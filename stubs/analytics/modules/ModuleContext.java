/* Stand-in for the Countly SDK's module setup: what its modules are built with. */
package analytics.modules;

import android.content.Context;

public class ModuleContext {
    public Context context;
    public Storage storage;
    public String deviceId;
    public DeviceIdManager deviceIdManager;
}
