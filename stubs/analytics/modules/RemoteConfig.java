/* Stand-in for the Countly SDK's remote config: the cached values. With no server here, an update
   fetches nothing. */
package analytics.modules;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    public final Map<String, Object> valueStore = new HashMap<>();

    public void updateValues(String[] keysOnly, String[] keysExcept, ConnectionQueue queue, boolean requestShouldBeDelayed,
                             Object callback) {
    }
}
