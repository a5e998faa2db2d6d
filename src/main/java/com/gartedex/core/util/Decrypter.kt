/*
 * Exposes one decrypt function whose body lives in native code.
 */
package com.gartedex.core.util

object Decrypter {
    external fun decrypt(enc: IntArray, temp: IntArray, length: Int): String
}
