package app.ads;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** The SDK's client-side helpers: conversions between density-independent and real pixels. */
public final class AdLoaderDetector {
    /** Converts dp to whole pixels of the given display, truncating. */
    public static int dpToPixels(DisplayMetrics displayMetrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
