/*
 * Holds five ad request fields and converts them to and from an integer-keyed map, with each field
 * using the same key in both directions.
 */
package app.ads;

import java.util.HashMap;

public final class AdRequestParams extends ParamsBase<Integer, Object> {
    public String adType = "E";
    public String adNetwork = "E";
    public String requestId = "E";
    public String sessionId = "E";
    public long timestamp = -1;

    public AdRequestParams(String jsonString) {
        this.loadFromString(jsonString);
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        // Keys are 0 adType, 1 timestamp, 2 sessionId, 3 requestId and 4 adNetwork; loadFromString
        // reads these same keys, so the two methods must change together.
        HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(0, this.adType);
        map.put(4, this.adNetwork);
        map.put(3, this.requestId);
        map.put(2, this.sessionId);
        map.put(1, this.timestamp);
        return map;
    }

    public final void loadFromString(String jsonString) {
        // A null result from parse leaves every field as it was. A missing key or a null value
        // resets that field to "E" or -1, and a timestamp that is not a Long throws
        // ClassCastException.
        HashMap<Integer, Object> map = (HashMap<Integer, Object>) ParamsBase.parse(jsonString);
        if (map != null) {
            this.adType = map.get(0) == null ? "E" : (String) map.get(0);
            this.timestamp = map.get(1) == null ? -1 : (long) map.get(1);
            this.sessionId = map.get(2) == null ? "E" : (String) map.get(2);
            this.requestId = map.get(3) == null ? "E" : (String) map.get(3);
            this.adNetwork = map.get(4) == null ? "E" : (String) map.get(4);
        }
    }
}
