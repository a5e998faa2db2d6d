/*
 * Holds per-view timing state: string-keyed maps of start times and durations, the start of the
 * current view and a view counter. The constructor creates empty maps and sets the counter to
 * zero.
 */
package analytics.modules;

import java.util.HashMap;
import java.util.Map;

public class ViewTracking extends ModuleBase {

    public boolean tracking = false;
    public Map<String, Long> startTimes;
    public Map<String, Long> durations;
    /**
     * -1 stands for no current view. The constructor leaves this at -1 while it resets viewCount
     * from -1 to 0.
     */
    public long currentViewStart = -1;
    public int viewCount = -1;

    public ViewTracking(Countly deviceIdInstance, ModuleContext moduleContext) {
        super(deviceIdInstance);

        deviceIdInstance.isLoggingEnabled();

        startTimes = new HashMap<>();
        durations = new HashMap<>();
        viewCount = 0;
        long appStartTime = Countly.appStartTime;

        deviceIdInstance.isLoggingEnabled();
        deviceIdInstance.isLoggingEnabled();
    }
}
