/*
 * Formats a byte count as a two-decimal string in the largest 1024-based unit whose value exceeds
 * one.
 */
package com.gartedex.proxy.core

import java.text.DecimalFormat

object Conversions {
    fun bytesToReadable(sizeInBytes: Long): String {
        val k = sizeInBytes.toDouble() / 1024.0
        val m: Double = k / 1024.0
        val g: Double = m / 1024.0
        val t: Double = g / 1024.0

        val dec = DecimalFormat("0.00")
        // The strict > keeps exactly 1024 bytes as "1024.00 B", while 1536 bytes gives k = 1.5 and
        // "1.50 KB".
        return if (t > 1) {
            "${dec.format(t)} TB"
        } else if (g > 1) {
            "${dec.format(g)} GB"
        } else if (m > 1) {
            "${dec.format(m)} MB"
        } else if (k > 1) {
            "${dec.format(k)} KB"
        } else {
            "${dec.format(sizeInBytes)} B"
        }
    }
}
