package app.proxy

import com.gartedex.proxy.core.AtomProxyNotification

/**
 * The proxy server to start the local VPN service with: its host, address, port, scheme and the
 * notification to show.
 */
data class ProxyProperties(
    val host: String,
    val ipAddress: String,
    val port: String,
    val protocols: String,
    val notification: AtomProxyNotification?
)
