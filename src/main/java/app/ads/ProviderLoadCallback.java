/*
 * Holds five arguments whose meaning depends on the constructor. The login constructor backs the
 * AuthCallback methods. onSuccess takes the first user from the result and continues the login
 * flow, and onError forwards the message to the wrapped callback. The ad constructor backs e: it
 * builds a web view, starts loading the url and returns a future tied to that page load.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.q8_2;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.firebase_auth_api.c7_2;
import com.google.android.gms.internal.firebase_auth_api.k7_2;
import com.google.android.gms.internal.firebase_auth_api.y6_2;
import com.google.protobuf.h_2;

import java.util.List;

import app.auth.AuthCallback;
import app.auth.AuthRequest;
import app.auth.AuthUser;
import app.login.LoginFlow;
import app.model.ModelTarget;
import app.store.StoreHandle;
import app.sync.SyncController;
import app.task.AdsRuntime;
import app.task.ComponentHolder;
import app.web.PageLoadFutureListener;

public final class ProviderLoadCallback implements AuthCallback, z0_2 {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public ProviderLoadCallback(LoginFlow loginFlow, AuthCallback callback, AuthRequest request, c7_2 authParams, k7_2 authState) {
        // loginFlow goes in arg4 and the rest shift into arg0..arg3, matching the casts in
        // onSuccess and onError.
        this.arg4 = loginFlow;
        this.arg0 = callback;
        this.arg1 = request;
        this.arg2 = authParams;
        this.arg3 = authState;
    }

    public ProviderLoadCallback(Context context, q8_2 adOptions, AdRequestConfig adRequestConfig, ComponentHolder componentHolder, String url) {
        this.arg0 = context;
        this.arg1 = adOptions;
        this.arg2 = adRequestConfig;
        this.arg3 = componentHolder;
        this.arg4 = url;
    }

    public ProviderLoadCallback(SyncController syncController, ModelTarget modelTarget, List list, h_2 bytes, StoreHandle storeHandle) {
        this.arg0 = syncController;
        this.arg1 = modelTarget;
        this.arg2 = list;
        this.arg3 = bytes;
        this.arg4 = storeHandle;
    }

    @Override
    public void onSuccess(Object result) {
        List<AuthUser> users = ((y6_2) result).a.a;
        // A null or empty list reports "No users". Otherwise only the first user goes on: with
        // three users, users.get(0) is passed and the others are ignored.
        if (users == null || users.isEmpty()) {
            ((AuthCallback) this.arg0).onError("No users");
        } else {
            LoginFlow.handleUser((LoginFlow) this.arg4, (AuthRequest) this.arg1, (c7_2) this.arg2, users.get(0), (k7_2) this.arg3, (AuthCallback) this.arg0);
        }
    }

    @Override
    public FutureResult e(Object input) throws zzarg {
        // These casts only hold for the ad constructor. On an instance from another constructor
        // they throw ClassCastException. The input argument is not used.
        Context context = (Context) this.arg0;
        q8_2 adOptions = (q8_2) this.arg1;
        AdRequestConfig adRequestConfig = (AdRequestConfig) this.arg2;
        ComponentHolder componentHolder = (ComponentHolder) this.arg3;
        String url = (String) this.arg4;
        AdsRuntime.webViewFactory();
        WebView2 webView = h1_2.b(context, AdMeasurement.getDefault(), "", false, false, adOptions, adRequestConfig, null, null, componentHolder, new AdEventTracker());
        // The future is returned right away, before the page has loaded. Its completion is left to
        // the listener attached below.
        ImmediateFuture2 immediateFuture2 = new ImmediateFuture2(webView);
        // The listener is attached before loadUrl, so it is in place when loading starts.
        webView.getAdWebViewClient().setLoadListener(new PageLoadFutureListener(immediateFuture2));
        webView.loadUrl(url);
        return immediateFuture2;
    }

    @Override
    public void onError(String message) {
        ((AuthCallback) this.arg0).onError(message);
    }
}
