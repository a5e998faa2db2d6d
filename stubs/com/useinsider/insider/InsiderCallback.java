/* Stand-in for the Insider SDK's InsiderCallback (not served): told when a campaign is acted on. */
package com.useinsider.insider;

import org.json.JSONObject;

public interface InsiderCallback {
    void doAction(JSONObject data, InsiderCallbackType type);
}
