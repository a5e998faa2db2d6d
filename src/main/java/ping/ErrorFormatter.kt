package ping

import java.net.InetAddress

/**
 * The pinger AtomBPC hands to the latency measurement: the time a host takes to answer, in
 * milliseconds, or -1 when it doesn't answer within the timeout or can't be resolved.
 */
class ErrorFormatter(private val timeoutMs: Int = 1000) {

    fun ping(host: String?): Int {
        if (host.isNullOrEmpty()) return -1
        return try {
            val start = System.nanoTime()
            if (InetAddress.getByName(host).isReachable(timeoutMs)) {
                maxOf(1L, (System.nanoTime() - start) / 1_000_000).toInt()
            } else -1
        } catch (e: Exception) {
            -1
        }
    }
}
