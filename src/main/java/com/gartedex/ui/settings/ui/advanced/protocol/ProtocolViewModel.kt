package com.gartedex.ui.settings.ui.advanced.protocol

import analytics.AnalyticsReporter
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.callbacks2.FirestoreManager
import app.di.base.fetchProtocols
import app.notification3.NotificationPoster
import app.prefs.AppSettings
import app.vpn.settings.ConnectionSettings
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC
import com.lorrovia.core.models.Protocol
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import user.UserSessionManager

/**
 * The protocol screen: the chosen protocol, its port and the fallback switch live in the stored
 * settings, which the next connect reads; the inventory's protocols give the port ranges.
 */
class ProtocolViewModel(
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    override val analytics: AnalyticsReporter,
    override val firestoreManager: FirestoreManager?,
    val settings: AppSettings,
    val connectionInfo: ConnectionSettings,
    val atomBpc: AtomBPC
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    /** The inventory's protocols; null until fetched. */
    var protocols: List<Protocol>? = null

    init {
        viewModelScope.launch { fetchProtocols() }
    }

    /** "Automatic" when none has been chosen. */
    fun getCurrentProtocol(): String = settings.getProtocol()

    fun setProtocol(protocol: String) = settings.setProtocol(protocol)

    fun isFallbackEnabled(): Boolean = settings.isConnectToFallBack()

    fun updateFallback(protocol: String, enabled: Boolean) =
        analytics.sink.track(AnalyticsEvent.ToggleConnectToFallbackEvent(protocol, enabled))

    /** The current protocol's multiport range from the inventory, or null. */
    fun getMultiportRange(): String? =
        protocols?.firstOrNull { it.protocol == getCurrentProtocol() }?.multiportRange

    fun setAutomaticPort(enabled: Boolean) {
        val protocol = getCurrentProtocol()
        val previous = settings.isAutomaticPortEnabled(protocol)
        settings.setAutomaticPortStatus(enabled, protocol)
        analytics.sink.track(AnalyticsEvent.ToggleDefaultPort(protocol, previous.toString(), enabled.toString()))
    }
}
