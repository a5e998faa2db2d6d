/*
 * Multiplexes eleven unrelated background jobs through one Runnable. Each constructor fixes type
 * (0 to 10) and stores its two arguments in target and payload, and run casts them back per
 * branch. The jobs are: cancelling an unfinished Future with a fallback; initializing mediation
 * adapters; forwarding a render request; piping length-prefixed bytes to a stream; relaying a
 * future's outcome to a callback; delivering an ad signal; and cancelling sibling mediation
 * results. The rest run a throttled task, send measurement consent settings, and call
 * firebaseMessaging.b.c before completing or failing a task.
 */
package app.background;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.ads.AdLoadTask;
import app.ads.AdSignal;
import app.ads.AdTaskRunnable;
import app.ads.CrashHandler;
import app.ads.FutureResult;
import app.ads.MediationAdLoader;
import app.ads.MediationAdapterHolder;
import app.ads.MediationResult;
import app.ads.RenderRequest;
import app.ads.ResultCallback;
import app.ads.RewardedAdController;
import app.ads.SdkContext;
import app.analytics.ConsentSettings;
import app.analytics.TaskGate;
import app.analytics.TaskScheduler;
import app.analytics.ThrottledTask;
import app.async.RequestParams;
import app.billing.BillingLog;
import app.dynamic.ObjectWrapperImpl;
import app.messaging.MessagingMetadata;
import app.task.AdInitRequest;
import app.task.AdsRuntime;

import com.google.android.gms.internal.ads.df_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.nf_2;
import com.google.android.gms.internal.ads.of_2;
import com.google.android.gms.internal.ads.wf_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable{

    /**
     * Branch selector for run; type 10 falls to the default branch.
     */
    public final int type;
    /**
     * Holds the second constructor argument, except for types 2, 6, 7, 8 and 9, where it holds the
     * first.
     */
    public Object payload;
    /**
     * Holds the first constructor argument, except for types 2, 6, 7, 8 and 9, where it holds the
     * second.
     */
    public Object target;

    public TaskRunnable(Future future, Runnable runnable) {
        type = 0;
        this.target = future;
        this.payload = runnable;
    }

    public TaskRunnable(AdInitRequest adInitRequest, Runnable runnable) {
        type = 1;
        this.target = adInitRequest;
        this.payload = runnable;
    }

    public TaskRunnable(AdLoadTask adLoadTask, RenderRequest renderRequest) {
        type = 2;
        this.payload = adLoadTask;
        this.target = renderRequest;
    }

    public TaskRunnable(OutputStream outputStream, byte[] bytes) {
        type = 3;
        this.target = outputStream;
        this.payload = bytes;
    }

    public TaskRunnable(ResultCallback resultCallback, FutureResult futureResult) {
        type = 4;
        this.target = resultCallback;
        this.payload = futureResult;
    }

    public TaskRunnable(df_2 signalReceiver, AdSignal adSignal) {
        type = 5;
        this.target = signalReceiver;
        this.payload = adSignal;
    }

    public TaskRunnable(MediationAdLoader mediationAdLoader, FutureResult futureResult) {
        type = 6;
        this.payload = mediationAdLoader;
        this.target = futureResult;
    }

    public TaskRunnable(ThrottledTask throttledTask, TaskScheduler taskScheduler) {
        type = 7;
        this.payload = throttledTask;
        this.target = taskScheduler;
    }

    public TaskRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o_2 callback) {
        type = 8;
        this.payload = appMeasurementDynamiteService;
        this.target = callback;
    }

    public TaskRunnable(com.google.android.gms.measurement.internal.s_2 client, ConsentSettings consentSettings) {
        type = 9;
        this.payload = client;
        this.target = consentSettings;
    }

    public TaskRunnable(FirebaseMessaging firebaseMessaging, RequestParams requestParams) {
        type = 10;
        this.target = firebaseMessaging;
        this.payload = requestParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DataOutputStream dataOutputStream;
        switch (type) {
            case 0:
                Future future = (Future) this.target;
                // A Future is cancelled, with interruption, only while it is neither done nor
                // cancelled; only then does the fallback runnable run, and a null runnable is
                // skipped.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    int logLevel = BillingLog.level;
                    Log.isLoggable("BillingClient", 5);
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            case 1:
                AdInitRequest adInitRequest = (AdInitRequest) this.target;
                Runnable runnable2 = (Runnable) this.payload;
                Context context = adInitRequest.context;
                // Passes the main-thread requirement message to i_2.d before reading any adapter
                // configuration.
                com.google.android.gms.common.internal.i_2.d("Adapters must be initialized on the main thread.");
                Map map = AdsRuntime.instance().config().mediation().adapterConfigs;
                // With no adapter configs, run returns before even the supplied runnable runs.
                if (map == null || map.isEmpty()) {
                    return;
                }
                // The caller's runnable runs before any adapter. If it throws, n0_2.b(5) is called
                // and no adapter is initialized.
                if (runnable2 != null) {
                    try {
                        runnable2.run();
                    } catch (Throwable ignored) {
                        n0_2.b(5);
                        return;
                    }
                }
                RewardedAdController rewardedAdController = RewardedAdController.instance;
                // With no RewardedAdController instance, grouping and initialization are both
                // skipped.
                if (rewardedAdController != null) {
                    Collection values = map.values();
                    HashMap<String, List<String>> hashMap = new HashMap<>();
                    // One wrapper around the context is shared by every r4 call below.
                    ObjectWrapperImpl objectWrapperImpl = new ObjectWrapperImpl<>(context);
                    Iterator it = values.iterator();
                    // Group the adapter configurations by adapter name.
                    while (it.hasNext()) {
                        for (nf_2 adapterInfo : ((of_2) it.next()).a) {
                            String adapterConfig = adapterInfo.k;
                            for (String adapterName : adapterInfo.c) {
                                // Every adapter name gets a list, even when all its k values are
                                // null. For example, entries {c=[A,B], k=x} and {c=[A], k=y} give
                                // A mapped to [x, y] and B to [x].
                                if (!hashMap.containsKey(adapterName)) {
                                    hashMap.put(adapterName, new ArrayList());
                                }
                                if (adapterConfig != null) {
                                    ((Collection) hashMap.get(adapterName)).add(adapterConfig);
                                }
                            }
                        }
                    }
                    for (Map.Entry entry : hashMap.entrySet()) {
                        String adapterName = (String) entry.getKey();
                        try {
                            MediationAdapterHolder holder = rewardedAdController.registry.find(adapterName);
                            if (holder != null) {
                                wf_2 adapter = holder.adapter;
                                // Initializes only adapters not yet initialized and whose L0
                                // returns true. r4 receives the shared wrapper, the holder's
                                // initConfig and the grouped configs.
                                if (!adapter.isInitialized() && adapter.L0()) {
                                    adapter.r4(objectWrapperImpl, holder.initConfig, (List) entry.getValue());
                                    String valueOf = String.valueOf(adapterName);
                                    n0_2.b(3);
                                }
                            }
                        } catch (Throwable ignored) {
                            String valueOf2 = String.valueOf(adapterName);
                            new StringBuilder(valueOf2.length() + 56);
                            n0_2.b(5);
                        }
                    }
                    return;
                }
                return;
            // Hands the render request to the load task's listener on the current thread.
            case 2:
                ((AdLoadTask) this.payload).listener.handle((RenderRequest) this.target);
                return;
            case 3:
                // Writes the length-prefixed bytes, then closes whichever stream is open.
                dataOutputStream = null;
                try {
                    dataOutputStream = new DataOutputStream((OutputStream) this.target);
                    // The length goes out first as a 4-byte big-endian int so a reader can size
                    // its buffer. For example, 300 bytes are written as 00 00 01 2C followed by
                    // the data.
                    dataOutputStream.writeInt(((byte[]) this.payload).length);
                    dataOutputStream.write((byte[]) this.payload);
                } catch (IOException e) {
                    // A write failure is reported through CrashHandler under the
                    // LargeParcelTeleporter.pipeData.1 label and is not rethrown.
                    n0_2.b(6);
                    SdkContext sdkContext = AdsRuntime.instance();
                    CrashHandler.create(sdkContext.crashContext, sdkContext.crashInfo).report(e, "LargeParcelTeleporter.pipeData.1");
                } finally {
                    // If the DataOutputStream was never created, the raw stream is closed instead;
                    // closing the wrapper also closes the stream it wraps. Close errors are
                    // ignored.
                    Closeable closeable = dataOutputStream != null ? dataOutputStream : (OutputStream) this.target;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return;
            case 4:
                ResultCallback resultCallback = (ResultCallback) this.target;
                FutureResult futureResult = (FutureResult) this.payload;
                try {
                    // onSuccess receives whatever get returns; every failure path below ends in
                    // exactly one onFailure call.
                    resultCallback.onSuccess(futureResult.get());
                    return;
                } catch (ExecutionException e) {
                    // The callback gets the underlying cause rather than the ExecutionException
                    // wrapper.
                    Throwable cause = e.getCause();
                    resultCallback.onFailure(cause);
                    return;
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before reporting the interruption, so code later
                    // on this thread can still see it.
                    Thread.currentThread().interrupt();
                    resultCallback.onFailure(e);
                    return;
                } catch (Exception e) {
                    resultCallback.onFailure(e);
                    return;
                }
            case 5:
                // A RemoteException from df_2.a is not rethrown; n0_2.b(5) is called and run
                // returns.
                try {
                    ((df_2) this.target).a((AdSignal) this.payload);
                    return;
                } catch (RemoteException ignored) {
                    n0_2.b(5);
                    return;
                }
            case 6:
                // Cancels every pending result except the one held in target, compared by
                // reference identity.
                for (FutureResult<MediationResult> futureResult2 : ((MediationAdLoader) this.payload).pendingResults.keySet()) {
                    if (futureResult2 != this.target) {
                        ((MediationAdLoader) this.payload).pendingResults.get(futureResult2).cancel();
                    }
                }
                return;
            // prepare runs on the scheduler before the gate is checked.
            case 7:
                ((TaskScheduler) this.target).prepare();
                // When TaskGate asks to defer, this same runnable is posted back to the
                // scheduler's handler, so the whole branch repeats later.
                if (TaskGate.shouldDefer()) {
                    ((TaskScheduler) this.target).handler().post(this);
                    return;
                }
                // pendingSince is read and then cleared, so one pending mark leads to at most one
                // execute. A value of 0 means nothing was pending, and the task is skipped.
                boolean pending = ((ThrottledTask) this.payload).pendingSince != 0;
                ((ThrottledTask) this.payload).pendingSince = 0L;
                if (pending) {
                    ((ThrottledTask) this.payload).execute();
                    return;
                }
                return;
            case 8:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.payload;
                com.google.android.gms.internal.measurement.o_2 callback = (com.google.android.gms.internal.measurement.o_2) this.target;
                // h and i are called on the client before q(false) builds the settings. The
                // settings and callback then go into an AdTaskRunnable handed to t.
                com.google.android.gms.measurement.internal.s_2 client = appMeasurementDynamiteService.a.y();
                client.h();
                client.i();
                ConsentSettings settings = client.q(false);
                client.t(new AdTaskRunnable(client, settings, callback));
                return;
            case 9:
                com.google.android.gms.measurement.internal.s_2 measurementClient = (com.google.android.gms.measurement.internal.s_2) this.payload;
                com.google.android.gms.measurement.internal.d_2 service = measurementClient.d;
                // Without a d service nothing is sent, and the failure message is passed to
                // a.b().f.a.
                if (service == null) {
                    measurementClient.a.b().f.a("Failed to send consent settings to service");
                    return;
                }
                try {
                    ConsentSettings consentSettings = (ConsentSettings) this.target;
                    // A null settings object throws NullPointerException, which the
                    // RemoteException handler below does not catch.
                    Objects.requireNonNull(consentSettings, "null reference");
                    // s runs only after O2 returns without a RemoteException.
                    service.O2(consentSettings);
                    ((com.google.android.gms.measurement.internal.s_2) this.payload).s();
                    return;
                } catch (RemoteException e) {
                    ((com.google.android.gms.measurement.internal.s_2) this.payload).a.b().f.b("Failed to send consent settings to the service", e);
                    return;
                }
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                RequestParams requestParams = (RequestParams) this.payload;
                // A null firebaseMessaging throws here, outside the try, so the task is neither
                // completed nor failed.
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Any exception from the sender lookup or from b.c fails the task with that
                    // exception; otherwise the task completes with null.
                    firebaseMessaging.b.c(MessagingMetadata.getSenderId(firebaseMessaging.a), "FCM");
                    requestParams.task.complete(null);
                    return;
                } catch (Exception e) {
                    requestParams.task.fail(e);
                    return;
                }
        }
    }
}
