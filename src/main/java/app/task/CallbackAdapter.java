/*
 * Adapts several callback interfaces to one stored object. Each constructor puts a different type
 * into listener, and each method casts listener back to the type it needs. A byte array serves
 * writeTo, a SettingsManager serves accept, a RemoteApiCall serves c, a CountDownLatch serves
 * onComplete and an ad manager serves the remaining ad callbacks. Calling a method that does not
 * match the constructor used throws ClassCastException.
 */
package app.task;

import android.os.RemoteException;
import android.util.JsonWriter;

import app.ads.AdEventListener;
import app.ads.DigestUtil;
import app.ads.MessageAdInterface;
import app.ads.ResultCallback2;
import app.ads.SettingsManager;

import com.google.android.gms.common.api.internal.g_2;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.firebase_auth_api.x5_2;
import com.google.firebase.iid.FirebaseInstanceId;

import encoding.ByteEncoder;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import pending.CompletionListener;
import pending.RequestParams;

import shared.RemoteApiCall;
import shared.ResultForwarder;

public final class CallbackAdapter implements y0_2, AdEventListener, ResultCallback2, g_2, CompletionListener {
    /**
     * Its runtime type is decided by the constructor and decides which methods can be called.
     */
    public final Object listener;

    public CallbackAdapter(SettingsManager settingsManager) {
        this.listener = settingsManager;
    }

    public CallbackAdapter(com.google.android.gms.ads.internal.a_2 adManager) {
        this.listener = adManager;
    }

    public CallbackAdapter(com.google.android.gms.internal.firebase_auth_api.a0_2 authApi) {
        this.listener = authApi;
    }

    public CallbackAdapter(RemoteApiCall call) {
        this.listener = call;
    }

    public CallbackAdapter(CountDownLatch latch) {
        this.listener = latch;
    }

    public CallbackAdapter(byte[] body) {
        this.listener = body;
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        byte[] body = (byte[]) this.listener;
        Object unusedLock = com.google.android.gms.internal.ads.w0_2.b;
        jsonWriter.name("params").beginObject();
        // length counts raw bytes rather than encoded characters. It is used both for the 10000
        // threshold and for bodylength. For example, a 12000-byte body gives bodydigest plus
        // bodylength 12000, and a 500-byte body gives body plus bodylength 500.
        int length = body.length;
        String encoded = ByteEncoder.encode(body);
        // Large bodies are written as a digest instead of the full text.
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            String digest = DigestUtil.digest(encoded);
            // If the digest is null, neither body nor digest is written and only bodylength
            // remains.
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    @Override
    public void accept(Object obj) {
        MessageAdInterface messageAdInterface = (MessageAdInterface) obj;
        ((SettingsManager) this.listener).registered = true;
        messageAdInterface.addMessageListener("/updateActiveView", ((SettingsManager) this.listener).updateActiveViewHandler);
        messageAdInterface.addMessageListener("/untrackActiveViewUnit", ((SettingsManager) this.listener).untrackActiveViewHandler);
        messageAdInterface.addMessageListener("/visibilityChanged", ((SettingsManager) this.listener).visibilityChangedHandler);
        if (AdRuntime.scionConfig().isLoggingEnabled(((SettingsManager) this.listener).adContext)) {
            messageAdInterface.addMessageListener("/logScionEvent", ((SettingsManager) this.listener).logScionEventHandler);
        }
    }

    @Override
    public void c(Object apiClient, Object completion) throws RemoteException {
        RemoteApiCall call = (RemoteApiCall) this.listener;
        x5_2 client = (x5_2) apiClient;
        RequestParams requestParams = (RequestParams) completion;
        call.resultCallback = new ResultForwarder<>(call, requestParams);
        client.g().P0(call.request, call.requestBody);
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.c_2 task) {
        CountDownLatch latch = (CountDownLatch) this.listener;
        com.google.firebase.iid.a_2 store = FirebaseInstanceId.j;
        latch.countDown();
    }

    /**
     * This and the six callbacks below it each forward one-to-one to a method on the a_2 manager.
     * They work only on an instance built with the a_2 constructor.
     */
    @Override
    public void J() {
        ((com.google.android.gms.ads.internal.a_2) this.listener).p6();
    }

    @Override
    public void L() {
        ((com.google.android.gms.ads.internal.a_2) this.listener).q6();
    }

    @Override
    public void P() {
        ((com.google.android.gms.ads.internal.a_2) this.listener).N5();
    }

    @Override
    public void k0() {
        ((com.google.android.gms.ads.internal.a_2) this.listener).Y3();
    }

    @Override
    public void n0() {
        ((com.google.android.gms.ads.internal.a_2) this.listener).d2();
    }

    @Override
    public void t2(k0_2 adEvent) {
        ((com.google.android.gms.ads.internal.a_2) this.listener).l6(adEvent);
    }

    @Override
    public void x4() {
        ((com.google.android.gms.ads.internal.a_2) this.listener).j();
    }
}
