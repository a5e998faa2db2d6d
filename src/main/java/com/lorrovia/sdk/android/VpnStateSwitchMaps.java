/*
 * Holds three lookup tables, filled once when the class initializes, that map constants of
 * strongSwan's VpnStateService.ErrorState and VpnStateService.State and WireGuard's Tunnel.State
 * to fixed case numbers. Each table is indexed by a constant's ordinal and holds the number given
 * to that constant here, counting up from 1 in the order listed. Any constant not listed keeps 0.
 */
package com.lorrovia.sdk.android;

import com.wireguard.android.backend.Tunnel;

import org.strongswan.android.logic.VpnStateService;

// Lookup tables from VPN state enums to switch case indices
class VpnStateSwitchMaps {
    /**
     * Each table is sized to its enum's values().length so every ordinal is a valid index; this
     * one is created at its declaration, which runs before the static block.
     */
    public static final int[] $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState = new int[VpnStateService.ErrorState.values().length];
    public static final int[] $SwitchMap$com$wireguard$android$backend$Tunnel$State;
    public static final int[] $SwitchMap$org$strongswan$android$logic$VpnStateService$State;

    static {
        // Each entry is set in its own try, so a NoSuchFieldError, thrown when the enum on the
        // classpath lacks that constant, leaves only that entry at 0 while the rest are still
        // filled.
        try {
            // The case number is tied to the constant, not its position: if AUTH_FAILED had
            // ordinal 4, element 4 would hold 1.
            $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState[VpnStateService.ErrorState.AUTH_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState[VpnStateService.ErrorState.GENERIC_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState[VpnStateService.ErrorState.LOOKUP_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState[VpnStateService.ErrorState.UNREACHABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState[VpnStateService.ErrorState.NO_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$ErrorState[VpnStateService.ErrorState.PEER_AUTH_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // Created here rather than at declaration, after all ErrorState entries are set; each
        // final table is assigned exactly once in this initializer.
        $SwitchMap$com$wireguard$android$backend$Tunnel$State = new int[Tunnel.State.values().length];
        try {
            $SwitchMap$com$wireguard$android$backend$Tunnel$State[Tunnel.State.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$wireguard$android$backend$Tunnel$State[Tunnel.State.TOGGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$wireguard$android$backend$Tunnel$State[Tunnel.State.UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$strongswan$android$logic$VpnStateService$State = new int[VpnStateService.State.values().length];
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$State[VpnStateService.State.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$State[VpnStateService.State.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$State[VpnStateService.State.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$strongswan$android$logic$VpnStateService$State[VpnStateService.State.DISCONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
