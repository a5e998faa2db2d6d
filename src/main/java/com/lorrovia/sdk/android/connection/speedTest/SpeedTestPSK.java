package com.lorrovia.sdk.android.connection.speedTest;

import com.lorrovia.sdk.android.VPNCredentials;
import com.lorrovia.sdk.android.VPNProperties;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.SpeedTestBody;
import com.lorrovia.sdk.android.data.remote.AtomRepository;

import java.util.HashMap;

/**
 * The speed test for a dial by PSK: the servers the PSK names, for the user.
 */
public class SpeedTestPSK implements SpeedTestStrategy {
    private final VPNProperties properties;

    public SpeedTestPSK(VPNProperties properties) {
        this.properties = properties;
    }

    @Override
    public void getServers(ApiUrls apiUrls, AtomRepository atomRepository, String secretKey, VPNCredentials credentials,
                           Callback<SpeedTestBody> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("psk", properties.getPSK());
        if (credentials != null && credentials.getUsername() != null) params.put("username", credentials.getUsername());
        if (properties.getWireguardPublicKey() != null) params.put("wireguard_public_key", properties.getWireguardPublicKey());
        params.put("device_type", Common.getDeviceType());
        atomRepository.getSpeedTestServers(apiUrls.getSpeedtest_getServers(), apiUrls.getAuthAccessToken(), secretKey, params, callback);
    }
}
