package auth.dialogs

/**
 * The TV login screen's navigation argument: which screen sent the user there.
 */
data class FALoginArguments(val source: String)
