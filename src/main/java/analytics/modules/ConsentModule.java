/*
 * Exposes consent operations through an inner handle. The handle locks the shared core object
 * before it reads feature permissions or writes feature groups.
 */
package analytics.modules;

public class ConsentModule extends ModuleBase {

    public ConsentHandle consent = null;

    public class ConsentHandle {
        public void setConsentValues(String name, String[] args) {
            synchronized (core) {
                Countly countly = core;
                synchronized (countly) {
                    countly.isLoggingEnabled();
                    if (countly.isLoggingEnabled()) {
                        countly.isInitialized();
                    }
                    // Stores args under name and replaces any earlier entry with that name. Both
                    // synchronized blocks lock the same core object, so the inner one re-enters a
                    // monitor this thread already holds.
                    countly.featureGroups.put(name, args);
                }
            }
        }

        public boolean isFeatureAllowed(String id) {
            synchronized (core) {
                return core.isFeatureAllowed(id);
            }
        }
    }

    public ConsentModule(Countly deviceIdInstance) {
        super(deviceIdInstance);

        deviceIdInstance.isLoggingEnabled();

        // One handle is created per module, and callers reach the consent operations only through
        // this field.
        consent = new ConsentHandle();
    }

}
