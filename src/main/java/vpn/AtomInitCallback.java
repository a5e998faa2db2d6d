package vpn;

import android.util.Log;

import com.lorrovia.sdk.android.AtomManager;

/**
 * The app's callback for the VPN SDK's initialization; the screens reach the SDK through Atom, so
 * the instance handed over here is only logged.
 */
public final class AtomInitCallback implements AtomManager.InitializeCallback {

    public static final AtomInitCallback INSTANCE = new AtomInitCallback();

    @Override
    public void onInitialized(AtomManager atomManager) {
        Log.d("AtomInitCallback", "VPN SDK initialized");
    }
}
