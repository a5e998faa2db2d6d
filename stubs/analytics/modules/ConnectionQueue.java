/* Stand-in for the Countly SDK's request queue: the stored requests and the device id they carry. With
   no server here, processing the queue sends nothing and leaves the requests stored. */
package analytics.modules;

public class ConnectionQueue {
    public DeviceIdManager deviceIdManager;
    public Storage storage;

    public void processQueue() {
    }
}
