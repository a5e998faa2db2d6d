/*
 * Callback set for ad events: opened, closed, impression, click, load failure, successful load and
 * leaving the app.
 */
package app.ads;

import com.google.android.gms.internal.ads.k0_2;

public interface AdEventListener {
    void onAdOpened();
    void onAdClosed();
    void onAdImpression();
    void onAdClicked();
    void onAdFailed();
    void onAdLoaded(k0_2 ad);
    void onAdLeftApp();
}
