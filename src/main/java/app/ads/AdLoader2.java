/*
 * Loads one ad from a configuration list, cancels, and lists loaded results.
 */
package app.ads;

import java.util.List;

public interface AdLoader2 {

    MediationResult loadAd(List<com.google.android.gms.internal.ads.nf_2> configurations);

    void cancel();

    List<MediationResult> getLoadedAds();
}
