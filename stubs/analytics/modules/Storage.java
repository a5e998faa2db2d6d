/* Stand-in for the Countly SDK's storage: the queued requests, joined with ":::" under "CONNECTIONS" in
   its preferences. */
package analytics.modules;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;

public class Storage {
    public final SharedPreferences preferences;

    public Storage(Context context) {
        preferences = context.getSharedPreferences("analytics_modules_store", Context.MODE_PRIVATE);
    }

    public synchronized String[] getConnections() {
        String joined = preferences.getString("CONNECTIONS", "");
        return joined.isEmpty() ? new String[0] : joined.split(":::");
    }

    public static String joinStrings(Collection<String> parts, String separator) {
        return String.join(separator, parts);
    }
}
