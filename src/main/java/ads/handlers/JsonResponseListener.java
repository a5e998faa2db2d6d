/*
 * Listener with two entry points, one for plain text and one for parsed JSON.
 */
package ads.handlers;

import org.json.JSONObject;

public interface JsonResponseListener {

	void onMessage(String message);
		
	void onJsonMessage(JSONObject json);
}
