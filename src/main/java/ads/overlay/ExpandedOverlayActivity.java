/*
 * a_2 subclass whose y5 override ignores the bundle, stores 3 in n and calls finish() on b
 * straight away, without calling the superclass y5.
 */
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import app.ads.Keep2;

import com.google.android.gms.ads.internal.overlay.a_2;
import com.google.android.gms.internal.ads.n0_2;

@Keep2
public final class ExpandedOverlayActivity extends a_2 {
    @Override
    public final void y5(Bundle bundle) {
        n0_2.p();
        this.n = 3;
        this.b.finish();
    }

    public ExpandedOverlayActivity(Activity activity) {
        super(activity);
    }
}
