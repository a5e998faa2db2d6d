/* Stand-in for the Adjust SDK (not served): it keeps the session state on this device and works out
   the attribution itself from the install referrer's utm_source, utm_campaign, utm_content and
   utm_term (network, campaign, ad group, creative), where Adjust's servers would resolve it. */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.UUID;

public final class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static String pendingReferrer;
    private static String adid;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        if (pendingReferrer != null) {
            String referrer = pendingReferrer;
            pendingReferrer = null;
            sendReferrer(referrer);
        }
    }

    /** No sessions are sent from this stand-in, so resuming and pausing change nothing. */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static synchronized AdjustAttribution getAttribution() {
        return attribution;
    }

    public static synchronized String getAdid() {
        return adid;
    }

    /** Play services' advertising id is not to be had here, so the callback reads null. */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        onDeviceIdsRead.onGoogleAdIdRead(null);
    }

    /** A referrer that comes before onCreate waits for it. */
    static synchronized void sendReferrer(String referrer) {
        if (config == null) {
            pendingReferrer = referrer;
            return;
        }
        Uri query = Uri.parse("?" + referrer);
        AdjustAttribution resolved = new AdjustAttribution();
        resolved.network = query.getQueryParameter("utm_source");
        resolved.campaign = query.getQueryParameter("utm_campaign");
        resolved.adgroup = query.getQueryParameter("utm_content");
        resolved.creative = query.getQueryParameter("utm_term");
        resolved.adid = adid;
        attribution = resolved;
        if (config.onAttributionChangedListener != null) {
            config.onAttributionChangedListener.onAttributionChanged(resolved);
        }
    }
}
