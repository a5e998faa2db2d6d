/*
 * Serves several roles, each fixed by the constructor that fills the untyped slots first and
 * second. WebView2 plus JSON serves renderVideo, ValueMap plus key serves bind, and View plus
 * RenderRequest serves getView. The no-argument form keeps a host table for isBlocked,
 * resolveHost, iterateHosts and put2. Methods cast the slots to their role's types, so using
 * another role's method throws.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

import app.measurement.Value;
import app.measurement.ValueBinder;
import app.measurement.ValueMap;
import fronting.model.HostAware;

import org.json.JSONObject;

/** Holds two values whose meaning depends on the constructor that was used. */
public class NativeAdWrapper implements RenderTask, ViewProvider, ValueBinder, HostAware {

    public Object first;
    public Object second;

    public NativeAdWrapper(WebView2 webView2, JSONObject jSONObject) {
        first = webView2;
        second = jSONObject;
    }

    public NativeAdWrapper(ValueMap valueMap, String str) {
        first = valueMap;
        second = str;
    }

    public NativeAdWrapper(Context applicationContext) {
        // The application context is fetched before the null check, so a context whose application
        // context is null fails here with the given message.
        applicationContext = applicationContext.getApplicationContext();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(applicationContext, "Application context can't be null");
        first = applicationContext;
        second = applicationContext;
    }

    public NativeAdWrapper() {
        // Case-insensitive keys make "Example.com" and "example.com" the same host entry.
        second = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public boolean isIncomplete() {
        // True for the host-table form, whose first slot stays null.
        return second == null || first == null;
    }

    @Override
    public Iterator<String> iterateHosts() {
        return Collections.unmodifiableSet(((TreeMap) second).keySet()).iterator();
    }

    @Override
    public byte[] toBytes() {
        byte[] bArr = (byte[]) first;
        return bArr;
    }

    @Override
    public ValueMap bind(Value value) {
        ((ValueMap) first).put((String) second, value);
        return (ValueMap) first;
    }

    @Override
    public boolean isBlocked(String str) {
        return ((TreeMap) second).containsKey(str);
    }

    @Override
    public String resolveHost(String str) {
        String str2 = (String) ((TreeMap) second).get(str);
        // An unknown host yields an empty string rather than null.
        return str2 != null ? str2 : "";
    }

    public NativeAdWrapper(View view, RenderRequest renderRequest) {
        first = view;
        second = renderRequest;
    }

    public void put2(String str, String str2) {
        ((TreeMap) second).put(str, str2);
    }

    @Override
    public ViewProvider getViewProvider() {
        return this;
    }

    @Override
    public void renderVideo() {
        ((WebView2) first).onMessage("google.afma.nativeAds.renderVideo", (JSONObject) second);
    }

    @Override
    public View getView() {
        return (View) first;
    }
}
