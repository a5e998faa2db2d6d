/*
 * Wraps one of five deferred actions in a Runnable. Constructors fix kind at 0 to 4 with two
 * operands, and run() switches on it. The actions are: notifying the loader listener selected by
 * the ad, rendering while holding the adapter's lock, passing a string result to a network helper,
 * applying a package's consent setting on the measurement engine, and sending an app launch to the
 * bound measurement service.
 */
package app.task;

import android.os.RemoteException;

import app.ads.AdsNetworkHelper;
import app.ads.RenderRequest;

import com.google.android.gms.internal.ads.ed_2;

import java.util.Objects;

import measurement.AppInfo;
import measurement.ConsentState;
import measurement.ConsentUpdater;
import measurement.MeasurementEngine;

/** Runs one of several queued actions, selected by {@link #kind}. */
public final class LaunchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The listener is chosen by the ad's I() value. A RemoteException from onAdLoaded
                // is logged and swallowed.
                try {
                    ((AdLoaderHolder) this.target).settings.listeners.get(((ed_2) this.payload).I()).onAdLoaded((ed_2) this.payload);
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                    return;
                }
            case 1:
                // T2 runs while holding the monitor of the adapter's f field.
                synchronized (((com.google.android.gms.internal.ads.f_2) this.target).f) {
                    ((com.google.android.gms.internal.ads.f_2) this.target).d.T2((RenderRequest) this.payload);
                }
                return;
            case 2:
                ((AdsNetworkHelper) this.payload).onResult((String) this.target);
                return;
            case 3:
                ConsentUpdater updater = (ConsentUpdater) this.target;
                AppInfo appInfo = (AppInfo) this.payload;
                // The engine must be ready, on its scheduler thread and initialized, and the
                // package name non-empty, before any consent is read.
                updater.engine.checkReady();
                MeasurementEngine engine = updater.engine;
                engine.scheduler().checkOnThread();
                engine.checkInitialized();
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInfo.packageName);
                ConsentState consent = ConsentState.parse(appInfo.consentSetting);
                // The old consent is read before the new one is stored, so the comparison sees the
                // previous value. handleConsentChange runs only when the two differ.
                ConsentState previous = engine.getConsent(appInfo.packageName);
                engine.logger().debug.log("Setting consent, package, consent", appInfo.packageName, consent);
                engine.setConsent(appInfo.packageName, consent);
                if (consent.differsFrom(previous)) {
                    engine.handleConsentChange(appInfo);
                    return;
                }
                return;
            default:
                com.google.android.gms.measurement.internal.s_2 client = (com.google.android.gms.measurement.internal.s_2) this.target;
                com.google.android.gms.measurement.internal.d_2 service = client.d;
                // With no service bound, the launch is logged and dropped, not retried.
                if (service == null) {
                    client.a.b().f.a("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    Objects.requireNonNull((AppInfo) this.payload, "null reference");
                    // After y0 succeeds, r().n() runs, then l with a null second argument, then
                    // s(). A RemoteException from these calls is logged and ends the run.
                    service.y0((AppInfo) this.payload);
                    ((com.google.android.gms.measurement.internal.s_2) this.target).a.r().n();
                    ((com.google.android.gms.measurement.internal.s_2) this.target).l(service, null, (AppInfo) this.payload);
                    ((com.google.android.gms.measurement.internal.s_2) this.target).s();
                    return;
                } catch (RemoteException e) {
                    ((com.google.android.gms.measurement.internal.s_2) this.target).a.b().f.b("Failed to send app launch to the service", e);
                    return;
                }
        }
    }

    public LaunchRunnable(ConsentUpdater updater, AppInfo appInfo) {
        this.kind = 3;
        this.target = updater;
        this.payload = appInfo;
    }

    public LaunchRunnable(com.google.android.gms.internal.ads.f_2 adapter, RenderRequest request) {
        this.kind = 1;
        this.target = adapter;
        this.payload = request;
    }

    /**
     * Kind 4 is handled by the default branch.
     */
    public LaunchRunnable(com.google.android.gms.measurement.internal.s_2 client, AppInfo appInfo) {
        this.kind = 4;
        this.target = client;
        this.payload = appInfo;
    }

    public LaunchRunnable(AdsNetworkHelper webView, String str) {
        this.kind = 2;
        this.payload = webView;
        this.target = str;
    }

    public LaunchRunnable(AdLoaderHolder holder, ed_2 ad) {
        this.kind = 0;
        this.target = holder;
        this.payload = ad;
    }
}
