package extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * The colour a theme attribute resolves to in this context's theme.
 */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * True when one of the deep link's path segments is exactly this one.
 */
fun containsSegment(segments: List<String>, segment: String): Boolean = segments.contains(segment)
