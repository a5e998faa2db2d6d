package tasks

import com.gartedex.ui.dashboard.ui.home.HomeFragment

/** Counts the session's download and upload figures up on the connection details header. */
class ConnectionInfoTask(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        val details = fragment.binding?.serverSelector ?: return
        fragment.animateCounter(details.downloadText, fragment.viewModel.connectionInfo.downloadValue)
        fragment.animateCounter(details.uploadText, fragment.viewModel.connectionInfo.uploadValue)
    }
}
