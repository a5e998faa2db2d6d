package com.lorrovia.sdk.android;

import android.content.Context;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.common.Common;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's analytics events to its Mixpanel project: each event carries the connection
 * details, and the timings, dialed properties, error or HTTP call where the event has them.
 * Events the reseller has not enabled (MPValidator) and events before an instance exists are
 * dropped.
 */
public final class MPAnalyticsManager {
    private static MixpanelAPI instance;

    public static synchronized MixpanelAPI getInstance(Context context, String key) {
        if (instance == null) instance = MixpanelAPI.getInstance(context, key);
        return instance;
    }

    public static synchronized void setInstance(MixpanelAPI mixpanelAPI) {
        instance = mixpanelAPI;
    }

    private static JSONObject details(ConnectionDetails connectionDetails) throws JSONException {
        return connectionDetails == null ? new JSONObject() : new JSONObject(Common.objectToString(connectionDetails));
    }

    private static void track(String event, JSONObject props) {
        MixpanelAPI mixpanel;
        synchronized (MPAnalyticsManager.class) {
            mixpanel = instance;
        }
        if (mixpanel != null && MPValidator.isAllowed(event)) mixpanel.track(event, props);
    }

    private static JSONObject withSession(ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        JSONObject props = details(details);
        if (timeTaken != null) props.put("time_taken", new JSONObject(Common.objectToString(timeTaken)));
        if (properties != null) props.put("vpn_properties", new JSONObject(Common.objectToString(properties)));
        return props;
    }

    private static JSONObject withError(JSONObject props, int code, String message) throws JSONException {
        props.put("error_code", code);
        props.put("error_message", message);
        return props;
    }

    public static void trackApiSuccessEvent(ConnectionDetails details, JSONObject http) throws JSONException {
        track("api_success", details(details).put("http", http));
    }

    public static void trackApiErrorEvent(ConnectionDetails details, JSONObject http, int code, String message) throws JSONException {
        track("api_error", withError(details(details).put("http", http), code, message));
    }

    public static void trackApiFailureEvent(ConnectionDetails details, JSONObject http, int code, String message) throws JSONException {
        track("api_failure", withError(details(details).put("http", http), code, message));
    }

    public static void trackVpnConnectEvent(ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_connect", withSession(details, timeTaken, properties));
    }

    public static void trackVpnConnectedEvent(ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_connected", withSession(details, timeTaken, properties));
    }

    public static void trackVpnConnectedSpeedEvent(ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_connected_speed", withSession(details, timeTaken, properties));
    }

    public static void trackVpnDisconnectedEvent(ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_disconnected", withSession(details, timeTaken, properties));
    }

    public static void trackVpnDisconnectedEvent(ConnectionDetails details, VPNProperties properties) throws JSONException {
        track("vpn_disconnected", withSession(details, null, properties));
    }

    public static void trackVPNConnectionCancelledEvent(ConnectionDetails details, String state, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_connection_cancelled", withSession(details, timeTaken, properties).put("state", state));
    }

    public static void trackVpnCancelFailedEvent(ConnectionDetails details, String state, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_cancel_failed", withSession(details, timeTaken, properties).put("state", state));
    }

    public static void trackVpnAttemptFailedEvent(AtomException e, ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_attempt_failed", withError(withSession(details, timeTaken, properties), e.code, e.getMessage()));
    }

    public static void trackVpnUnableToConnectEvent(AtomException e, ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_unable_to_connect", withError(withSession(details, timeTaken, properties), e.code, e.getMessage()));
    }

    public static void trackVpnUnableToBrowseEvent(AtomException e, ConnectionDetails details, AtomManager.TimeTaken timeTaken, VPNProperties properties) throws JSONException {
        track("vpn_unable_to_browse", withError(withSession(details, timeTaken, properties), e.code, e.getMessage()));
    }

    public static void trackRecommendedLocationEvent(ConnectionDetails details) throws JSONException {
        track("recommended_location", details(details));
    }
}
