/*
 * Dialog button handler for two screens, chosen by the constructor that built it. On the home
 * screen it records acceptance of a protocol switch and opens the protocol screen. On the general
 * settings screen it records the always-on VPN click and opens the system VPN settings. The button
 * index passed to onClick is not consulted, so the same action runs for whichever button it is
 * attached to.
 */
package app.dashboard.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity;

import app.analytics.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import settings.general.GeneralSettingsFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    // 0: switch protocol from the home screen, 1: open the system VPN settings
    public final int kind;
    /**
     * Holds a HomeFragment when kind is 0 and a GeneralSettingsFragment otherwise, and the casts
     * in onClick rely on the constructors keeping these paired.
     */
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().analytics2.sink.track(AnalyticsEvent.AcceptSwitchProtocol.INSTANCE);
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), ProtocolActivity.class));
                return;
            // Any kind other than 0 takes this branch.
            default:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
                // The event is tracked before launching, so it is recorded even when no activity
                // can handle the settings intent.
                generalSettingsFragment.getGeneralViewModel().getAnalytics().sink.track(AnalyticsEvent.ClickAlwaysOnVpn.INSTANCE);
                try {
                    Intent intent = new Intent("android.net.vpn.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    generalSettingsFragment.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public DialogActionListener(HomeFragment homeFragment) {
        this.kind = 0;
        this.target = homeFragment;
    }

    public DialogActionListener(GeneralSettingsFragment generalSettingsFragment) {
        this.kind = 1;
        this.target = generalSettingsFragment;
    }
}
