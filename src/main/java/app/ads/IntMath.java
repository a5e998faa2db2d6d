/*
 * Returns u7_2.u(attrId, styleId) plus theme, and int overflow wraps silently.
 */
package app.ads;

import com.google.android.gms.internal.ads.u7_2;

public final class IntMath {
    public static int computeOffset(Integer styleId, int attrId, int theme) {
        return u7_2.u(attrId, styleId) + theme;
    }
}
