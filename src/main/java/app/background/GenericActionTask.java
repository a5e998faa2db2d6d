/*
 * Runnable that performs one of seven unrelated actions chosen by kind, which each constructor
 * fixes along with the two objects the action needs. Each action has its own constructor, and run
 * casts subject and payload back to the types that constructor took. The actions are a consume
 * callback, submitting a wrapped task to an executor, enriching and delivering a tracking record,
 * a locked loader assignment, handing AppInfo to a service runner, sending AppInfo to a
 * measurement service, and resolving a request from FirebaseMessaging. Kind 6 is handled by the
 * final else branch.
 */
package app.background;

import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import app.ads.AdExecutor;
import app.ads.Executors2;
import app.analytics.AdvertisingInfo;
import app.analytics.GaHelper;
import app.analytics.TrackingFields;
import app.concurrent.RequestParams;
import app.measurement.AppInfo;
import app.measurement.ServiceRunner;
import app.task.PendingTask;
import app.tracking.GaTrackerConfig;
import app.tracking.MeasurementDispatcher;
import app.tracking.RecordProcessor;
import app.tracking.RecordTransport;
import app.tracking.TrackingRecord;

import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.s_2;
import com.google.firebase.messaging.FirebaseMessaging;

import app.background.h_2;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/** Runnable shared by several callers; {@code kind} selects the action to run. */
public final class GenericActionTask implements Runnable {
    /**
     * Constructors only ever set values 0 through 6; any value above 5 reaches the last branch in
     * run.
     */
    public final int kind;
    /**
     * Its role depends on kind; if it does not match the type run expects for that kind, the cast
     * throws ClassCastException.
     */
    public Object subject;
    public Object payload;

    /**
     * Kind 3 stores the loader as subject and the latch as payload, and both go into the locked
     * assignment in run.
     */
    public GenericActionTask(com.google.android.gms.internal.ads.g_2 loader, CountDownLatch latch) {
        this.kind = 3;
        this.subject = loader;
        this.payload = latch;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Kind 0 passes the fixed result e_2.n and the holder's token to onConsumeResponse.
        if (i == 0) {
            ((h_2) this.payload).onConsumeResponse(com.android.billingclient.api.e_2.n, ((TokenHolder) this.subject).token);
        } else if (i == 1) {
            ((AdExecutor) Executors2.executor).execute(new TaskRunnable((PendingTask) this.payload, (Runnable) this.subject));
        } else if (i == 2) {
            // Kind 2 fills in missing identifiers on the record, lets every processor see the
            // completed record, and then delivers it.
            MeasurementDispatcher dispatcher = (MeasurementDispatcher) this.subject;
            TrackingRecord record = (TrackingRecord) this.payload;
            GaTrackerConfig config = record.config;
            Objects.requireNonNull(config);
            TrackingFields fields = record.getData(TrackingFields.class);
            // TextUtils.isEmpty treats both null and "" as missing, so an existing client id is
            // never overwritten.
            if (TextUtils.isEmpty(fields.clientId)) {
                fields.clientId = config.services.getClientIds().getClientId();
            }
            // Advertising fields are filled only when the config opts in and no id is present yet;
            // initialization is ensured before the id and status are read.
            if (config.collectAdvertisingId && TextUtils.isEmpty(fields.advertisingId)) {
                GaHelper helper = config.services;
                GaHelper.ensureInitialized(helper.advertisingInfo);
                AdvertisingInfo info = helper.advertisingInfo;
                fields.advertisingId = info.readId();
                fields.adTrackingState = info.readStatus();
            }
            // Processors run in list order, after the id fields are set, so they see the filled
            // values.
            for (RecordProcessor processor : dispatcher.processors) {
                processor.process((TrackingRecord) this.payload);
            }
            TrackingRecord delivered = (TrackingRecord) this.payload;
            com.google.android.gms.common.internal.i_2.g("deliver should be called from worker thread");
            com.google.android.gms.common.internal.i_2.b(delivered.submitted, "Measurement must be submitted");
            List<RecordTransport> transports = delivered.transports;
            // A record with no transports is processed but sends nothing.
            if (!transports.isEmpty()) {
                // Each target URI is sent to only once.
                HashSet seen = new HashSet();
                for (RecordTransport transport : transports) {
                    Uri uri = transport.getUri();
                    // For example, with transports A, B and C where A and C share a URI, A and B
                    // send and C is skipped, because the first transport for a URI wins.
                    if (!seen.contains(uri)) {
                        seen.add(uri);
                        transport.send(delivered);
                    }
                }
            }
        } else if (i == 3) {
            // The assignment to p_3 holds the loader's g lock, so it cannot interleave with other
            // code locking on the same object.
            synchronized (((com.google.android.gms.internal.ads.g_2) this.subject).g) {
                com.google.android.gms.internal.ads.g_2 loader = (com.google.android.gms.internal.ads.g_2) this.subject;
                loader.p_3 = com.google.android.gms.ads.internal.b_2.d(loader.o, loader.m, (CountDownLatch) this.payload);
            }
        } else if (i == 4) {
            ((ServiceRunner) this.subject).engine.prepare();
            ((ServiceRunner) this.subject).engine.handleAppInfo((AppInfo) this.payload);
        } else if (i == 5) {
            // Kind 5 sends AppInfo to the client's service, or logs the failure if no service is
            // set.
            s_2 client = (s_2) this.subject;
            d_2 service = client.d;
            if (service == null) {
                client.a.b().f.a("Failed to send measurementEnabled to service");
            } else {
                try {
                    // A null payload throws NullPointerException here, and it is not caught,
                    // because only RemoteException is handled below.
                    Objects.requireNonNull((AppInfo) this.payload, "null reference");
                    service.a1((AppInfo) this.payload);
                    ((s_2) this.subject).s();
                } catch (RemoteException e) {
                    ((s_2) this.subject).a.b().f.b("Failed to send measurementEnabled to the service", e);
                }
            }
        } else {
            // Kind 6, reached as the final else, resolves the request's task from
            // FirebaseMessaging.
            FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
            RequestParams request = (RequestParams) this.subject;
            // This check sits outside the try, so a null instance escapes run instead of being
            // reported through request.task.u.
            Objects.requireNonNull(firebaseMessaging);
            try {
                // Any Exception from a() or v is passed to u instead of leaving run, so the task
                // always gets either a value or an error.
                request.task.v(firebaseMessaging.a());
            } catch (Exception e2) {
                request.task.u(e2);
            }
        }
    }

    public GenericActionTask(s_2 client, AppInfo info) {
        this.kind = 5;
        this.subject = client;
        this.payload = info;
    }

    /**
     * Here subject holds the request and payload holds the FirebaseMessaging instance, the
     * opposite order from most other constructors.
     */
    public GenericActionTask(FirebaseMessaging firebaseMessaging, RequestParams request) {
        this.kind = 6;
        this.payload = firebaseMessaging;
        this.subject = request;
    }

    /**
     * The listener goes in payload and the holder in subject, matching the casts in the kind 0
     * branch.
     */
    public GenericActionTask(h_2 listener, TokenHolder holder) {
        this.kind = 0;
        this.payload = listener;
        this.subject = holder;
    }

    /**
     * At run time the runner's engine is prepared first and then given this AppInfo, in that
     * order.
     */
    public GenericActionTask(ServiceRunner runner, AppInfo info) {
        this.kind = 4;
        this.subject = runner;
        this.payload = info;
    }

    /**
     * At run time the runnable and this task are wrapped together in a TaskRunnable and submitted
     * to Executors2.executor.
     */
    public GenericActionTask(PendingTask task, Runnable runnable) {
        this.kind = 1;
        this.payload = task;
        this.subject = runnable;
    }

    public GenericActionTask(MeasurementDispatcher dispatcher, TrackingRecord record) {
        this.kind = 2;
        this.subject = dispatcher;
        this.payload = record;
    }
}
