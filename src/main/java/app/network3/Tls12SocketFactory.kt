package app.network3

import android.os.Build
import okhttp3.OkHttpClient
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Turns TLS 1.2 on for every socket of the delegate factory: Android 4.1 to 4.4 support it but
 * leave it off.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) = patch(delegate.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String, port: Int) = patch(delegate.createSocket(host, port))
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
        patch(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress, port: Int) = patch(delegate.createSocket(host, port))
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
        patch(delegate.createSocket(address, port, localAddress, localPort))

    private fun patch(socket: Socket): Socket {
        if (socket is SSLSocket) socket.enabledProtocols = arrayOf("TLSv1.2")
        return socket
    }

    companion object {
        /**
         * Below Android 5.1 the builder gets a socket factory with TLS 1.2 enabled; later versions
         * have it on already, and the builder is returned as it is.
         */
        fun enableTls12(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            if (Build.VERSION.SDK_INT in 16..21) {
                val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }.trustManagers
                val context = SSLContext.getInstance("TLSv1.2").apply { init(null, trustManagers, null) }
                builder.sslSocketFactory(Tls12SocketFactory(context.socketFactory), trustManagers[0] as X509TrustManager)
            }
            return builder
        }
    }
}
