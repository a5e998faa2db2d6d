/*
 * Contract reporting readiness, an integer size and a c7_2 format value.
 */
package app.ads;

import com.google.android.gms.internal.ads.c7_2;

public interface AdSizeProvider {
    boolean isReady();

    int getSize();

    c7_2 getFormat();
}
