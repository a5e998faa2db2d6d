package user

/**
 * A rating of the session or the app: [rating] is the answer it starts with (the menu's store
 * rating is a positive one), [isDismissed] marks the home screen's bar (a rating event shows it
 * with its thumbs while connected and hides it otherwise; the answer hides it),
 * [isDesiredOutcome] asks whether the VPN did what was needed, and [feedback] names where it was
 * asked. A thumb up makes it positive.
 */
data class SessionRating(
    val rating: Boolean,
    var isDismissed: Boolean,
    var isDesiredOutcome: Boolean,
    val feedback: String
) {
    /** Starts as [rating]: a rating asked from the menu is a positive one until answered. */
    var isPositive = rating
    var isVisible = true
    var isRated = false
    /** Whether the session's server filter is kept for later connections. */
    var isIncluded = false

    fun setThumbsUp(thumbsUp: Boolean) {
        isPositive = thumbsUp
    }

    fun getFilterIncluded(): Boolean = isIncluded
}
