/*
 * Pins HashMap<String, String> in its superclass for Gson, giving it the same map type as
 * StringMapTypeToken.
 */
package app.config.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** deserialize a Map<String, String>  */
public class StringMapTypeToken2 extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken2(PreferencesUtils preferencesUtils) {
    }
}
