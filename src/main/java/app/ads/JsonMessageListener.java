/*
 * Callback receiving a named message with its JSON payload, or an error string.
 */
package app.ads;

import org.json.JSONObject;

public interface JsonMessageListener {

    void onMessage(String method, JSONObject payload);

    void onError(String error);

}
