package app.notification2

/** The layouts of a notification centre row and of the empty list, and the views of the row. */
interface NotificationLayoutIds {
    val layoutId: Int
    val emptyStateLayout: Int
    val titleId: Int
    val subtitleId: Int
    val iconId: Int
    val backgroundLayoutId: Int
    val closeButtonId: Int
    val primaryButtonId: Int
    val secondaryButtonId: Int
}
