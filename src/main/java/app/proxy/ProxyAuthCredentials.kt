package app.proxy

/**
 * The user name and password the proxy server asks for.
 */
data class ProxyAuthCredentials(
    val userName: String,
    val password: String
)
