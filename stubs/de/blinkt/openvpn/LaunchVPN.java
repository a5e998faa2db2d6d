/* Stand-in for the OpenVPN engine's launch activity (the engine can't be had): takes the profile named by
   the shortcut extra, asks for the VPN consent when the system still needs it, and starts OpenVPNService
   with that profile. */
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;
    private VpnProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra(EXTRA_KEY);
        profile = uuid == null ? null : ProfileManager.get(this, uuid);
        if (profile == null) {
            VpnStatus.logError(R.string.vpn_on_dial_error);
            finish();
            return;
        }
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            startActivityForResult(consent, START_VPN_PROFILE);
        } else {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != START_VPN_PROFILE) return;
        if (resultCode == RESULT_OK) {
            Intent start = new Intent(this, OpenVPNService.class);
            start.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.getUUIDString());
            startService(start);
        } else {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        finish();
    }
}
