/*
 * Builds a WireGuard Config from the server's configuration text and drives one WireGuardTunnel up
 * or down. Callers first call setProperties to supply the context, server, VPN properties and
 * listener, then startWireGuard or startWireGuardFromAlwaysOn. Both start methods post a
 * CONNECTING notification, get a config, wrap it in a new tunnel and request UP. The config is
 * saved under lastSavedWireGuardConfig when CONNECTED is posted. That saved copy is the fallback
 * when generation fails and the only source for the always-on start.
 */
package com.lorrovia.sdk.android.wireguard

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.VPNProperties
import com.lorrovia.sdk.android.common.Common
import com.lorrovia.sdk.android.data.model.speedtest.Server
import javax.inject.Singleton
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import de.blinkt.openvpn.core.ProfileManager
import androidx.core.content.ContextCompat
import java.io.ByteArrayInputStream
import java.io.IOException

@Singleton
class WireGuardVPNConfiguration {

    /**
     * Set only when a start method gets a non-null config; reading it before then throws, which
     * the CONNECTED branch of updateNotification catches.
     */
    lateinit var generatedConfig: Config

    private var context: Context? = null
    private var server: Server? = null
    private var vpnProperties: VPNProperties? = null

    private var wireGuardStateChangeListener: WireguardStateChangeListener? = null
    var tunnel: WireGuardTunnel? = null
        private set

    private fun applyConfigToTunnel(config: Config) {
        // Each call replaces the tunnel with a new one that starts DOWN and uses the current name
        // and listener; the previous tunnel gets no state change here.
        tunnel = WireGuardTunnel(WIREGUARD_TUNNEL_NAME, config, Tunnel.State.DOWN, wireGuardStateChangeListener)
        Common.printTestLog("Generating config: " + config.toWgQuickString())
    }

    private fun generateConfig(server: Server?): Config? {
        var config: Config? = null
        try {
            // Replaces the {clientPrivateKey} placeholder with the key from the VPN properties; a
            // null server, configuration or key throws and falls to the catch.
            var wireguardConfiguration = server?.wireguardConfiguration!!
                .replace("{clientPrivateKey}", vpnProperties?.wireguardPrivateKey!!)
            // Inserts the OpenVPN profile's allowed apps as an IncludedApplications line before
            // [Peer], and records the flag in ConnectionDetails. For example, the set [a.b, c.d]
            // gives "IncludedApplications = a.b, c.d". String.replace acts on every [Peer]
            // occurrence.
            if (vpnProperties!!.isBririRaEnabled) {
                val openVpnProfile = ProfileManager.getInstance(context)
                    .getProfileByName(AtomManager.PROFILE_NAME)
                val opAllowedApps = openVpnProfile.mAllowedAppsVpn.toString()
                wireguardConfiguration = wireguardConfiguration.replace("[Peer]", "IncludedApplications = " +
                            opAllowedApps.replace("[", "").replace("]", "") + "\n[Peer]")
                val connectionDetails = ConnectionDetails.getConnectionDetails()
                connectionDetails.setBririRaEnabled(true)

            } else if (vpnProperties!!.isReverseBririRaEnabled) {
                // Checked only when the first flag is off; it writes the same app list as an
                // ExcludedApplications line instead.
                val openVpnProfile = ProfileManager.getInstance(context)
                    .getProfileByName(AtomManager.PROFILE_NAME)
                var opAllowedApps = openVpnProfile.mAllowedAppsVpn.toString()
                opAllowedApps = openVpnProfile.mAllowedAppsVpn.toString()
                val out = opAllowedApps.replace("[", "").replace("]", "")
                val connectionDetails = ConnectionDetails.getConnectionDetails()
                connectionDetails.setReverseBririRaEnabled(true)
                wireguardConfiguration = wireguardConfiguration.replace("[Peer]", "ExcludedApplications = "+
                        out + "\n[Peer]")
            }
            // The text is stored before parsing, so it is kept even if Config.parse then fails.
            vpnProperties?.lastWireGuardConfiguration = wireguardConfiguration
            config = Config.parse(ByteArrayInputStream(wireguardConfiguration.toByteArray()))


        } catch (e:Exception)
        {
            // Any failure, whether a null above or a parse error, falls back to the last saved
            // config, which can itself be null.
            e.printStackTrace()
            config = getLastDialedConfiguration(AtomManager.getAppInstance())

        }

        return config
    }

    /**
     * Returns null when nothing is saved or when the saved text fails to parse.
     */
    private fun getLastDialedConfiguration(context: Context): Config? {
        val config = Common.getSaveData(context, "lastSavedWireGuardConfig")
        return if (!TextUtils.isEmpty(config)) {
            try {
                Config.parse(ByteArrayInputStream(config.toByteArray()))
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } catch (e: BadConfigException) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * Writes using the context from setProperties, while the read side uses the app instance.
     */
    private fun saveLastDialedConfiguration(config: Config) {
        Common.saveData(context, "lastSavedWireGuardConfig", config.toWgQuickString())

    }

    /**
     * From Android O onward, the service is started with startForegroundService; earlier versions
     * use startService.
     */
    private fun startService(context: Context, intent: Intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Forwards to the current tunnel only, so nothing happens before a start method has created
     * one.
     */
    fun onTunnelStateChanged(state: Tunnel.State) {
        tunnel?.changeState(state)
    }

    fun setProperties(context: Context, server: Server?, vpnProperties: VPNProperties?, wireGuardStateChangeListener: WireguardStateChangeListener?)
    {
        this.context = context
        this.server = server
        this.vpnProperties = vpnProperties
        this.wireGuardStateChangeListener = wireGuardStateChangeListener
    }


    /**
     * Only this path renames the tunnel to AtomManager.PROFILE_NAME; the name lives in the
     * companion, so later always-on starts reuse it.
     */
    fun startWireGuard() {

        updateNotification("CONNECTING")

        val config = generateConfig(server)
        Common.printTestLog("generrated config: $config")

        if (config != null) {
            generatedConfig = config
            WIREGUARD_TUNNEL_NAME = AtomManager.PROFILE_NAME
            applyConfigToTunnel(generatedConfig)
            onTunnelStateChanged(Tunnel.State.UP)
        }
    }

    /**
     * Skips generateConfig and the profile lookups and reuses the saved config; if none exists,
     * nothing starts after the CONNECTING notification.
     */
    fun startWireGuardFromAlwaysOn() {

        updateNotification("CONNECTING")

        val config = getLastDialedConfiguration(AtomManager.getAppInstance())
        Common.printTestLog("generrated config: $config")

        if (config != null) {
            generatedConfig = config
            applyConfigToTunnel(generatedConfig)
            onTunnelStateChanged(Tunnel.State.UP)
        }
    }

    /**
     * The tunnel object is kept after going DOWN, so later state requests still reach it.
     */
    fun stopWireGuard() {
        if (tunnel == null) return
        onTunnelStateChanged(Tunnel.State.DOWN)
    }

    /**
     * Clears both references, because the tunnel received its own copy of the listener when it was
     * created.
     */
    fun unRegisterWireGuardStateChangeListener() {
        wireGuardStateChangeListener = null
        tunnel?.wireGuardStateChangeListener = null
    }

    /**
     * Maps a status to a service action and starts WireGuardVPNService in the foreground; unknown
     * statuses start it with no action. Only CONNECTED also saves the config. Nothing happens
     * without an AtomManager and app instance.
     */
    fun updateNotification(vpnStatus: String) {
        if (AtomManager.getInstance() == null || AtomManager.getAppInstance() == null) return
        val context = AtomManager.getAppInstance().applicationContext
        val intent = Intent(context, WireGuardVPNService::class.java)
        when (vpnStatus) {
            "DISCONNECTED" -> intent.action = "WIREGUARD_DISCONNECTED"
            "CONNECTING" -> intent.action = "WIREGUARD_CONNECTING"
            "CONNECTED" -> {
                intent.action = "WIREGUARD_CONNECTED"
                try {
                    saveLastDialedConfiguration(generatedConfig)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ContextCompat.startForegroundService(context, intent)
    }

    companion object {

        /**
         * The default name until startWireGuard replaces it; being in the companion, it is shared
         * by all instances.
         */
        private var WIREGUARD_TUNNEL_NAME = "Atom"
    }
}
