package callblock;

import android.content.Context;
import android.location.Location;

import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.signal.PhoneState;
import app.stats.SampleModule;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the samplers MainHandlerThread polls about once a second: each reading of a
 * subscription's state adds to that subscription's values, which are written under "subId_<id>"
 * and cleared on each save. Valid once it holds values and a location.
 */
public abstract class SubscriptionSampler implements SampleModule {

    public final Context context;
    public final Map<Integer, JSONObject> values = new LinkedHashMap<>();
    public Location lastLocation;

    protected SubscriptionSampler(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Adds one reading of the state to the subscription's values. */
    protected abstract void sample(PhoneState state, JSONObject values) throws Exception;

    @Override
    public synchronized void onUpdate(Location location, PhoneState... states) {
        if (location != null) {
            lastLocation = new Location(location);
        }
        if (states == null) {
            return;
        }
        for (PhoneState state : states) {
            if (state == null) {
                continue;
            }
            JSONObject subValues = values.get(state.subscriptionId);
            if (subValues == null) {
                subValues = new JSONObject();
                values.put(state.subscriptionId, subValues);
            }
            try {
                sample(state, subValues);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
    }

    /** Adds 1 to a counter of the values. */
    protected static void count(JSONObject values, String key) throws Exception {
        values.put(key, values.optLong(key, 0L) + 1);
    }

    @Override
    public synchronized void addToJson(JSONObject json, boolean saveLocation, boolean saveTimestamps) {
        try {
            for (Map.Entry<Integer, JSONObject> entry : values.entrySet()) {
                if (entry.getValue().length() == 0) {
                    continue;
                }
                String key = "subId_" + entry.getKey();
                if (!json.has(key)) {
                    json.put(key, new JSONObject());
                }
                JSONObject sub = json.getJSONObject(key);
                for (Iterator<String> it = entry.getValue().keys(); it.hasNext(); ) {
                    String name = it.next();
                    sub.put(name, entry.getValue().get(name));
                }
                if (saveLocation) {
                    sub.put("Location", LocationUtils.locationToJson(lastLocation));
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    @Override
    public synchronized void clear() {
        values.clear();
    }

    /** Format 0: the values as a JSON string keyed "subId_<id>"; other formats give null. */
    @Override
    public synchronized Object getSample(int format) {
        if (format != 0) {
            return null;
        }
        JSONObject json = new JSONObject();
        addToJson(json, false, false);
        return json.toString();
    }

    @Override
    public void stop2() {
    }

    @Override
    public Location getLocation() {
        return lastLocation;
    }

    @Override
    public synchronized boolean isValid() {
        if (lastLocation == null) {
            return false;
        }
        for (JSONObject subValues : values.values()) {
            if (subValues.length() > 0) {
                return true;
            }
        }
        return false;
    }
}
