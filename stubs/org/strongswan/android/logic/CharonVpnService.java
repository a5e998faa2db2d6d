/* Stand-in for strongSwan's charon VPN service (an IKEv2 tunnel can't be made here). It takes the profile
   the SDK stored and names in the start intent, and reports through VpnStateService, one step per
   main-looper turn: connecting, then connected (the tunnel is established, which revokes another VPN
   such as the kill switch's sinkhole), or an error (lookup failed without a gateway, auth failed
   without credentials); the disconnect action reports disconnecting, then disabled. */
package org.strongswan.android.logic;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;

public class CharonVpnService extends VpnService {
    public static final String DISCONNECT_ACTION = "org.strongswan.android.CharonVpnService.DISCONNECT";
    public static final String EXTRA_PROFILE_ID = "org.strongswan.android.profile.id";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private static int session;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        if (DISCONNECT_ACTION.equals(intent.getAction())) {
            final int s = ++session;
            if (VpnStateService.getCurrentVPNState() != VpnStateService.State.DISABLED) {
                handler.post(() -> VpnStateService.setState(VpnStateService.State.DISCONNECTING, VpnStateService.ErrorState.NO_ERROR));
                handler.post(() -> {
                    if (s == session) VpnStateService.setState(VpnStateService.State.DISABLED, VpnStateService.ErrorState.NO_ERROR);
                });
            }
            return START_NOT_STICKY;
        }
        long id = intent.getLongExtra(EXTRA_PROFILE_ID, -1);
        VpnProfile profile = new VpnProfileDataSource(this).open().getVpnProfile(id);
        if (profile == null) return START_NOT_STICKY;
        final int s = ++session;
        handler.post(() -> {
            if (s == session) VpnStateService.setState(VpnStateService.State.CONNECTING, VpnStateService.ErrorState.NO_ERROR);
        });
        final VpnStateService.ErrorState error = TextUtils.isEmpty(profile.getGateway()) ? VpnStateService.ErrorState.LOOKUP_FAILED
                : TextUtils.isEmpty(profile.getUsername()) || TextUtils.isEmpty(profile.getPassword()) ? VpnStateService.ErrorState.AUTH_FAILED
                : VpnStateService.ErrorState.NO_ERROR;
        handler.post(() -> {
            if (s != session) return;
            if (error == VpnStateService.ErrorState.NO_ERROR) {
                com.lorrovia.netguard.ServiceSinkhole.revokedByOtherVpn(this);
                VpnStateService.setState(VpnStateService.State.CONNECTED, error);
            } else {
                VpnStateService.setState(VpnStateService.State.DISABLED, error);
            }
        });
        return START_NOT_STICKY;
    }
}
