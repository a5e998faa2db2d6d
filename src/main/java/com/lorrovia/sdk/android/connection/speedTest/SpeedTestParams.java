package com.lorrovia.sdk.android.connection.speedTest;

import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.VPNCredentials;
import com.lorrovia.sdk.android.VPNProperties;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.SpeedTestBody;
import com.lorrovia.sdk.android.data.remote.AtomRepository;

import java.util.HashMap;

/**
 * The speed test for a dial by location: the country, city or channel, the protocols in order,
 * the user, and the WireGuard public key when one was made.
 */
public class SpeedTestParams implements SpeedTestStrategy {
    private final VPNProperties properties;

    public SpeedTestParams(VPNProperties properties) {
        this.properties = properties;
    }

    private static void putProtocol(HashMap<String, String> params, String key, Protocol protocol) {
        if (protocol != null && protocol.getProtocol() != null) params.put(key, protocol.getProtocol());
    }

    @Override
    public void getServers(ApiUrls apiUrls, AtomRepository atomRepository, String secretKey, VPNCredentials credentials,
                           Callback<SpeedTestBody> callback) {
        HashMap<String, String> params = new HashMap<>();
        if (properties.getCountry() != null) params.put("country", properties.getCountry().getCountry());
        if (properties.getCity() != null) params.put("city_id", String.valueOf(properties.getCity().getId()));
        if (properties.getChannel() != null) params.put("channel_id", String.valueOf(properties.getChannel().getId()));
        putProtocol(params, "protocol", properties.getProtocol());
        putProtocol(params, "secondary_protocol", properties.getSecondaryProtocol());
        putProtocol(params, "tertiary_protocol", properties.getTertiaryProtocol());
        if (credentials != null && credentials.getUsername() != null) params.put("username", credentials.getUsername());
        if (properties.getWireguardPublicKey() != null) params.put("wireguard_public_key", properties.getWireguardPublicKey());
        params.put("smart_dialing", properties.useSmartDialing ? "1" : "0");
        params.put("optimization", properties.isUseOptimization() ? "1" : "0");
        params.put("device_type", Common.getDeviceType());
        atomRepository.getSpeedTestServers(apiUrls.getSpeedtest_getServers(), apiUrls.getAuthAccessToken(), secretKey, params, callback);
    }
}
