package com.lorrovia.sdk.android.wireguard

import com.wireguard.android.backend.Tunnel

/**
 * Told of each state the WireGuard tunnel reaches.
 */
interface WireguardStateChangeListener {
    fun onWireGuardStateChanged(state: Tunnel.State)
}
