package api.response

/**
 * One row of the account details list: a label with its value, and an optional action button
 * (its text and the action name its click hands on).
 */
data class LocationItem(
    val label: String,
    val value: String?,
    val isEndText: Boolean = false,
    val endItemText: String = "",
    val endItemName: String = "",
    val isCanceledItem: Boolean = false,
    val isLocationItem: Boolean = false,
    val isOpen: Boolean = false,
    val isExpiryItem: Boolean = false,
    val isEmphasizedText: Boolean = false,
    val status: String? = null,
    val gracePeriod: Int = 0,
    val daysRemaining: Int = 0,
    val isMoreItem: Boolean = false
) {
    /** The action button's text, as the row binds it. */
    fun getTitle() = endItemText

    /** The action button shows only for a row with an action. */
    fun isFavorite() = isMoreItem

    /** The warning icon marks an emphasized (expired) value. */
    fun hasFlag() = isEmphasizedText

    fun getAction() = endItemName

    /** A tap on the card acts like the action button while the row has one. */
    fun isEnabled() = isMoreItem
}
