/*
 * A cancellable background task that builds the overlay settings for an ad from the manager's
 * current state. It wraps them in an AdOverlayInfoParcel and posts a GenericTask carrying that
 * parcel to o0_2.h, instead of acting on it directly.
 */
package app.task;

import app.ads.CancellableTask;
import app.ads.Keep2;
import app.background.GenericTask;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.o0_2;

@Keep2
public final class AdOverlayLauncher extends CancellableTask {
    public final com.google.android.gms.ads.internal.a_2 adInfo;
    public final int orientation;

    public AdOverlayLauncher(com.google.android.gms.ads.internal.a_2 adManager, int orientation) {
        this.adInfo = adManager;
        this.orientation = orientation;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onExecute() {
        // When f.hasLoaded is false the playback mode is -1 instead of the orientation. For
        // example, an orientation of 1 with hasLoaded false gives playbackMode -1, and with
        // hasLoaded true it gives 1.
        AdConfigParcel adConfigParcel = new AdConfigParcel(this.adInfo.f.hasLoaded, this.adInfo.n6(), this.adInfo.r, this.adInfo.s, this.adInfo.f.hasLoaded ? this.orientation : -1, this.adInfo.t, this.adInfo.f.adResponse.autoPlay, this.adInfo.f.adResponse.showControls);
        int requestedOrientation = this.adInfo.f.adResponse.adView.getRequestedOrientation();
        int overlayOrientation = this.adInfo.f.adResponse.defaultOrientation;
        // The value -1 means the ad view requested no orientation, and then the response's default
        // is used. For example, a request of -1 with a default of 1 gives 1, and a request of 0
        // gives 0.
        if (requestedOrientation != -1) {
            overlayOrientation = requestedOrientation;
        }
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel(this.adInfo, this.adInfo, this.adInfo, this.adInfo.f.adResponse.adView, overlayOrientation, this.adInfo.f.config, this.adInfo.f.adResponse.adPayload, adConfigParcel);
        o0_2.h.post(new GenericTask(this, adOverlayInfoParcel));
    }
}
