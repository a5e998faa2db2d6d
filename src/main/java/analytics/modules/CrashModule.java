/*
 * Binds to the core. At construction it leaves crashReporter null and, while holding the core's
 * lock, queries whether the crashes feature is allowed.
 */
package analytics.modules;

public class CrashModule extends ModuleBase {

    public CrashReporter crashReporter;

    public CrashModule(Countly deviceIdInstance, ModuleContext moduleContext) {
        super(deviceIdInstance);

        deviceIdInstance.isLoggingEnabled();

        crashReporter = null;

        synchronized (deviceIdInstance) {
            deviceIdInstance.isLoggingEnabled();
            deviceIdInstance.isFeatureAllowed("crashes");
        }
    }

}
