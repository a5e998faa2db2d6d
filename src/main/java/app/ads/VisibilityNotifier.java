/*
 * Runnable that calls a on target with windowVisibilityChanged and isVisible, passing "true" or
 * "false" from String.valueOf(visible).
 */
package app.ads;

import com.google.android.gms.internal.ads.e1_2;

public final class VisibilityNotifier implements Runnable {
    public final e1_2 target;
    public final boolean visible;

    public VisibilityNotifier(e1_2 target, boolean z) {
        this.target = target;
        this.visible = z;
    }

    @Override
    public final void run() {
        this.target.a("windowVisibilityChanged", "isVisible", String.valueOf(this.visible));
    }
}
