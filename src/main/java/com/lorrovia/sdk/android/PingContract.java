package com.lorrovia.sdk.android;

import com.lorrovia.core.models.Country;
import com.lorrovia.sdk.android.data.model.ping.DedicatedIPServerPing;

import java.util.HashMap;
import java.util.List;

/**
 * What a ping run reports: the data centers with their measured times, the countries ordered by
 * latency, or a dedicated server's latency; else an error message.
 */
public interface PingContract {
    interface AllDataCentersPing {
        void onSuccess(HashMap<Integer, InventoryDataCenter> dataCenterHashMap);

        void onPingError(String errorMessage);
    }

    interface AllCountryPing {
        void onSuccess(List<Country> countries);

        void onPingError(String error);
    }

    interface DedicatedServerPing {
        void onSuccess(DedicatedIPServerPing ping);

        void onPingError(String message);
    }
}
