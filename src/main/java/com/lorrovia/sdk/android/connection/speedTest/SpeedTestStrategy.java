package com.lorrovia.sdk.android.connection.speedTest;

import com.lorrovia.sdk.android.VPNCredentials;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.SpeedTestBody;
import com.lorrovia.sdk.android.data.remote.AtomRepository;

/**
 * Asks the speed test for the servers to dial, fastest first; how it picks them depends on what
 * the dial names (a PSK, or a location and protocols).
 */
public interface SpeedTestStrategy {
    void getServers(ApiUrls apiUrls, AtomRepository atomRepository, String secretKey, VPNCredentials credentials,
                    Callback<SpeedTestBody> callback);
}
