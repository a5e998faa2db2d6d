/*
 * Bundles one of seven deferred actions as a Runnable. Each constructor sets kind from 0 to 6 and
 * stores two operands, and run() switches on kind and casts them back. The actions are: passing a
 * native ad to a listener, rendering a rewarded ad, re-posting a runnable to an executor, showing
 * a string through a wrapper, clearing a conditional measurement property, and attaching a
 * connected measurement service under the connection's lock. The last action chains a
 * continuation, whose returned task then gets the shared listener attached.
 */
package app.task;

import android.os.Bundle;
import android.os.RemoteException;

import app.ads.NativeAdImpl;
import app.ads.RenderConfig;
import app.ads.RenderRequest;
import app.ads.RewardedAdController;

import com.google.android.gms.internal.ads.if__2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.Objects;
import java.util.concurrent.Executor;

import measurement.ConditionalProperty;
import measurement.MeasurementEvent;
import measurement.PropertyManager;
import measurement.PropertyValue;
import measurement.RemoteServiceConnection;
import taskutil.ChainedContinuationListener;
import taskutil.TaskExecutors;

/** Runs one of several queued actions, selected by {@link #kind}. */
public final class ConsentRunnable implements Runnable {
    /**
     * Selects the branch of run(). Value 6 has no case label and uses the default branch.
     */
    public final int kind;
    /**
     * First operand, whose type depends on kind. For kinds 2 and 3 it is the executor or wrapper
     * that acts, not the thing acted on.
     */
    public final Object payload;
    /**
     * Second operand. For kinds 2 and 3 it holds the runnable or string being passed along.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // When f.t is null nothing is called. Both paths then break out of the switch,
                    // which ends run() just as a return would.
                    if (((com.google.android.gms.ads.internal.c_2) this.target).f.t != null) {
                        ((com.google.android.gms.ads.internal.c_2) this.target).f.t.g3((NativeAdImpl) this.payload);
                        ((com.google.android.gms.ads.internal.c_2) this.target).k6(((NativeAdImpl) this.payload).wrapObserver());
                        break;
                    }
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                    return;
                }
                break;
            // Builds a new RenderRequest from the config on each run.
            case 1:
                ((RewardedAdController) this.target).render(new RenderRequest((RenderConfig) this.payload));
                return;
            // Forwards the runnable to the executor; it does not run on this thread.
            case 2:
                ((Executor) this.payload).execute((Runnable) this.target);
                return;
            case 3:
                if__2 wrapper = (if__2) this.payload;
                String str = (String) this.target;
                wrapper.b.a(str);
                return;
            case 4:
                PropertyManager manager = (PropertyManager) this.target;
                Bundle bundle = (Bundle) this.payload;
                // Same state checks as setting a property, but only the name is required. Origin
                // and value are not read from the bundle.
                manager.verifyState();
                manager.verifyInitialized();
                Objects.requireNonNull(bundle, "null reference");
                String string = bundle.getString("name");
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(string);
                // With measurement disabled, the clear is logged and dropped.
                if (!manager.core.isEnabled()) {
                    manager.core.logger().debug.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // Timestamp 0, a null value and an empty origin leave the name as the only
                // identifying field of the property.
                PropertyValue property = new PropertyValue(string, 0, null, "");
                MeasurementEvent expiredEvent;
                // The expired event uses creation_timestamp instead of 0, and an empty origin. An
                // IllegalArgumentException drops the request silently.
                try {
                    expiredEvent = manager.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Unlike the set path, active comes from the bundle, and the timed-out and
                // triggered events are null.
                ConditionalProperty conditionalProperty = new ConditionalProperty(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                manager.core.remoteService().setConditionalProperty(conditionalProperty);
                return;
            case 5:
                // The connecting flag is cleared under the connection's lock before n() is
                // checked, so it resets even when the service is not attached.
                synchronized (this.target) {
                    ((RemoteServiceConnection) this.target).connecting = false;
                    if (!((RemoteServiceConnection) this.target).client.n()) {
                        ((RemoteServiceConnection) this.target).client.a.b().m.a("Connected to remote service");
                        com.google.android.gms.measurement.internal.s_2 client = ((RemoteServiceConnection) this.target).client;
                        com.google.android.gms.measurement.internal.d_2 service = (com.google.android.gms.measurement.internal.d_2) this.payload;
                        // h() runs before the null check and the assignment of d. s() and r() run
                        // only after d holds the service.
                        client.h();
                        Objects.requireNonNull(service, "null reference");
                        client.d = service;
                        client.s();
                        client.r();
                        break;
                    }
                }
                return;
            default:
                com.google.android.gms.tasks.c_2 next;
                // The continuation must return a task. A RuntimeExecutionException is unwrapped to
                // its Exception cause when it has one, and any other Exception is stored as is.
                try {
                    next = (com.google.android.gms.tasks.c_2) ((ChainedContinuationListener) this.target).continuation.g((com.google.android.gms.tasks.c_2) this.payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ChainedContinuationListener) this.target).result.setException((Exception) e.getCause());
                        return;
                    }
                    ((ChainedContinuationListener) this.target).result.setException(e);
                    return;
                } catch (Exception e) {
                    ((ChainedContinuationListener) this.target).result.setException(e);
                    return;
                }
                // A null task from the continuation fails the result with NullPointerException
                // rather than leaving it pending.
                if (next == null) {
                    ((ChainedContinuationListener) this.target).result.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The same listener is attached through h, e and a, all on TaskExecutors.DEFAULT.
                // On this path the runnable itself sets nothing on the result.
                Executor executor = TaskExecutors.DEFAULT;
                next.h(executor, (ChainedContinuationListener) this.target);
                next.e(executor, (ChainedContinuationListener) this.target);
                next.a(executor, (ChainedContinuationListener) this.target);
                return;
        }
    }

    public ConsentRunnable(com.google.android.gms.ads.internal.c_2 client, NativeAdImpl adsWrapperImpl) {
        this.kind = 0;
        this.target = client;
        this.payload = adsWrapperImpl;
    }

    public ConsentRunnable(if__2 wrapper, String str) {
        this.kind = 3;
        this.payload = wrapper;
        this.target = str;
    }

    public ConsentRunnable(Executor executor, Runnable runnable) {
        this.kind = 2;
        this.payload = executor;
        this.target = runnable;
    }

    public ConsentRunnable(PropertyManager manager, Bundle bundle) {
        this.kind = 4;
        this.target = manager;
        this.payload = bundle;
    }

    public ConsentRunnable(RemoteServiceConnection connection, com.google.android.gms.measurement.internal.d_2 service) {
        this.kind = 5;
        this.target = connection;
        this.payload = service;
    }

    /**
     * Kind 6 is run by the default branch.
     */
    public ConsentRunnable(ChainedContinuationListener listener, com.google.android.gms.tasks.c_2 task) {
        this.kind = 6;
        this.target = listener;
        this.payload = task;
    }

    public ConsentRunnable(RewardedAdController rwStateManager, RenderConfig config) {
        this.kind = 1;
        this.target = rwStateManager;
        this.payload = config;
    }
}
