package com.lorrovia.sdk.android.wireguard;

/**
 * Marks the WireGuard notification service.
 */
public interface WireguardServiceConstants {
}
