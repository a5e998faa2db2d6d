/*
 * Module that only binds to the core through the base constructor and adds no behaviour of its
 * own.
 */
package analytics.modules;

public class NoOpModule extends ModuleBase {

    public NoOpModule(Countly deviceIdInstance) {
        super(deviceIdInstance);

        deviceIdInstance.isLoggingEnabled();
    }
}
