/*
 * Builds f1_2 messages starting from f1_2.s(). The a_2 marker is ignored.
 */
package app.measurement;

import androidx.savedstate.a_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.w1_2;

public final class BundleBuilder extends w1_2<f1_2, BundleBuilder> {
    public BundleBuilder(a_2 marker) {
        super(f1_2.s());
    }
}
