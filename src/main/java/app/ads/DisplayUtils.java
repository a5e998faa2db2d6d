/*
 * Static helpers: a density-based conversion rounded to a long, and a null-or-empty check for
 * strings.
 */
package app.ads;

import android.util.DisplayMetrics;

public final class DisplayUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        "0123456789abcdef".toCharArray();
    }
    
    public static long dipToPixels(double v, DisplayMetrics m) {
        // Divides by density; for example, 300 at density 2.0 gives 150.
        return Math.round(v/m.density);
    }
    
    public static boolean isNullOrEmpty(String s){
      return s == null || s.isEmpty();
    }
}
