/*
 * Passes the level to n0_2.b after allocating a builder of the given capacity.
 */
package app.background;

import com.google.android.gms.internal.ads.n0_2;

public final class ErrorLogger {

    public static void log(int capacity, int level) {
        new StringBuilder(capacity);
        n0_2.b(level);
    }

}
