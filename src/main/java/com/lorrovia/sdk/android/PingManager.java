package com.lorrovia.sdk.android;

import android.os.Handler;
import android.os.Looper;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.sdk.android.data.model.ping.DedicatedIPServerPing;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Measures how long data centers and dedicated servers take to answer (InetAddress reachability,
 * in milliseconds) on a background thread, and reports on the main thread. Data centers are
 * ordered fastest first, unreachable ones last.
 */
public class PingManager {
    private static final int TIMEOUT_MS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Told the countries ordered by the latency of their fastest data center. */
    public interface PingCompletionListener {
        void onSuccess(List<Country> countries);

        void onError(AtomException atomException);
    }

    /** The time a host takes to answer, or -1 when it does not within the timeout. */
    static int ping(String host) {
        if (host == null || host.isEmpty()) return -1;
        try {
            long start = System.nanoTime();
            boolean reachable = InetAddress.getByName(host).isReachable(TIMEOUT_MS);
            return reachable ? (int) Math.max(1, (System.nanoTime() - start) / 1_000_000) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void pingAll(HashMap<Integer, InventoryDataCenter> dataCenters) {
        for (InventoryDataCenter dc : dataCenters.values()) {
            int time = ping(dc.getPingIpAddress() != null ? dc.getPingIpAddress() : dc.getHostName());
            dc.setReachable(time >= 0);
            dc.setResponseTime(Math.max(time, 0));
        }
    }

    public void doPingOnAllDataCenters(HashMap<Integer, InventoryDataCenter> dataCenters, PingContract.AllDataCentersPing listener) {
        new Thread(() -> {
            if (dataCenters == null || dataCenters.isEmpty()) {
                main.post(() -> listener.onPingError("No data centers to ping"));
                return;
            }
            pingAll(dataCenters);
            main.post(() -> listener.onSuccess(dataCenters));
        }, "ping-datacenters").start();
    }

    public void doPingOnAllDataCenters(AtomManager atomManager, HashMap<Integer, InventoryDataCenter> dataCenters,
                                       List<InventoryCountry> countries, PingCompletionListener listener) {
        doPingOnAllDataCenters(dataCenters, new PingContract.AllDataCentersPing() {
            @Override
            public void onSuccess(HashMap<Integer, InventoryDataCenter> pinged) {
                for (InventoryCountry country : countries) {
                    int best = 0;
                    List<InventoryDataCenter> own = atomManager.offlineInventoryProvider.getDataCentersByCountrySlug(country.getCountry());
                    if (own != null) {
                        for (InventoryDataCenter dc : own) {
                            InventoryDataCenter measured = pinged.get(dc.getId());
                            if (measured != null && measured.getReachable() && (best == 0 || measured.getResponseTime() < best)) {
                                best = measured.getResponseTime();
                            }
                        }
                    }
                    country.setLatency(best);
                }
                List<Country> sorted = atomManager.offlineInventoryProvider.getSortedCountriesList(countries);
                if (sorted != null) {
                    listener.onSuccess(sorted);
                } else {
                    listener.onError(new AtomException(5069, Errors.getErrorMessage(5069)));
                }
            }

            @Override
            public void onPingError(String errorMessage) {
                listener.onError(new AtomException(5069, Errors.getErrorMessage(5069), new Exception(errorMessage)));
            }
        });
    }

    public void doPingDedicatedServer(DedicatedIPServerPing server, PingContract.DedicatedServerPing listener) {
        new Thread(() -> {
            int time = ping(server.getServerAddress());
            main.post(() -> {
                if (time < 0) {
                    listener.onPingError("Server " + server.getServerAddress() + " did not answer");
                } else {
                    server.setLatency(time);
                    listener.onSuccess(server);
                }
            });
        }, "ping-dedicated").start();
    }

    /** The ids of the reachable data centers, fastest first. */
    public int[] getSortedDataCenters(List<DataCenter> dataCenters) {
        List<DataCenter> reachable = new ArrayList<>();
        for (DataCenter dc : dataCenters) {
            if (dc.getReachable() && dc.getId() != null) reachable.add(dc);
        }
        reachable.sort(Comparator.comparingInt(DataCenter::getResponseTime));
        int[] ids = new int[reachable.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = reachable.get(i).getId();
        return ids;
    }

    /** The ids of the reachable inventory data centers, fastest first. */
    public int[] getSortedDataCentersFromInventory(List<InventoryDataCenter> dataCenters) {
        List<InventoryDataCenter> reachable = new ArrayList<>();
        for (InventoryDataCenter dc : dataCenters) {
            if (dc.getReachable()) reachable.add(dc);
        }
        reachable.sort(Comparator.comparingInt(InventoryDataCenter::getResponseTime));
        int[] ids = new int[reachable.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = reachable.get(i).getId();
        return ids;
    }
}
