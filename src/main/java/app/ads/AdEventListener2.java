/*
 * Declares two event-logging callbacks: one takes a JSON object, the other a map.
 */
package app.ads;

import java.util.Map;

import org.json.JSONObject;

public interface AdEventListener2 {

    void logEvent(String ValueType, JSONObject ValueCallback);
    void logEventParams(String ValueType, Map<String, ?> key);
}
