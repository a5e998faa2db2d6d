/*
 * Subclass of a_2 that only passes its Activity to the superclass constructor and adds no
 * behavior.
 */
package ads.overlay;

import android.app.Activity;

import app.ads.Keep2;

import com.google.android.gms.ads.internal.overlay.a_2;

@Keep2
public final class DefaultOverlayActivity extends a_2 {
    public DefaultOverlayActivity(Activity activity) {
        super(activity);
    }
}
