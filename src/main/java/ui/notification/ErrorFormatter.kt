package ui.notification

import recycler.emptyview.NotificationAdapter

/** Redraws the rows once, so that an empty list shows its empty view. */
class ErrorFormatter(private val adapter: NotificationAdapter) : Runnable {
    override fun run() {
        adapter.notifyDataSetChanged()
    }
}
