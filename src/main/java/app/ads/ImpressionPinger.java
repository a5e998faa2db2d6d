/*
 * ImpressionPinger stores two values whose types depend on the constructor, with kind recording
 * which one was used. Kind 0 holds two mf_2 wrappers around engine functions. Kind 1 collects
 * Base64 text. Kind 2 holds a binding and a JSON message for e. Kind 3 holds two wrapped byte
 * arrays. Only kinds 1 and 2 use the methods shown here, through toString and e respectively.
 */
package app.ads;

import android.content.Context;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.SdkRegistry;
import util.ByteArrays;

@Keep2 public final class ImpressionPinger implements com.google.android.gms.internal.ads.z0_2 {
    // Tells which constructor built this instance and so what first and second hold.
    public final int kind;
    public Object first;
    public Object second;

    public ImpressionPinger() {
        kind = 1;
        first = new ByteArrayOutputStream(4096);
        // Flags 10 combine Base64 URL_SAFE (8) and NO_WRAP (2). Encoded bytes go into the
        // 4096-byte buffer held in first.
        second = new Base64OutputStream((ByteArrayOutputStream) first, 10);
    }

    public ImpressionPinger(FragmentQuickHelpTelevisionBinding binding, JSONObject jSONObject) {
        this.kind = 2;
        this.first = binding;
        this.second = jSONObject;
    }

    @Override
    public final Future2 e(Object obj) throws JSONException {
        FragmentQuickHelpTelevisionBinding binding = (FragmentQuickHelpTelevisionBinding) this.first;
        JSONObject jSONObject = (JSONObject) this.second;
        JsonMessageListener jsonMessageListener = (WebView2) obj;
        // The same JSONObject is reused on every call, so each call overwrites ads_id before the
        // message is sent. The returned future is already completed with an empty JSON object.
        jSONObject.put("ads_id", binding.adsId);
        jsonMessageListener.onMessage("google.afma.nativeAds.handleDownloadedImpressionPing", jSONObject);
        return new ImmediateFuture<>(new JSONObject());
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                {
                    // The Base64 stream is closed first so its pending encoded bytes reach the
                    // byte buffer before that buffer is read. If closing the buffer fails, the
                    // result is an empty string.
                    try {
                        ((Base64OutputStream) second).close();
                    } catch (IOException e) {
                        com.google.android.gms.internal.ads.n0_2.b(6);
                    }
                    String s;
                    try {
                        ((ByteArrayOutputStream) this.first).close();
                        s = ((ByteArrayOutputStream) this.first).toString();
                    } catch (IOException e) {
                        com.google.android.gms.internal.ads.n0_2.b(6);
                        s = "";
                    } finally {
                        // Both fields are cleared whichever way this ends. A second toString on a
                        // kind 1 instance therefore fails on the null stream, so call it once.
                        this.first = null;
                        second = null;
                    }
                    return s;
                }
            default:
                return super.toString();
        }
    }

    public ImpressionPinger(Context context) {
        kind = 0;
        JsEngineHolder holder = SdkRegistry.jsEngines().get(context, SdkEnvironment.defaultInfo());
        JsonConverter converter = JsonConverters.DEFAULT;
        // Each wrapper gets its own engine from the registry, a function name and the same
        // converter for input and output.
        this.first = new com.google.android.gms.internal.ads.mf_2<>(holder.engine, "google.afma.request.getAdDictionary", converter, converter);
        JsEngineHolder holder1 = SdkRegistry.jsEngines().get(context, SdkEnvironment.defaultInfo());
        second = new com.google.android.gms.internal.ads.mf_2<>(holder1.engine, "google.afma.sdkConstants.getSdkConstants", converter, converter);
    }

    public ImpressionPinger(byte[] bs, byte[] bs1) {
        kind = 3;
        first = ByteArrays.wrap(bs);
        second = ByteArrays.wrap(bs1);
    }
}
