/*
 * Implements WireGuard's Tunnel with a name, a config and the last known state. changeState asks
 * WireguardGlobalController's backend, on its coroutine scope, to switch this tunnel. The backend
 * reports changes through onStateChange, which records the state. The listener is told only while
 * an AtomManager instance exists.
 */
package com.lorrovia.sdk.android.wireguard

import com.lorrovia.sdk.android.AtomManager
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.launch

class WireGuardTunnel(private var name: String, val config: Config, var state: Tunnel.State, var wireGuardStateChangeListener: WireguardStateChangeListener?) : Tunnel {
    override fun getName(): String {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    fun changeState(newState: Tunnel.State) {
        try {
            // The try surrounds only the launch call, not the backend work inside the coroutine.
            WireguardGlobalController.coroutineScope.launch {
                val backend = WireguardGlobalController.getBackend()
                backend.setState(this@WireGuardTunnel, newState, config)
            }
        } catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onStateChange(state: Tunnel.State) {
        // The state is stored before the AtomManager check, so it stays current even when the
        // listener is skipped.
        this.state = state
        if (AtomManager.getInstance() == null)
            return

        wireGuardStateChangeListener?.onWireGuardStateChanged(state)
    }
}
