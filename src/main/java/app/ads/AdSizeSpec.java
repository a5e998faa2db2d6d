package app.ads;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The size of an ad slot as a parcel: its format string, size in dp and pixels, and its kind. */
public abstract class AdSizeSpec extends AbstractSafeParcelable {
    public final String formatString;
    public final int height;
    public final int heightPixels;
    public final boolean interstitial;
    public final int width;
    public final int widthPixels;
    public final AdSizeSpec[] supportedSizes;
    public final boolean nativeSize;
    public final boolean fluid;
    public final boolean anchored;

    public AdSizeSpec(String formatString, int height, int heightPixels, boolean interstitial, int width,
            int widthPixels, AdSizeSpec[] supportedSizes, boolean nativeSize, boolean fluid, boolean anchored) {
        this.formatString = formatString;
        this.height = height;
        this.heightPixels = heightPixels;
        this.interstitial = interstitial;
        this.width = width;
        this.widthPixels = widthPixels;
        this.supportedSizes = supportedSizes;
        this.nativeSize = nativeSize;
        this.fluid = fluid;
        this.anchored = anchored;
    }
}
