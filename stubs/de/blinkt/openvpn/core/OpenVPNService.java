/* Stand-in for the OpenVPN engine's VPN service (a tunnel can't be made here). It takes the profile the
   SDK built and handed to LaunchVPN, and reports the engine's states through VpnStatus, one step per
   main-looper turn: start, authenticate (failing without credentials or server), get the config,
   assign the tunnel address (the tunnel is established, which revokes another VPN such as the kill
   switch's sinkhole), add routes, connected ("SUCCESS,address,server,port"); stopVPN and the stop
   action report "not running". */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    /** The address the stand-in tunnel takes on its side. */
    static final String TUNNEL_ADDRESS = "10.8.0.2";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VpnProfile profile;
    private int session;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean protect(int fd) {
            return OpenVPNService.this.protect(fd);
        }

        @Override
        public void userPause(boolean pause) {
            VpnStatus.updateStateString("USERPAUSE", "", pause ? R.string.state_disconnected : R.string.state_connected, pause ? ConnectionStatus.LEVEL_VPNPAUSED : ConnectionStatus.LEVEL_CONNECTED);
        }

        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return stop();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) return binder;
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("stopService".equals(action) || "de.blinkt.openvpn.CLEAR_LOGOUT_NOTIFICATION".equals(action)) {
            if (profile != null) stop();
            return START_NOT_STICKY;
        }
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile p = uuid == null ? null : ProfileManager.get(this, uuid);
        if (p != null) connect(p);
        return START_NOT_STICKY;
    }

    private void connect(VpnProfile p) {
        profile = p;
        final int s = ++session;
        Connection remote = p.remote();
        boolean authOk = !TextUtils.isEmpty(remote.mServerName) && !TextUtils.isEmpty(p.mUsername) && !TextUtils.isEmpty(p.mPassword);
        String[][] steps = authOk ? new String[][]{
                {"VPN_GENERATE_CONFIG", "", "START"},
                {"AUTH", "", "AUTH"},
                {"GET_CONFIG", "", "GET_CONFIG"},
                {"ASSIGN_IP", TUNNEL_ADDRESS, "ASSIGN_IP"},
                {"ADD_ROUTES", "", "ADD_ROUTES"},
                {"CONNECTED", "SUCCESS," + TUNNEL_ADDRESS + "," + remote.mServerName + "," + remote.mServerPort, "CONNECTED"}}
                : new String[][]{{"VPN_GENERATE_CONFIG", "", "START"}, {"AUTH_FAILED", "", "AUTH_FAILED"}};
        for (int i = 0; i < steps.length; i++) {
            final String[] step = steps[i];
            handler.post(() -> {
                if (s != session) return;
                report(step[0], step[1], step[2]);
            });
        }
    }

    private void report(String state, String msg, String kind) {
        switch (kind) {
            case "START":
                VpnStatus.updateStateString(state, msg, R.string.state_connecting, ConnectionStatus.LEVEL_START);
                break;
            case "AUTH":
                VpnStatus.updateStateString(state, msg, R.string.state_auth, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                break;
            case "AUTH_FAILED":
                VpnStatus.updateStateString(state, msg, R.string.state_disconnected, ConnectionStatus.LEVEL_AUTH_FAILED);
                break;
            case "GET_CONFIG":
                VpnStatus.updateStateString(state, msg, R.string.state_get_config, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                break;
            case "ASSIGN_IP":
                com.lorrovia.netguard.ServiceSinkhole.revokedByOtherVpn(this);
                VpnStatus.updateStateString(state, msg, R.string.state_assign_ip, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                break;
            case "ADD_ROUTES":
                VpnStatus.updateStateString(state, msg, R.string.state_add_routes, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                break;
            default:
                VpnStatus.setConnectedVPNProfile(profile.getUUIDString());
                ProfileManager.setConnectedVpnProfile(this, profile);
                VpnStatus.updateStateString(state, msg, R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED);
        }
    }

    private boolean stop() {
        session++;
        boolean wasRunning = profile != null;
        profile = null;
        handler.post(() -> VpnStatus.updateStateString("NOPROCESS", "No process running.", R.string.state_noprocess, ConnectionStatus.LEVEL_NOTCONNECTED));
        return wasRunning;
    }
}
