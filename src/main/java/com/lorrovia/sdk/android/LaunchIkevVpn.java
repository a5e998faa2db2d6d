package com.lorrovia.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import org.strongswan.android.logic.CharonVpnService;

/**
 * Starts the IKEv2 tunnel for the SDK's stored profile (id 1), asking for the VPN consent first
 * when the system still needs it. A refused consent is reported like VpnPermission's, through the
 * "cancelPermission" broadcast.
 */
public class LaunchIkevVpn extends Activity {
    private static final int PREPARE_VPN_SERVICE = 0;
    private static final long PROFILE_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, PREPARE_VPN_SERVICE);
        } else {
            onActivityResult(PREPARE_VPN_SERVICE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PREPARE_VPN_SERVICE) return;
        if (resultCode == RESULT_OK) {
            AtomManager.isSDKPermissionGranted = true;
            Intent start = new Intent(this, CharonVpnService.class);
            start.putExtra(CharonVpnService.EXTRA_PROFILE_ID, PROFILE_ID);
            startService(start);
        } else {
            AtomManager.isSDKPermissionGranted = false;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cancelPermission"));
        }
        finish();
    }
}
