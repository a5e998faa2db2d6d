package de.blinkt.openvpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;

import com.lorrovia.sdk.android.AtomManager;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Asks for VPN consent. Its result is 1002 when consent is given and 1003 when the user cancels
 * or the device has no consent dialog.
 */
public class VpnPermission extends Activity {
    private final int REQUEST_VPN = 71;

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == REQUEST_VPN) {
            if (result == RESULT_OK) {
                AtomManager.isSDKPermissionGranted = true;
                setResult(1002);
                finish();
                return;
            }



            if (result == RESULT_CANCELED) {
                AtomManager.isSDKPermissionGranted = false;
                VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "",
                        R.string.state_user_vpn_permission_cancelled,
                        ConnectionStatus.LEVEL_NOTCONNECTED);
                // The always-on warning is logged only from Android N (API 24) on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    VpnStatus.logError(R.string.nought_alwayson_warning);

                // The "cancelPermission" intent is broadcast locally before the result is set and the
                // activity finishes.
                Intent intent = new Intent("cancelPermission");
                LocalBroadcastManager.getInstance(VpnPermission.this).sendBroadcast(intent);
                setResult(1003);
                finish();

            }
        }
    }

    private final String TAG = VpnPermission.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpnPermission();
    }

    public void vpnPermission(){
        // prepare returns an intent only while the user still has to consent. Null means consent
        // already exists.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            AtomManager.isSDKPermissionGranted = false;
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                startActivityForResult(intent, REQUEST_VPN);
            }
            catch (ActivityNotFoundException ane) {
                // With no activity to handle the consent intent, an error is logged, the
                // result is set to 1003 and the activity finishes.
                VpnStatus.logError(R.string.no_vpn_support_image);
                setResult(1003);
                finish();
            }
        } else {
            AtomManager.isSDKPermissionGranted = false;
            // Reuses the granted path, which sets the flag to true, sets result 1002 and finishes.
            onActivityResult(REQUEST_VPN, RESULT_OK, null);
        }
    }
}
