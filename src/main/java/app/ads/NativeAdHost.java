package app.ads;

import android.view.View;

/**
 * Gives access to a native ad's view, its callback delegate, and its display text and icon.
 */
public interface NativeAdHost {
    /**
     * @return the view of the ad
     */
    View getAdView();

    /**
     * @param delegate receives the ad's callbacks
     */
    void setNativeListener(NativeAdDelegate delegate);

    /**
     * @return advertiser text
     */
    String getAdvertiser();

    /**
     * @return headline text
     */
    String getHeadline();

    /**
     * @return the icon image
     */
    AdImage getIcon();
}
