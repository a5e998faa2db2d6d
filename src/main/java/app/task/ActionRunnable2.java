/*
 * Packs one of nine deferred actions into a Runnable. Each constructor sets kind to a number from
 * 0 to 8 and stores two operands in payload and target. run() switches on kind, casts the operands
 * back to the types that constructor took, and performs the action. The actions are: forwarding
 * native ad content to a listener, failing a timed-out messenger request, cancelling a Future,
 * loading a URL, reporting an ad error, sending a request payload, building and storing a
 * conditional measurement property from a Bundle, a static call with a component name, and
 * completing a continuation's result from a finished task. No state is shared between actions, so
 * correctness rests on each constructor pairing its kind with the operand types run() casts to.
 */
package app.task;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import app.ads.AdRequestUtils;
import app.ads.FutureResult;
import ads.ListenerHolder;
import app.ads.NativeAdContent;
import ads.targeting.AdErrorCode;

import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.internal.ads.if__2;
import com.google.android.gms.internal.ads.zf_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.Objects;
import java.util.concurrent.Future;

import measurement.ConditionalProperty;
import measurement.MeasurementEvent;
import measurement.PropertyManager;
import measurement.PropertyValue;
import measurement.RemoteServiceConnection;
import messaging.MessengerConnection;
import messaging.PendingRequest;
import tagmanager.RequestPayload;
import tagmanager.ServiceClient;
import taskutil.ContinuationListener;

/** Runs one of several queued actions, selected by {@link #kind}. */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch of run(). Only the constructors set it. Value 8 has no case label, so it
     * falls to the default branch.
     */
    public final int kind;
    /**
     * First operand. Its runtime type depends on kind, for example a Bundle for kind 6 or a task
     * for kind 8. A wrong pairing fails with ClassCastException inside run().
     */
    public final Object payload;
    /**
     * Second operand, usually the object acted on. For kinds 1, 2 and 3 the roles flip: it holds
     * the request, the Future to cancel, or the URL string.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Nothing is called when f.r is null. Otherwise g1 receives the content and k6
                    // receives its media view wrapper, in that order. A RemoteException from
                    // either call is logged and swallowed.
                    if (((com.google.android.gms.ads.internal.c_2) this.target).f.r != null) {
                        ((com.google.android.gms.ads.internal.c_2) this.target).f.r.g1((NativeAdContent) this.payload);
                        ((com.google.android.gms.ads.internal.c_2) this.target).k6(((NativeAdContent) this.payload).getMediaViewWrapper());
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                    return;
                }
            case 1:
                MessengerConnection connection = (MessengerConnection) this.payload;
                PendingRequest request = (PendingRequest) this.target;
                int id = request.id;
                // The lookup, removal and failure all happen under the connection's monitor. The
                // entry is looked up by the request's id, so the stored entry, not the request
                // object itself, is the one failed. If the id is already gone, nothing happens.
                synchronized (connection) {
                    PendingRequest pending = (PendingRequest) connection.pendingRequests.get(id);
                    if (pending != null) {
                        connection.pendingRequests.remove(id);
                        // The entry is removed before it is failed, so a second run of this
                        // timeout finds null and cannot fail the same request twice.
                        // onRequestCompleted then runs once for it.
                        pending.fail(new zzq("Timed out waiting for response", null));
                        connection.onRequestCompleted();
                    }
                }
                return;
            case 2:
                FutureResult FutureTask = (FutureResult) this.payload;
                // Cancellation flows one way only. When the FutureResult is cancelled, the target
                // Future is cancelled with interruption allowed. A result that is not cancelled
                // leaves the Future untouched.
                if (FutureTask.isCancelled()) {
                    ((Future) this.target).cancel(true);
                    return;
                }
                return;
            case 3:
                if__2 html5Wrapper = (if__2) this.payload;
                html5Wrapper.b.loadUrl((String) this.target);
                return;
            case 4:
                // Converts the AdErrorCode with AdRequestUtils.toErrorCode before passing it to
                // the listener's i0. A RemoteException is logged, not rethrown.
                try {
                    ((zf_2) ((ListenerHolder) this.target).listener).i0(AdRequestUtils.toErrorCode((AdErrorCode) this.payload));
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                    return;
                }
            // Hands the payload straight to the client's backend, with no checks or error
            // handling.
            case 5:
                ((ServiceClient) this.target).backend.send((RequestPayload) this.payload);
                return;
            case 6:
                PropertyManager manager = (PropertyManager) this.target;
                Bundle bundle = (Bundle) this.payload;
                // State checks run before the bundle is touched. After them, a null bundle or
                // missing "value" throws NullPointerException, and an empty name or origin fails
                // checkNotEmpty.
                manager.verifyState();
                manager.verifyInitialized();
                Objects.requireNonNull(bundle, "null reference");
                String string = bundle.getString("name");
                String string2 = bundle.getString("origin");
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(string);
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(string2);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // When measurement is disabled, the request is only logged at debug level and
                // dropped.
                if (!manager.core.isEnabled()) {
                    manager.core.logger().debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // The value carries triggered_timestamp. A missing long key reads as 0 through
                // Bundle.getLong.
                PropertyValue property = new PropertyValue(string, bundle.getLong("triggered_timestamp"), bundle.get("value"), string2);
                MeasurementEvent triggeredEvent;
                MeasurementEvent timedOutEvent;
                MeasurementEvent expiredEvent;
                // All three events use app_id, the matching name and params keys, origin string2
                // and timestamp 0. If any buildEvent throws IllegalArgumentException, the whole
                // property is dropped without a log.
                try {
                    triggeredEvent = manager.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true, true);
                    timedOutEvent = manager.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true, true);
                    expiredEvent = manager.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // active is always false here. The events are interleaved with their longs:
                // timed-out event before trigger_timeout, triggered event before time_to_live, and
                // expired event last.
                ConditionalProperty conditionalProperty = new ConditionalProperty(bundle.getString("app_id"), string2, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                manager.core.remoteService().setConditionalProperty(conditionalProperty);
                return;
            case 7:
                com.google.android.gms.measurement.internal.s_2.v(((RemoteServiceConnection) this.target).client, (ComponentName) this.payload);
                return;
            default:
                com.google.android.gms.tasks.c_2 task = (com.google.android.gms.tasks.c_2) this.payload;
                // A cancelled task cancels the result without running the continuation.
                if (task.p()) {
                    ((ContinuationListener) this.target).result.setCanceled();
                    return;
                }
                Object value;
                // The continuation runs on the task. A RuntimeExecutionException is unwrapped, so
                // the result gets its Exception cause; if the cause is not an Exception (an Error,
                // say), the wrapper itself is stored. Any other Exception is stored as is, and
                // only a normal return sets the value.
                try {
                    value = ((com.google.android.gms.tasks.a_2) ((ContinuationListener) this.target).continuation).g(task);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) this.target).result.setException((Exception) e.getCause());
                        return;
                    }
                    ((ContinuationListener) this.target).result.setException(e);
                    return;
                } catch (Exception e) {
                    ((ContinuationListener) this.target).result.setException(e);
                    return;
                }
                ((ContinuationListener) this.target).result.setResult(value);
                return;
        }
    }

    public ActionRunnable2(ListenerHolder holder, AdErrorCode shared) {
        this.kind = 4;
        this.target = holder;
        this.payload = shared;
    }

    public ActionRunnable2(com.google.android.gms.ads.internal.c_2 client, NativeAdContent content) {
        this.kind = 0;
        this.target = client;
        this.payload = content;
    }

    public ActionRunnable2(if__2 wrapper, String value) {
        this.kind = 3;
        this.payload = wrapper;
        this.target = value;
    }

    public ActionRunnable2(MessengerConnection connection, PendingRequest request) {
        this.kind = 1;
        this.payload = connection;
        this.target = request;
    }

    public ActionRunnable2(PropertyManager manager, Bundle bundle) {
        this.kind = 6;
        this.target = manager;
        this.payload = bundle;
    }

    public ActionRunnable2(FutureResult FutureTask, Future future) {
        this.kind = 2;
        this.payload = FutureTask;
        this.target = future;
    }

    public ActionRunnable2(RemoteServiceConnection connection, ComponentName name) {
        this.kind = 7;
        this.target = connection;
        this.payload = name;
    }

    public ActionRunnable2(ServiceClient client, RequestPayload request) {
        this.kind = 5;
        this.target = client;
        this.payload = request;
    }

    /**
     * Kind 8 has no case label and is handled by the default branch of run().
     */
    public ActionRunnable2(ContinuationListener listener, com.google.android.gms.tasks.c_2 task) {
        this.kind = 8;
        this.target = listener;
        this.payload = task;
    }
}
