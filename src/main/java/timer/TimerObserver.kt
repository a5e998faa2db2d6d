package timer

import androidx.lifecycle.Observer
import com.gartedex.ui.dashboard.ui.home.HomeFragment

/** Restarts the home screen's connection timer from the base the view model posts; null stops it. */
class TimerObserver(private val fragment: HomeFragment) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        val timer = fragment.binding?.timer ?: return
        if (value == null) {
            timer.stop()
        } else {
            timer.base = value
            timer.start()
        }
    }
}
