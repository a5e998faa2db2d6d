package com.lorrovia.sdk.android;

import java.util.Comparator;

/**
 * Orders inventory countries by latency, lowest first.
 */
final class LatencyComparator implements Comparator<InventoryCountry> {
    static final LatencyComparator INSTANCE = new LatencyComparator();

    @Override
    public int compare(InventoryCountry a, InventoryCountry b) {
        return Integer.compare(a.getLatency(), b.getLatency());
    }
}
