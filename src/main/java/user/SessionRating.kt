package user

/**
 * The session-rating card of the home screen: asked in a session (rating) or from a screen
 * (feedback names it), then dismissed or answered with a thumb up (positive) or down.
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
