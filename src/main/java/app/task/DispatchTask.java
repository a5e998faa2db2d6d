/*
 * A Runnable dispatcher whose constructors set a type from 0 to 6 and a matching target and
 * payload, and run casts both according to that type. The cases cover these jobs: starting an ad
 * load, delivering a native ad, attaching a frame view to a native callback, releasing and
 * destroying an ad response, resetting measurement data locally or through the remote service, and
 * passing an event to the dynamite service. Each instance runs exactly one case.
 */
package app.task;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdConfig;
import app.ads.AdConstants;
import app.ads.AdHolder;
import app.ads.AdRequestInfo2;
import app.ads.AdResponse2;
import app.ads.AdWrapper;
import app.ads.ConfigFlag;
import app.ads.NativeAdData;
import app.ads.NativeAdView;
import app.ads.ViewTracker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.qc_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.s_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

import measurement.AppMetadata;
import measurement.MeasurementBinder;
import measurement.MeasurementEngine;

import tracking.FrameViewCallback;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the case in run and how target and payload are cast. It must agree with the
     * constructor that set them.
     */
    public final int type;
    public final Object payload;
    public final Object target;

    public DispatchTask(NativeAdManager nativeAdManager, NativeAdData nativeAdData) {
        this.type = 1;
        this.target = nativeAdManager;
        this.payload = nativeAdData;
    }

    public DispatchTask(StringAppender stringAppender, AdRequestInfo2 adRequestInfo2) {
        this.type = 0;
        this.target = stringAppender;
        this.payload = adRequestInfo2;
    }

    public DispatchTask(ViewTracker viewTracker, qc_2 nativeCallback) {
        this.type = 2;
        this.target = viewTracker;
        this.payload = nativeCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        switch (i) {
            case 0:
                synchronized (((StringAppender) this.target).lock) {
                    StringAppender stringAppender = (StringAppender) this.target;
                    ConfigFlag<Boolean> delegateFlag = AdConstants.DELEGATE_LOADING;
                    // A single delegated load happens only when the DELEGATE_LOADING flag is on
                    // and the appender has a delegate. Otherwise loadMultiple runs with a count of
                    // 1.
                    if (AdConfig.getFlags().get(delegateFlag).booleanValue() && stringAppender.delegate != null) {
                        StringAppender.loadSingle(stringAppender, (AdRequestInfo2) this.payload);
                        return;
                    } else {
                        StringAppender.loadMultiple(stringAppender, (AdRequestInfo2) this.payload, 1);
                        return;
                    }
                }
            case 1:
                try {
                    // Without a native listener the ad is dropped silently. When a listener is
                    // present, the media view is shown only after onNativeAd returns.
                    if (((NativeAdManager) this.target).adState.nativeListener != null) {
                        ((NativeAdManager) this.target).adState.nativeListener.onNativeAd((NativeAdData) this.payload);
                        ((NativeAdManager) this.target).showMediaView(((NativeAdData) this.payload).getMediaViewWrapper());
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    // A RemoteException is logged and swallowed, so the media view is not shown if
                    // onNativeAd fails.
                    n0_2.l("#007 Could not call remote method.", e);
                    return;
                }
            case 2:
                ViewTracker viewTracker = (ViewTracker) this.target;
                qc_2 nativeCallback = (qc_2) this.payload;
                synchronized (viewTracker.lock) {
                    View view = null;
                    // The first key that still has a tracked reference decides the view.
                    for (String str : ViewTracker.VIEW_KEYS) {
                        WeakReference<View> weakReference = viewTracker.trackedViews.get(str);
                        // A reference that was tracked but has since been cleared still ends the
                        // search, which leaves view null.
                        if (weakReference != null) {
                            view = weakReference.get();
                            break;
                        }
                    }
                    // A null view also fails this check, so when no view is found, z0 is called
                    // instead of attaching a frame.
                    if (!(view instanceof FrameLayout)) {
                        nativeCallback.z0();
                        return;
                    }
                    FrameViewCallback frameCallback = new FrameViewCallback(viewTracker, view);
                    // NativeAdView callbacks receive the view through g, and every other callback
                    // receives it through E0, with the same FrameViewCallback.
                    if (nativeCallback instanceof NativeAdView) {
                        nativeCallback.g(view, frameCallback);
                        return;
                    }
                    nativeCallback.E0(view, frameCallback);
                    return;
                }
            case 3:
                AdWrapper adWrapper = (AdWrapper) this.payload;
                AdResponse2 adResponse2 = (AdResponse2) this.target;
                ((AdHolder) adWrapper.holder).loadTracker.release(adResponse2);
                adResponse2.destroy();
                return;
            case 4:
                ((MeasurementBinder) this.target).engine.prepare();
                MeasurementEngine engine = ((MeasurementBinder) this.target).engine;
                AppMetadata metadata = (AppMetadata) this.payload;
                engine.getScheduler().checkOnThread();
                engine.ensureReady();
                Preconditions.checkNotEmpty(metadata.appId);
                engine.resetData(metadata);
                return;
            case 5:
                s_2 client = (s_2) this.target;
                d_2 service = client.d;
                // With no service connected, the failure is logged and s() is not called.
                if (service == null) {
                    client.a.b().f.a("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        // A null metadata throws NullPointerException here, and the
                        // RemoteException catch below does not stop it.
                        Objects.requireNonNull((AppMetadata) this.payload, "null reference");
                        // s() below runs after the remote reset whether W4 succeeded or its
                        // RemoteException was logged.
                        service.W4((AppMetadata) this.payload);
                    } catch (RemoteException e) {
                        ((s_2) this.target).a.b().f.b("Failed to reset data on the service: remote exception", e);
                    }
                    ((s_2) this.target).s();
                }
                return;
            // Handles type 6, the AppMeasurementDynamiteService constructor.
            default:
                ((AppMeasurementDynamiteService) this.target).a.A().B((com.google.android.gms.internal.measurement.o_2) this.payload, ((AppMeasurementDynamiteService) this.target).a.e());
                return;
        }
    }

    public DispatchTask(MeasurementBinder binder, AppMetadata metadata) {
        this.type = 4;
        this.target = binder;
        this.payload = metadata;
    }

    public DispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o_2 event) {
        this.type = 6;
        this.target = appMeasurementDynamiteService;
        this.payload = event;
    }

    public DispatchTask(s_2 client, AppMetadata metadata) {
        this.type = 5;
        this.target = client;
        this.payload = metadata;
    }

    /**
     * Unlike the other constructors, the first argument goes into payload and the second into
     * target, and case 3 casts them that way.
     */
    public DispatchTask(AdWrapper adWrapper, AdResponse2 adResponse2) {
        this.type = 3;
        this.payload = adWrapper;
        this.target = adResponse2;
    }
}
