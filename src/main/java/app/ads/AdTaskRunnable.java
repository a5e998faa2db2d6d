/*
 * A single Runnable type covers six unrelated jobs. Each constructor fixes kind and stores its
 * three arguments in arg0..arg2, and run switches on kind to cast them back. Kind 0 loads HTML
 * into a new web view tied to a future. Kind 1 requests an ad and passes the response to a
 * callback. Kind 2 applies a transform to a finished input and chains the result into a future.
 * Kind 3 finishes a held ad under the controller lock and schedules a LifecycleTask. Kind 4 clears
 * or applies a conditional property. Kind 5 fetches an app instance id for a receiver.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.h_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.r_2;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.k_2;
import com.google.android.gms.measurement.internal.s_2;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.background.LifecycleTask;
import app.measurement.AppInfo;
import app.measurement.ConditionalProperty;
import app.measurement.PropertyTask;
import app.task.AdsRuntime;

public final class AdTaskRunnable implements Runnable {
    /**
     * Picks the branch in run. The slot each argument sits in depends on it, so a new constructor
     * must use an unused kind and match the casts in its branch.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * Not in parameter order: html goes to arg0, the loader to arg1 and the future to arg2, which
     * is how case 0 reads them.
     */
    public AdTaskRunnable(h_2 nativeLoader, c1_2 omidFuture, String html) {
        this.kind = 0;
        this.arg1 = nativeLoader;
        this.arg2 = omidFuture;
        this.arg0 = html;
    }

    public AdTaskRunnable(AdLoadController controller, AdHolder adHolder, AdResponse2 pendingResponse) {
        this.kind = 3;
        this.arg0 = controller;
        this.arg1 = adHolder;
        this.arg2 = pendingResponse;
    }

    public AdTaskRunnable(RowLocationBinding requestService, AdRequestParcel adRequestParcel, r_2 responseCallback) {
        this.kind = 1;
        this.arg0 = requestService;
        this.arg1 = adRequestParcel;
        this.arg2 = responseCallback;
    }

    /**
     * Also stored out of parameter order: the input goes in arg0 and the target future in arg2.
     */
    public AdTaskRunnable(c1_2 future, z0_2 transform, FutureResult input) {
        this.kind = 2;
        this.arg2 = future;
        this.arg1 = transform;
        this.arg0 = input;
    }

    public AdTaskRunnable(PropertyTask propertyTask, ConditionalProperty property, AppInfo appInfo) {
        this.kind = 4;
        this.arg0 = propertyTask;
        this.arg1 = property;
        this.arg2 = appInfo;
    }

    /**
     * Kind 5 has no case of its own and is handled by the default branch of run.
     */
    public AdTaskRunnable(s_2 measurementService, AppInfo appInfo, o_2 receiver) {
        this.kind = 5;
        this.arg0 = measurementService;
        this.arg1 = appInfo;
        this.arg2 = receiver;
    }

    // The work done depends on which constructor created this runnable.
    @Override
    public final void run() {
        String appInstanceId = null;
        AdResponse adResponse;
        switch (this.kind) {
            case 0:
                h_2 nativeLoader = (h_2) this.arg1;
                c1_2 omidFuture = (c1_2) this.arg2;
                String html = (String) this.arg0;
                // This check sits before the try, so a null loader throws out of run rather than
                // reaching the catch that hands null to the future.
                Objects.requireNonNull(nativeLoader);
                try {
                    AdsRuntime.webViewFactory();
                    WebView2 webView = h1_2.b(nativeLoader.a, AdMeasurement.getDefault(), "native-omid", false, false, nativeLoader.d, nativeLoader.g.adConfig.requestConfig, nativeLoader.h, null, nativeLoader.c.componentHolder, nativeLoader.g.eventTracker);
                    webView.getAdWebViewClient().setLoadListener(new FragmentBottomSheetBinding(omidFuture, webView));
                    webView.loadData(html, "text/html", "UTF-8");
                } catch (Exception e) {
                    // Any exception while creating the view or starting the load ends here, and
                    // null is passed to the future instead of leaving it pending.
                    omidFuture.a(null);
                    n0_2.b(5);
                }
                return;
            case 1:
                try {
                    adResponse = ((RowLocationBinding) this.arg0).requestAd((AdRequestParcel) this.arg1);
                } catch (Exception e) {
                    // A failing request is reported under the "AdRequestServiceImpl.loadAdAsync"
                    // label and then treated like a null response.
                    Diagnostics diagnostics = AdsRuntime.getDiagnostics();
                    CrashHandler.forContext(diagnostics.context, diagnostics.versionInfo).report(e, "AdRequestServiceImpl.loadAdAsync");
                    n0_2.b(5);
                    adResponse = null;
                }
                if (adResponse == null) {
                    // The callback never gets null: an empty AdResponse(0) replaces a missing one.
                    adResponse = new AdResponse(0);
                }
                try {
                    ((r_2) this.arg2).V(adResponse);
                    return;
                } catch (RemoteException e) {
                    n0_2.b(5);
                    return;
                }
            case 2:
                c1_2 future = (c1_2) this.arg2;
                z0_2 transform = (z0_2) this.arg1;
                FutureResult input = (FutureResult) this.arg0;
                // A cancelled target skips the transform entirely, so the input is never read.
                if (!future.isCancelled()) {
                    try {
                        // input.get() blocks until the input completes. Its value goes through
                        // transform.e, and the returned FutureResult is chained into future.
                        FutureResult next = transform.e(input.get());
                        FutureUtils.chainTo(next, future);
                        return;
                    } catch (CancellationException e) {
                        // Cancelling the input cancels the target too, with interruption allowed.
                        future.cancel(true);
                        return;
                    } catch (ExecutionException e) {
                        // The ExecutionException wrapper is removed, so the target sees the
                        // original failure.
                        future.c(e.getCause());
                        return;
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before the exception is passed on, so the
                        // running thread still reports the interruption.
                        Thread.currentThread().interrupt();
                        future.c(e);
                        return;
                    } catch (Exception e) {
                        future.c(e);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                AdLoadController controller = (AdLoadController) this.arg0;
                // Holding controller.lock keeps the status check and finish from interleaving with
                // other code that locks the same object.
                synchronized (controller.lock) {
                    AdHolder adHolder = (AdHolder) this.arg1;
                    // A status of -1 or 1 leaves the holder untouched. Any other status finishes
                    // it and schedules its pending response.
                    if (!(adHolder.status == -1 || adHolder.status == 1)) {
                        adHolder.finish();
                        Executor executor = Executors2.defaultExecutor;
                        AdResponse2 pendingResponse = (AdResponse2) this.arg2;
                        // A null response throws here after finish has already run, and nothing is
                        // scheduled.
                        Objects.requireNonNull(pendingResponse);
                        executor.execute(new LifecycleTask(pendingResponse));
                        com.google.android.gms.internal.ads.n0_2.p();
                    }
                }
                return;
            case 4:
                ((PropertyTask) this.arg0).handler.prepare();
                // A null attribute value means the property is removed. Otherwise it is applied.
                // Both paths use the same AppInfo.
                if (((ConditionalProperty) this.arg1).userAttribute.getValue() == null) {
                    ((PropertyTask) this.arg0).handler.clearProperty((ConditionalProperty) this.arg1, (AppInfo) this.arg2);
                    return;
                } else {
                    ((PropertyTask) this.arg0).handler.applyProperty((ConditionalProperty) this.arg1, (AppInfo) this.arg2);
                    return;
                }
            default:
                // The receiver always gets the id, also when the lookup failed.
                try {
                    try {
                        // The lookup only happens when a.t().p().g() is true. In the else branch,
                        // as its message states, null is stored in both cached places and then
                        // handed on.
                        if (((s_2) this.arg0).a.t().p().g()) {
                            d_2 service = ((s_2) this.arg0).d;
                            // With no service the failure is recorded and appInstanceId stays
                            // null.
                            if (service == null) {
                                ((s_2) this.arg0).a.b().f.a("Failed to get app instance id");
                            } else {
                                Objects.requireNonNull((AppInfo) this.arg1, "null reference");
                                appInstanceId = service.I4((AppInfo) this.arg1);
                                // Only a non-null id overwrites the two cached copies. s() runs
                                // either way.
                                if (appInstanceId != null) {
                                    ((s_2) this.arg0).a.v().g.set(appInstanceId);
                                    ((s_2) this.arg0).a.t().f.b(appInstanceId);
                                }
                                ((s_2) this.arg0).s();
                            }
                        } else {
                            ((s_2) this.arg0).a.b().k.a("Analytics storage consent denied; will not get app instance id");
                            ((s_2) this.arg0).a.v().g.set(null);
                            ((s_2) this.arg0).a.t().f.b(null);
                        }
                    } catch (RemoteException e) {
                        ((s_2) this.arg0).a.b().f.b("Failed to get app instance id", e);
                    }
                } catch (Throwable th) {
                    ((s_2) this.arg0).a.A().H((o_2) this.arg2, appInstanceId);
                    // The throwable is rethrown after the receiver has been handed the id, so the
                    // failure still propagates to the executing thread.
                    throw th;
                }
                k_2 measurement = ((s_2) this.arg0).a;
                // On the normal path, including after a caught RemoteException, the receiver gets
                // whatever appInstanceId holds: the looked-up id or null.
                measurement.A().H((o_2) this.arg2, appInstanceId);
                return;
        }
    }
}
