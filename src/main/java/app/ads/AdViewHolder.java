package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import app.adevents.MediationListener;
import app.adevents.PaidEventCallback;
import app.adview.AdEventsListener;
import app.adview.AdInfoListener;
import app.adview.AdRequestOptions;
import app.adview.BannerSize;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the state of a banner ad container and forwards it to the remote ad view.
 */
@Keep2
public final class AdViewHolder {
    public final com.google.android.gms.internal.ads.sf_2 eventSink = new com.google.android.gms.internal.ads.sf_2();

    public final AdRequestOptions adRequestOptions = new AdRequestOptions();

    public final AdListenerHolder listenerHolder = new AdListenerHolder(this);

    public BannerSize[] adSizes;

    public PaidEventCallback paidEventListener;

    public AppEventCallback appEventListener;

    public com.google.android.gms.internal.ads.kb_2 adView;

    public boolean destroyed;

    public ViewGroup container;

    public String adUnitId;

    public AdInfoListener adInfoListener;

    public int adLayoutMode;

    public MediationListener mediationListener;

    public AdEventsListener adListener;

    /**
     * adView starts null. Until it is assigned, the setters only record values locally.
     */
    public AdViewHolder(ViewGroup parent, int adLayoutMode) {
        this.container = parent;
        this.adView = null;
        new AtomicBoolean(false);
        this.adLayoutMode = adLayoutMode;
    }

    /**
     * Returns the size reported by the remote ad view, or else the first size that was set.
     *
     * @return the size associated with this AdView, or null if none has been set
     */
    public final BannerSize getAdSize() {
        // The remote view's size wins. If there is no remote view, or it returns null or throws,
        // this falls back to the first configured size.
        try {
            com.google.android.gms.internal.ads.kb_2 adView = this.adView;
            if (adView != null) {
                AdSizeInfo sizeInfo = adView.v0();
                if (sizeInfo != null) {
                    return new BannerSize(sizeInfo.width, sizeInfo.height, sizeInfo.formatName);
                }
            }
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
        }
        BannerSize[] adSizes = this.adSizes;
        if (adSizes != null) {
            // Index 0 is read without a length check, so a non-null adSizes must hold at least one
            // size.
            return adSizes[0];
        }
        return null;
    }

    /**
     * Sets the AdListener for the AdView.
     *
     * @param adListener the AdListener to set
     */
    public final void setAdListener(AdEventsListener adListener) {
        // The listener is kept here and also stored in the holder under its lock, so readers of
        // the holder see a consistent value.
        this.adListener = adListener;
        AdListenerHolder holder = this.listenerHolder;
        synchronized (holder.lock) {
            holder.listener = adListener;
        }
    }

    /**
     * Sets the sizes that this AdView can use and passes them to the remote ad view.
     *
     * @param adSizes the AdSizes that this AdView can use
     */
    public final void setAdSizes(BannerSize... adSizes) {
        // Stored before the remote call, so getAdSize's fallback sees these sizes even when the
        // call fails or there is no remote view.
        this.adSizes = adSizes;
        try {
            com.google.android.gms.internal.ads.kb_2 adView = this.adView;
            if (adView != null) {
                Context context = container.getContext();
                AdSizeInfo sizeInfo = new AdSizeInfo(context, this.adSizes);
                // Fluid layout is requested only when adLayoutMode is 1.
                sizeInfo.fluid = this.adLayoutMode == 1;
                adView.N1(sizeInfo);
            }
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
        }
        // Layout is always requested, even when there is no remote view or the call failed.
        container.requestLayout();
    }

    /**
     * Returns the ad unit that this AdView is using to request ads.
     */
    public final String getAdUnitId() {
        // This is a lazy cache. A non-null remote result is kept, while a null result or a failure
        // leaves the field null and is retried on the next call.
        if (this.adUnitId == null) {
            com.google.android.gms.internal.ads.kb_2 adView = this.adView;
            if (adView != null) {
                try {
                    this.adUnitId = adView.q0();
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                }
            }
        }
        return this.adUnitId;
    }

    /**
     * Sets the ad unit for this ad. If the ad unit has already been set on this AdView it cannot be
     * set again.
     *
     * @param adUnitId the ad unit id to set
     */
    public final void setAdUnitId(String adUnitId) {
        // Set-once rule. A value cached by getAdUnitId also counts, but setting null does not, so
        // it can be set again.
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    /**
     * Sets the {@link PaidEventCallback} and passes it to the remote ad view.
     */
    public final void setOnPaidEventListener(PaidEventCallback listener) {
        try {
            // The field is updated before the remote call, so it is kept even if the call throws.
            // Passing null clears the remote listener.
            this.paidEventListener = listener;
            com.google.android.gms.internal.ads.kb_2 adView = this.adView;
            if (adView != null) {
                adView.s5(listener != null ? new PaidEventListenerBridge(listener) : null);
            }
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Sets the AppEventCallback and passes it to the remote ad view.
     */
    public final void setAppEventListener(AppEventCallback listener) {
        try {
            // Same pattern as the paid-event listener: the field is stored first, and null clears
            // the remote side.
            this.appEventListener = listener;
            com.google.android.gms.internal.ads.kb_2 adView = this.adView;
            if (adView != null) {
                adView.C3(listener != null ? new AppEventListenerBridge(listener) : null);
            }
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Returns the VideoController for the AdView, or null if there is no remote ad view or the call fails.
     */
    public final com.google.android.gms.internal.ads.ac_2 getVideoController() {
        com.google.android.gms.internal.ads.kb_2 adView = this.adView;
        if (adView == null) {
            return null;
        }
        try {
            return adView.getVideoController();
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
            return null;
        }
    }
}
