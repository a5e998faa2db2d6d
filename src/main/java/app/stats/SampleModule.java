package app.stats;

import android.location.Location;

import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * A sampler polled by MainHandlerThread; getSample(0) is read back as a JSON string keyed by
 * subscription.
 */
public interface SampleModule {
    String getModuleName();
    void addToJson(JSONObject jObj, boolean eliminateGps, boolean saveByteValues);
    void clear();
    void onUpdate(Location location, PhoneState... state);
    Object getSample(int idx);
    void stop2();
    Location getLocation();
    boolean isValid();
}
