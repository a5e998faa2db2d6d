/*
 * Builds two tables indexed by ordinal that give fixed case numbers 1 to 3 to chosen constants of
 * a7_2 and y6_2. This way a switch on them does not depend on the constants' declared order.
 */
package app.ads;

import com.google.android.gms.internal.ads.a7_2;
import com.google.android.gms.internal.ads.y6_2;

/** Maps enum constants to the case indices used by switch statements. */
public final class SwitchMapHolder {
    public static final int[] $SwitchMap$com$google$android$gms$internal$ads$a7_2 = new int[a7_2.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$ads$y6_2;

    static {
        // A constant missing at run time throws NoSuchFieldError, which is swallowed here, so its
        // slot keeps 0, a value outside 1 to 3.
        try {
            $SwitchMap$com$google$android$gms$internal$ads$a7_2[a7_2.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$a7_2[a7_2.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$a7_2[a7_2.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Same scheme for y6_2: MAP, VECTOR and SCALAR get 1, 2 and 3.
        $SwitchMap$com$google$android$gms$internal$ads$y6_2 = new int[y6_2.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$ads$y6_2[y6_2.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$y6_2[y6_2.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$ads$y6_2[y6_2.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
