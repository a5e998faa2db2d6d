/*
 * Wraps one of eight deferred actions in a Runnable. Constructors set kind from 0 to 7 with two
 * operands, and run() switches on kind, reading payload once into subject. The actions are:
 * forwarding native ad data, rendering through a mediation loader, passing a string to a handler,
 * and showing an ad overlay. The rest are attaching a service after a timed-out connection,
 * storing a flag value in an AtomicReference and waking a waiter, queuing a runnable on the
 * measurement engine, and notifying a completion listener under its lock.
 */
package app.task;

import android.os.RemoteException;

import app.ads.MediationAdLoader2;
import app.ads.NativeAdData;
import app.ads.RenderRequest;

import overlay.OverlayLauncher;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.kf_2;
import com.google.android.gms.internal.ads.zzzv;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import measurement.FlagDefinitions;
import measurement.MeasurementEngine;
import measurement.PropertyManager;
import tagmanager.ConnectionCallback;
import tagmanager.ServiceClient;
import tagmanager.ServiceConnector;
import taskutil.CompletionListenerHolder;
import util.Checks;

/** Runs one of several queued actions, selected by {@link #kind}. */
public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    @Override
    public final void run() {
        int i = this.kind;
        // Read once. Depending on kind it is the object acted on (loader, handler, engine) or the
        // value delivered (ad data, parcel, service, task).
        Object subject = this.payload;
        switch (i) {
            case 0:
                try {
                    // Nothing is called when f.s is null. A RemoteException from i3 or k6 is
                    // logged and swallowed.
                    if (((com.google.android.gms.ads.internal.c_2) this.target).f.s != null) {
                        ((com.google.android.gms.ads.internal.c_2) this.target).f.s.i3((NativeAdData) subject);
                        ((com.google.android.gms.ads.internal.c_2) this.target).k6(((NativeAdData) subject).getMediaViewWrapper());
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                    return;
                }
            case 1:
                ((MediationAdLoader2) subject).listener.controller.render((RenderRequest) this.target);
                return;
            case 2:
                ((kf_2) subject).a.a((String) this.target);
                return;
            case 3:
                AdServices.overlays();
                OverlayLauncher.show(((zzzv) this.target).a, (AdOverlayInfoParcel) subject, true);
                return;
            case 4:
                ConnectionCallback callback = (ConnectionCallback) this.target;
                // The service is attached only while the connection is still not connected. If it
                // connected in the meantime, the late service is ignored.
                if (!callback.connection.isConnected()) {
                    callback.connection.log("Connected to service after a timeout");
                    ServiceConnector connector = callback.connection;
                    com.google.android.gms.internal.gtm.f_2 service = (com.google.android.gms.internal.gtm.f_2) subject;
                    Objects.requireNonNull(connector);
                    Checks.verify();
                    // Order matters here: the service is stored and onServiceAttached runs before
                    // the client's backend gets onConnected.
                    connector.service = service;
                    connector.onServiceAttached();
                    ServiceClient client = connector.client();
                    Objects.requireNonNull(client);
                    Checks.verify();
                    client.backend.onConnected();
                    return;
                }
                return;
            case 5:
                // The set runs in try and notify runs in finally, under the reference's own
                // monitor. A thread waiting on the same reference is therefore woken even if
                // reading the flag throws.
                synchronized (((AtomicReference) subject)) {
                    try {
                        ((AtomicReference) subject).set(((PropertyManager) this.target).core.config.getValue(((PropertyManager) this.target).core.identity().getAppId(), FlagDefinitions.TARGET_FLAG));
                    } finally {
                        ((AtomicReference) subject).notify();
                    }
                }
                return;
            case 6:
                MeasurementEngine engine = (MeasurementEngine) subject;
                Runnable runnable = (Runnable) this.target;
                // Requires the engine to be ready and on its scheduler thread before pendingTasks
                // is touched.
                engine.checkReady();
                engine.scheduler().checkOnThread();
                // The list is created on first use. The runnable is appended and runPendingTasks
                // runs at once.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList();
                }
                engine.pendingTasks.add(runnable);
                engine.runPendingTasks();
                return;
            default:
                // The listener is read and called under the holder's lock, so a listener cleared
                // under that lock is not called afterwards.
                synchronized (((CompletionListenerHolder) this.target).lock) {
                    if (((CompletionListenerHolder) this.target).listener != null) {
                        ((CompletionListenerHolder) this.target).listener.onComplete((com.google.android.gms.tasks.c_2) subject);
                        return;
                    }
                    return;
                }
        }
    }

    public DispatchTask2(com.google.android.gms.ads.internal.c_2 client, NativeAdData content) {
        this.kind = 0;
        this.target = client;
        this.payload = content;
    }

    public DispatchTask2(MediationAdLoader2 loader, RenderRequest request) {
        this.kind = 1;
        this.payload = loader;
        this.target = request;
    }

    public DispatchTask2(kf_2 handler, String str) {
        this.kind = 2;
        this.payload = handler;
        this.target = str;
    }

    public DispatchTask2(zzzv source, AdOverlayInfoParcel parcel) {
        this.kind = 3;
        this.target = source;
        this.payload = parcel;
    }

    public DispatchTask2(PropertyManager manager, AtomicReference atomicReference) {
        this.kind = 5;
        this.target = manager;
        this.payload = atomicReference;
    }

    public DispatchTask2(MeasurementEngine engine, Runnable runnable) {
        this.kind = 6;
        this.payload = engine;
        this.target = runnable;
    }

    public DispatchTask2(ConnectionCallback callback, com.google.android.gms.internal.gtm.f_2 service) {
        this.kind = 4;
        this.target = callback;
        this.payload = service;
    }

    /**
     * Kind 7 has no case label and is run by the default branch.
     */
    public DispatchTask2(CompletionListenerHolder holder, com.google.android.gms.tasks.c_2 task) {
        this.kind = 7;
        this.target = holder;
        this.payload = task;
    }
}
