/*
 * Holds a single process-wide device id string in a static field; it is null until something
 * assigns it.
 */
package analytics.modules;

public class DeviceIdHolder {
    public static String deviceId;
}
