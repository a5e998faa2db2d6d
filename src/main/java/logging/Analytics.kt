package logging

import android.util.Log

/**
 * The app's debug log: one line per call, tagged with the optional second text.
 */
object Analytics {

    @JvmStatic
    @JvmOverloads
    fun log(message: String, tag: String? = null) {
        Log.d("Analytics", if (tag == null) message else "$message: $tag")
    }

    /** The form the Java callers use, with the defaults mask of the optional tag; the mask is not read. */
    @JvmStatic
    fun log(message: String, tag: String?, mask: Int) = log(message, tag)
}
