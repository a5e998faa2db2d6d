/*
 * Packs many different deferred actions into a single Runnable. Each constructor fixes a numeric
 * kind and stores two operands in target and argument. run switches on kind, casts the operands
 * back to their real types and performs one step: passing an ad render request along, binding a
 * messenger connection, applying an ad config, resolving a future into a callback, queueing or
 * loading ad data, reporting an ad error, delivering an analytics hit, applying default event
 * parameters, finishing a measurement service connection, or deleting a messaging token. The
 * operand fields are untyped, so only the kind chosen by the constructor keeps each cast in run
 * valid.
 */
package app.task;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import app.ads.AdErrors;
import app.ads.AdListenerHolder;
import app.ads.DefaultParamsTask;
import app.ads.Diagnostics;
import app.ads.DispatcherHandle;
import app.ads.FutureResult;
import app.ads.RenderConfig;
import app.ads.RenderRequest;
import app.ads.ResponseSink;

import ads.targeting.AdErrorCode;

import app.analytics.AnalyticsBackend;
import app.analytics.AnalyticsHolder;
import app.analytics.BatchWindow;
import app.analytics.Hit;

import app.common.AppIds;

import app.measurement.ConnectionRequest;
import app.measurement.ConnectionState;
import app.measurement.DefaultParams;

import app.messaging.MessengerConnection;
import app.messaging.RequestDispatchTask;

import app.tasks.CompletionSource;

import app.util.DefaultClock;
import app.util.ThreadChecks;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.if__2;
import com.google.android.gms.internal.ads.ld_2;
import com.google.android.gms.internal.ads.s8_2;
import com.google.android.gms.internal.ads.zf_2;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run. It is set once per constructor, with values 0 to 10. Kind 10 has
     * no case of its own and reaches the default branch.
     */
    public final int kind;
    /**
     * First operand, whose runtime type depends on kind. For kind 1 it is an IBinder that may be
     * null. For kind 8 it is a Bundle that may be null.
     */
    public Object target;
    /**
     * Second operand, cast per kind in run. Several constructors put their first parameter here
     * rather than in target, so check the constructor before assuming which value lands in which
     * field.
     */
    public Object argument;

    /**
     * Kind 2 applies renderConfig to the diagnostics' dispatcher and then disposes of its response
     * sink.
     */
    public ActionRunnable(Diagnostics diagnostics, RenderConfig renderConfig) {
        this.kind = 2;
        this.target = diagnostics;
        this.argument = renderConfig;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Wraps the config in a RenderRequest and passes it to T2 on the target.
            case 0:
                ((com.google.android.gms.ads.internal.c_2) this.target).T2(
                        new RenderRequest((RenderConfig) this.argument));
                return;
            case 1: {
                MessengerConnection messengerConnection = (MessengerConnection) this.argument;
                IBinder iBinder = (IBinder) this.target;
                // Holding the connection's monitor makes the messenger, state and failure updates
                // atomic for any other code that synchronizes on the same connection.
                synchronized (messengerConnection) {
                    // A null binder means no service connection was given, so the connection is
                    // failed with code 0 instead of building a messenger.
                    if (iBinder == null) {
                        messengerConnection.fail(0, "Null service connection");
                    } else {
                        // Building the messenger can throw RemoteException. On that path the
                        // connection is failed and no dispatch task is queued.
                        try {
                            messengerConnection.messenger = new com.google.android.gms.cloudmessaging.b_2(iBinder);
                        } catch (RemoteException e) {
                            messengerConnection.fail(0, e.getMessage());
                            return;
                        }
                        // State 2 is set before RequestDispatchTask is submitted, so the task sees
                        // the new state when it runs.
                        messengerConnection.state = 2;
                        messengerConnection.client.executor.execute(new RequestDispatchTask(messengerConnection));
                    }
                }
                return;
            }
            case 2: {
                DispatcherHandle adDispatcher = ((Diagnostics) this.target).adDispatcher;
                // The dispatcher handle is cast to AdController, so this kind needs the
                // diagnostics to hold an AdController.
                RenderConfig config = (RenderConfig) this.argument;
                ((AdController) adDispatcher).applyConfig(config);
                ResponseSink sink = ((Diagnostics) this.target).sink;
                // The sink is disposed only after the config is applied. Setting it to null makes
                // a second run skip the dispose.
                if (sink != null) {
                    sink.dispose();
                    ((Diagnostics) this.target).sink = null;
                }
                return;
            }
            // Blocks on the future, then reports either its value through a or its failure through
            // c, never both.
            case 3: {
                c1_2 callback = (c1_2) this.argument;
                Future future = (FutureResult) this.target;
                Throwable cause = null;
                Object result = null;
                boolean done = false;
                try {
                    result = future.get();
                    done = true;
                } catch (ExecutionException e) {
                    cause = e.getCause();
                } catch (InterruptedException e) {
                    cause = e;
                    // The interrupt flag is restored so code further up the stack still sees the
                    // interruption after it is reported as a failure.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    cause = e;
                }
                // done separates a successful null result from a failure, because result is null
                // in both cases.
                if (done) {
                    callback.a(result);
                    return;
                }
                callback.c(cause);
                return;
            }
            case 4:
                // If the thread is interrupted while put blocks, the request is not retried; only
                // the interrupt flag is restored.
                try {
                    ((s8_2) this.target).b.put((ld_2) this.argument);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            // The HTML sits in target and the holder in argument, the reverse of the constructor's
            // parameter order.
            case 5:
                ((if__2) this.argument).b.loadData((String) this.target, "text/html", "UTF-8");
                return;
            case 6:
                // The error code is converted with AdErrors.toParcel before i0 is called. A
                // RemoteException is only logged.
                try {
                    ((zf_2) ((AdListenerHolder) this.target).listener).i0(AdErrors.toParcel((AdErrorCode) this.argument));
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                }
                return;
            case 7: {
                AnalyticsBackend backend = ((AnalyticsHolder) this.target).backend;
                Hit hit = (Hit) this.argument;
                // The backend and the hit must both be non-null, and the thread and initialization
                // checks must pass before anything is sent.
                Objects.requireNonNull(backend);
                Objects.requireNonNull(hit, "null reference");
                ThreadChecks.checkThread();
                backend.checkInitialized();
                // Missing network permissions change only the log message; delivery still goes
                // ahead below.
                if (backend.networkPermissionsMissing) {
                    backend.logInfo("Hit delivery not possible. Missing network permissions. See http://goo.gl/8Rd3yj for instructions");
                } else {
                    backend.logVerbose("Delivering hit", hit);
                }
                // A stored batching value is attached only when the hit has no _m parameter of its
                // own.
                if (TextUtils.isEmpty(hit.getParam("_m", ""))) {
                    // Attach a stored batching value when the batching window has just elapsed.
                    Pair<String, Long> pair = null;
                    BatchWindow window = backend.getPreferencesStore().batchWindow;
                    long startTime = window.getStartTime();
                    long elapsed;
                    // A zero start time means no window was started. elapsed then stays 0, so for
                    // a positive windowMillis nothing is attached.
                    if (startTime == 0L) {
                        elapsed = 0L;
                    } else {
                        Objects.requireNonNull((DefaultClock) window.store.getClock());
                        // elapsed is the absolute distance between the start and now, so a clock
                        // that has moved behind the start still counts as elapsed time.
                        elapsed = Math.abs(startTime - System.currentTimeMillis());
                    }
                    long windowMillis = window.windowMillis;
                    // Example with windowMillis 1000: an elapsed of 999 leaves the stored entry
                    // untouched; 1000 to 2000 reads the entry and clears it; anything above 2000
                    // clears it without using it.
                    if (elapsed >= windowMillis) {
                        if (elapsed > windowMillis << 1) {
                            window.clear();
                        } else {
                            // The value and time are read before clear discards them. A missing
                            // value or a non-positive time yields no pair.
                            String value = window.store.prefs.getString(window.getValueKey(), null);
                            long time = window.store.prefs.getLong(window.getTimeKey(), 0L);
                            window.clear();
                            if (value != null && time > 0L) {
                                pair = new Pair<>(value, time);
                            }
                        }
                    }
                    if (pair != null) {
                        Long second = pair.second;
                        String first = pair.first;
                        // The new _m value is the time, a colon, then the value. For example, time
                        // 42 and value x give 42:x.
                        String secondText = String.valueOf(second);
                        StringBuilder stringBuilder = new StringBuilder(
                                secondText.length() + 1 + String.valueOf(first).length());
                        stringBuilder.append(secondText);
                        stringBuilder.append(":");
                        stringBuilder.append(first);
                        // The hit is rebuilt around a copied parameter map carrying the new _m,
                        // while every other field of the original hit is kept.
                        HashMap hashMap = new HashMap<>(hit.params);
                        hashMap.put("_m", stringBuilder.toString());
                        hit = new Hit(backend, hashMap, hit.hitTime, hit.localTime, hit.hitId, hit.ipOverride, hit.replyId);
                    }
                }
                backend.prepareDispatch();
                // If the service client accepts the hit, delivery is handed off. Otherwise the hit
                // is stored in the hit database and a dispatch is scheduled.
                if (backend.serviceClient.send(hit)) {
                    backend.logInfo("Hit sent to the device AnalyticsService for delivery");
                } else {
                    try {
                        backend.hitDatabase.insertHit(hit);
                        backend.scheduleDispatch();
                    } catch (SQLiteException e) {
                        backend.logError("Delivery failed to save hit to a database", e);
                        backend.getMonitor().logDiscardedHit(hit, "deliver: failed to insert hit to database");
                    }
                }
                return;
            }
            case 8: {
                DefaultParams defaultParams = (DefaultParams) this.argument;
                Bundle defaults = (Bundle) this.target;
                // A null Bundle stores an empty bundle through v.b and sends nothing to the
                // measurement service.
                if (defaults == null) {
                    defaultParams.host.t().v.b(new Bundle());
                } else {
                    // Each new key is merged into the bundle returned by v.a(), so keys that are
                    // absent from the new defaults stay as they were.
                    Bundle bundle = defaultParams.host.t().v.a();
                    for (String name : defaults.keySet()) {
                        Object value = defaults.get(name);
                        // Only strings, longs and doubles are accepted as parameter values.
                        if (value != null && !(value instanceof String) && !(value instanceof Long)
                                && !(value instanceof Double)) {
                            // For a rejected type, S decides whether the callback also receives
                            // error 27. The warning is logged either way and the key is skipped.
                            if (defaultParams.host.A().S(value)) {
                                defaultParams.host.A().z(defaultParams.eventCallback, null, 27, null, null, 0);
                            }
                            defaultParams.host.b().k.c("Invalid default event parameter type. Name, value", name, value);
                            continue;
                        }
                        // A name flagged by U is logged and skipped.
                        if (com.google.android.gms.measurement.internal.v_2.U(name)) {
                            defaultParams.host.b().k.b("Invalid default event parameter name. Name", name);
                            continue;
                        }
                        // A null value removes that key, which lets one default be unset without
                        // clearing the rest.
                        if (value == null) {
                            bundle.remove(name);
                            continue;
                        }
                        com.google.android.gms.measurement.internal.v_2 eventUtils = defaultParams.host.A();
                        Objects.requireNonNull(defaultParams.host);
                        // Only values accepted by M, called with the limit 100, are written
                        // through A.
                        if (eventUtils.M("param", name, 100, value)) {
                            defaultParams.host.A().A(bundle, name, value);
                        }
                    }
                    defaultParams.host.A();
                    // The limit comes from m(). Error 26 is reported once, after the trimming
                    // below.
                    int maxParamCount = defaultParams.host.g.m();
                    if (bundle.size() > maxParamCount) {
                        // Keep only the first parameters in key order.
                        int i = 0;
                        // Iterating a sorted copy of the keys orders them and lets bundle.remove
                        // run safely during the loop. Example: with limit 2 and keys c, a, b, the
                        // bundle keeps a and b and drops c.
                        for (String name : new TreeSet<>(bundle.keySet())) {
                            if (++i > maxParamCount) {
                                bundle.remove(name);
                            }
                        }
                        defaultParams.host.A().z(defaultParams.eventCallback, null, 26, null, null, 0);
                        defaultParams.host.b().k
                                .a("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    // The merged bundle is saved through v.b first, then sent to the measurement
                    // service as a DefaultParamsTask built from a fresh connection request.
                    defaultParams.host.t().v.b(bundle);
                    com.google.android.gms.measurement.internal.s_2 measurementService = defaultParams.host.y();
                    measurementService.h();
                    measurementService.i();
                    ConnectionRequest connectionRequest = measurementService.q(false);
                    measurementService.t(new DefaultParamsTask(measurementService, connectionRequest, bundle));
                }
                return;
            }
            case 9:
                // connecting is cleared first, so it becomes false even when n() returns true and
                // the rest is skipped.
                synchronized ((ConnectionState) this.target) {
                    ((ConnectionState) this.target).connecting = false;
                    if (!((ConnectionState) this.target).service.n()) {
                        ((ConnectionState) this.target).service.a.b().n.a("Connected to service");
                        com.google.android.gms.measurement.internal.s_2 service = ((ConnectionState) this.target).service;
                        com.google.android.gms.measurement.internal.d_2 binder =
                                (com.google.android.gms.measurement.internal.d_2) this.argument;
                        service.h();
                        Objects.requireNonNull(binder, "null reference");
                        // The binder is stored in d before s() and r() run, and only when n()
                        // returned false.
                        service.d = binder;
                        service.s();
                        service.r();
                    }
                }
                return;
            // Reached by kind 10. Any exception from the delete request or from the store update
            // goes to the completion task instead of being thrown.
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.argument;
                CompletionSource completion = (CompletionSource) this.target;
                Objects.requireNonNull(messaging);
                try {
                    com.google.firebase.messaging.a_2 rpc = messaging.e;
                    Objects.requireNonNull(rpc);
                    Bundle extras = new Bundle();
                    extras.putString("delete", "1");
                    // The delete request is sent with scope * and the sender id. An exception from
                    // d_2.a on its result skips the local removal and fails the task.
                    com.google.android.gms.tasks.d_2.a(rpc.a(rpc.c(AppIds.getSenderId(rpc.a), "*", extras)));
                    com.google.firebase.messaging.b_2 store = FirebaseMessaging.e(messaging.d);
                    String scope = messaging.f();
                    String senderId = AppIds.getSenderId(messaging.a);
                    // Remove the stored token entry for this scope and sender.
                    synchronized (store) {
                        String key = store.a(scope, senderId);
                        SharedPreferences.Editor editor = store.a.edit();
                        editor.remove(key);
                        // commit writes synchronously, so the entry is gone before the result is
                        // set.
                        editor.commit();
                    }
                    completion.task.setResult(null);
                } catch (Exception e) {
                    completion.task.setException(e);
                }
                return;
            }
        }
    }

    /**
     * Kind 6 reports the error code to the holder's listener.
     */
    public ActionRunnable(AdListenerHolder listenerHolder, AdErrorCode error) {
        this.kind = 6;
        this.target = listenerHolder;
        this.argument = error;
    }

    /**
     * Kind 0 forwards renderConfig to the ad manager as a render request.
     */
    public ActionRunnable(com.google.android.gms.ads.internal.c_2 adManager, RenderConfig renderConfig) {
        this.kind = 0;
        this.target = adManager;
        this.argument = renderConfig;
    }

    /**
     * Kind 3 stores the callback in argument and the future in target.
     */
    public ActionRunnable(c1_2 callback, FutureResult future) {
        this.kind = 3;
        this.argument = callback;
        this.target = future;
    }

    /**
     * Kind 4 puts the request into b of the holder.
     */
    public ActionRunnable(s8_2 queueHolder, ld_2 request) {
        this.kind = 4;
        this.target = queueHolder;
        this.argument = request;
    }

    /**
     * Kind 5 stores the html in target and the holder in argument.
     */
    public ActionRunnable(if__2 webViewHolder, String html) {
        this.kind = 5;
        this.argument = webViewHolder;
        this.target = html;
    }

    /**
     * Kind 10 has no case of its own, so run takes the default branch and deletes the messaging
     * token.
     */
    public ActionRunnable(FirebaseMessaging messaging, CompletionSource completion) {
        this.kind = 10;
        this.argument = messaging;
        this.target = completion;
    }

    /**
     * Kind 1 stores the binder in target. The binder may be null, which run turns into a failed
     * connection.
     */
    public ActionRunnable(MessengerConnection messengerConnection, IBinder iBinder) {
        this.kind = 1;
        this.argument = messengerConnection;
        this.target = iBinder;
    }

    /**
     * Kind 8 stores the bundle in target. A null bundle clears the defaults.
     */
    public ActionRunnable(DefaultParams defaultParams, Bundle bundle) {
        this.kind = 8;
        this.argument = defaultParams;
        this.target = bundle;
    }

    /**
     * Kind 9 completes a connection by storing the binder on the state's service.
     */
    public ActionRunnable(ConnectionState connectionState, com.google.android.gms.measurement.internal.d_2 binder) {
        this.kind = 9;
        this.target = connectionState;
        this.argument = binder;
    }

    /**
     * Kind 7 delivers the hit through the holder's backend.
     */
    public ActionRunnable(AnalyticsHolder analyticsHolder, Hit hit) {
        this.kind = 7;
        this.target = analyticsHolder;
        this.argument = hit;
    }
}
