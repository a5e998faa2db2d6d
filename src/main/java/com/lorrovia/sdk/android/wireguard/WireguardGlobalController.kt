package com.lorrovia.sdk.android.wireguard

import android.app.Application
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the process's one WireGuard backend; initialize() makes it. Tunnel changes run in
 * coroutineScope, on the main thread, in the order they are asked for.
 */
class WireguardGlobalController(private val application: Application) {

    fun initialize() {
        if (backend == null) backend = GoBackend(application)
    }

    companion object {
        @JvmField
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        private var backend: Backend? = null

        @JvmStatic
        fun getBackend(): Backend = backend ?: throw IllegalStateException("WireguardGlobalController is not initialized")

        /** DOWN when there is no tunnel or no backend yet. */
        @JvmStatic
        fun getState(tunnel: Tunnel?): Tunnel.State =
            if (tunnel == null || backend == null) Tunnel.State.DOWN else backend!!.getState(tunnel)
    }
}
