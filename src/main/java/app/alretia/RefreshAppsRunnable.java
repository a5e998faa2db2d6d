package app.alretia;

import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment;

/**
 * Loads the apps of one split-tunnel list once the fragment's sections are ready: the allowed
 * apps (true) or the apps kept out of the tunnel (false).
 */
public final class RefreshAppsRunnable implements Runnable {
    public final BririRaFragment fragment;
    public final boolean allowedApps;

    public RefreshAppsRunnable(BririRaFragment fragment, boolean allowedApps) {
        this.fragment = fragment;
        this.allowedApps = allowedApps;
    }

    @Override
    public void run() {
        // A fragment whose view is gone has nothing to show the apps in.
        if (fragment.getView() == null) {
            return;
        }
        fragment.showAllowedApps = allowedApps;
        fragment.getViewModel().fetchApps(allowedApps);
    }
}
