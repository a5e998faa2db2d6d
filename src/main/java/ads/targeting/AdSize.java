/*
 * Deprecated size value wrapping an AdSizeSpec built from a width and height; equality, hash code
 * and text all come from the wrapped spec.
 */
package ads.targeting;

import app.size.AdSizeSpec;

@Deprecated
public final class AdSize {
    /**
     * FLUID passes -1 and -2, instead of the positive dimensions the other constants use.
     */
    public static final AdSize FLUID = new AdSize(-1, -2);
    public final AdSizeSpec delegate;

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_RECTANGLE = new AdSize(300, 250);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

    public AdSize(int width, int height) {
        this(
                new AdSizeSpec(width, height)
        );
    }

    public AdSize(AdSizeSpec adSize) {
        this.delegate = adSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdSize)) {
            return false;
        }

        AdSize other = (AdSize) obj;
        // Two AdSize objects are equal when their specs are, so new AdSize(320, 50) equals BANNER
        // exactly when AdSizeSpec.equals says so.
        return this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public String toString() {
        return this.delegate.sizeString;
    }
}
