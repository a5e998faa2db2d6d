/*
 * A Runnable with two jobs chosen by constructor. Kind 0 asks a debug-link endpoint about the
 * dialog's link, then either reports success or calls onLinkFailed. Kind 1 releases a native ad
 * adapter's callback and clears it. For kind 0, the URI is built from the DEBUG_LINK_URL setting
 * and the dialog's id and token. The response is parsed as JSON, and its debug_mode is stored
 * under debugManager.lock.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.n0_2;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.AdsRuntime;

public final class DebugLinkTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DebugLinkTask(DialogHandler dialogHandler) {
        this.kind = 0;
        this.payload = dialogHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DialogHandler dialogHandler = (DialogHandler) this.payload;
                Objects.requireNonNull(dialogHandler);
                DebugManager debugManager = AdsRuntime.getDebugManager();
                Context context = dialogHandler.context;
                String linkId = dialogHandler.linkId;
                String linkToken = dialogHandler.linkToken;
                String linkExtra = dialogHandler.linkExtra;
                // Read before the fetch, so registerDevice only runs for a device that was not
                // linked when the task started.
                boolean linked = debugManager.isLinked();
                SettingKey<String> linkUrlKey = AdFlags.DEBUG_LINK_URL;

                String linkUri = debugManager.buildLinkUri(context, Settings2.getInstance().get(linkUrlKey), linkId, linkToken).toString();
                String response = DebugManager.fetchLinkStatus(context, linkUri, linkToken);
                // The stored debug mode only changes when the response could be parsed.
                boolean debugEnabled = false;
                // A null or empty response keeps debugEnabled false and ends in onLinkFailed.
                if (!TextUtils.isEmpty(response)) {
                    String trim = response.trim();
                    try {
                        String debugMode = new JSONObject(trim).optString("debug_mode");
                        // Only the exact string "1" enables debugging. A missing key gives "" from
                        // optString, so false is stored.
                        debugEnabled = "1".equals(debugMode);
                        synchronized (debugManager.lock) {
                            debugManager.debugMode = debugEnabled;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON keeps debugEnabled false, so the run ends in
                        // onLinkFailed.
                        n0_2.b(5);
                    }
                } else {
                    n0_2.b(3);
                }
                if (debugEnabled) {
                    // Registration also needs a non-empty linkExtra. Without it, success is still
                    // reported but nothing is registered.
                    if (!linked && !TextUtils.isEmpty(linkExtra)) {
                        debugManager.registerDevice(context, linkToken, linkExtra, linkId);
                    }
                    n0_2.b(3);
                    debugManager.showMessage(context, "The device is successfully linked for troubleshooting.", false, true);
                    return;
                }
                debugManager.onLinkFailed(context, linkId, linkToken);
                return;
            default:
                NativeAdDelegate nativeAdDelegate = ((NativeAdAdapter) this.payload).callback;
                // The field is cleared whether or not a callback was set. A second run therefore
                // finds null and only clears it again.
                if (nativeAdDelegate != null) {
                    nativeAdDelegate.prepare();
                    ((NativeAdAdapter) this.payload).callback.release();
                }
                ((NativeAdAdapter) this.payload).callback = null;
                return;
        }
    }

    public DebugLinkTask(NativeAdAdapter nativeAdAdapter) {
        this.kind = 1;
        this.payload = nativeAdAdapter;
    }
}
