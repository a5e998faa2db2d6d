package com.lorrovia.sdk.android.common

/**
 * Builds a regular expression that matches exactly the decimal numbers from low to high, e.g.
 * "8-12" gives "8|9|1[0-2]" (no leading zeros).
 */
object NumericRangeRegexGenerator {

    fun rangeRegex(low: String, high: String): String {
        var from = low.trim().toLong()
        val to = high.trim().toLong()
        if (from > to) return "(?!)"
        val parts = ArrayList<String>()
        // Split [from, to] into blocks whose numbers share a prefix and end in full digit runs.
        while (from <= to) {
            var step = 1L
            while (from % (step * 10) == 0L && from + step * 10 - 1 <= to &&
                (from + step * 10 - 1).toString().length == from.toString().length) step *= 10
            val end = from + step - 1
            parts.add(pattern(from.toString(), end.toString()))
            from = end + 1
        }
        return parts.joinToString("|")
    }

    private fun pattern(start: String, end: String): String {
        val sb = StringBuilder()
        for (i in start.indices) {
            if (start[i] == end[i]) sb.append(start[i]) else sb.append("[${start[i]}-${end[i]}]")
        }
        return sb.toString()
    }
}
