/*
 * Pins the generic map type in its superclass, so that getType gives Gson a full Map of
 * GeofenceTestAction lists to deserialize.
 */
package app.config.util;

import com.google.gson.reflect.TypeToken;

import app.device.GeofenceTestAction;

import java.util.ArrayList;
import java.util.Map;

/** deserialize a Map<String, ArrayList<GeofenceTestAction>> */
public class ListMapTypeToken extends TypeToken<Map<String, ArrayList<GeofenceTestAction>>> {
    public ListMapTypeToken(PreferencesUtils preferencesUtils) {
    }
}
