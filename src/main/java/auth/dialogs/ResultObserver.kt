/*
 * Routes three unrelated LiveData streams through one Observer class. Each public constructor
 * overload stores a fixed kind tag, and onChanged switches on that tag to cast both the target and
 * the emitted value to the types that overload implies. Kind 0 turns a device-authorization Result
 * into a shown code, a delayed background worker and a polling timer. Kind 1 toggles a
 * bottom-sheet loading indicator, and kind 2 fills a home-screen card from a location. An instance
 * must only observe a source emitting the matching value type, since the casts throw
 * ClassCastException otherwise.
 */
package auth.dialogs

import android.view.View
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.WorkManager
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.auth.token.ViewModelTimerTask
import bottomsheet.BottomSheetFragment
import com.gartedex.core.api.Result
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.model.DeviceAuthorizeResponse
import com.gartedex.core.util.ApiException
import com.gartedex.core.worker.DeviceAuthorizeWorker
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.faLogin.FALoginFragment
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import app.databinding.AbstractStatusBinding
import app.databinding.HomeBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import views.hide
import views.toggleVisibility as setShown
import views.setVisible

class ResultObserver private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * The overload picks the tag: 0 for the login fragment, 1 for the bottom sheet, 2 for the home
     * fragment; onChanged relies on this pairing for its casts.
     */
    constructor(fragment: FALoginFragment) : this(0, fragment)
    constructor(fragment: BottomSheetFragment) : this(1, fragment)
    constructor(fragment: HomeFragment) : this(2, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FALoginFragment
                val result = value as Result<*>?
                when (result) {
                    is Result.Loading -> {
                        // A null viewBinding makes this a no-op, so a Loading emitted after the
                        // view is destroyed is ignored.
                        fragment.viewBinding?.progressBar?.setVisible(true)
                    }

                    is Result.Success<*> -> {
                        // The progress bar is not hidden on success; the response instead feeds
                        // the code display, the worker and the timer below.
                        val response = result.data as DeviceAuthorizeResponse
                        fragment.showDeviceCode(response)
                        // Each Success enqueues a fresh request rather than unique work. It waits
                        // timeToExpire seconds and needs a connected network; for example, 600
                        // delays it at least ten minutes. On retry it backs off linearly from 30
                        // seconds.
                        WorkManager.getInstance(fragment.requireContext()).enqueue(
                            OneTimeWorkRequest.Builder(DeviceAuthorizeWorker::class.java)
                                .addTag("DEVICE_AUTHORIZE_WORKER_TAG")
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .setInitialDelay(response.timeToExpire(), TimeUnit.SECONDS)
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 30_000, TimeUnit.MILLISECONDS)
                                .build()
                        )
                        // The task first runs after 1 ms, then repeats every polling interval in
                        // milliseconds; an interval of 5 gives a period of 5000. Converting to
                        // Long before multiplying keeps large intervals from overflowing Int.
                        val model = fragment.viewModel
                        model.timer.schedule(
                            ViewModelTimerTask(model, response.deviceCode ?: ""),
                            1L,
                            response.getPollingInterval().toLong() * 1000
                        )
                    }

                    is Result.Error -> {
                        // An error hides the spinner, shows the message and logs it under the
                        // "login" event.
                        fragment.viewBinding?.progressBar?.setVisible(false)
                        FALoginFragment.showErrorDialog(fragment, result.exception.message)
                        // Only an ApiException carries a server error code; any other exception is
                        // logged with -1.
                        if (result.exception is ApiException) {
                            fragment.viewModel.logErrorEvent(
                                "login",
                                (result.exception as ApiException).errorCode,
                                result.exception.message ?: ""
                            )
                        } else {
                            fragment.viewModel.logErrorEvent(
                                "login",
                                -1,
                                result.exception.message ?: ""
                            )
                        }
                    }

                    else -> Unit
                }
            }

            // True also hides the previous-plan section with saveOff "0"; false only hides the
            // indicator and does not bring that section back.
            1 -> {
                val fragment = target as BottomSheetFragment
                val loading = value as Boolean
                if (loading) {
                    fragment.setPreviousPlanVisibility(isVisible = false, saveOff = "0")
                    fragment.binding.loadingIndicator.visibility =
                        View.VISIBLE
                } else {
                    fragment.binding.loadingIndicator.visibility =
                        View.GONE
                }
            }

            else -> {
                val fragment = target as HomeFragment
                // A null location hides the timer card and leaves the texts and icon untouched.
                val location = value as AtomBPC.Location?
                if (location != null) {
                    // The card and the label are shown only while disconnected, but the name and
                    // icon update in every state.
                    (fragment.binding as HomeBinding?)?.timerCard?.setShown(
                        fragment.viewModel.getConnectionState() == "DISCONNECTED"
                    )
                    (fragment.binding as HomeBinding?)?.dataText?.setVisible(
                        fragment.viewModel.getConnectionState() == "DISCONNECTED"
                    )
                    (fragment.binding as HomeBinding?)?.dataText?.text =
                        fragment.getString(R.string.recommended)
                    (fragment.binding as HomeBinding?)?.timeText?.text = location.displayName
                    (fragment.binding as HomeBinding?)?.timeText?.let { view ->
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            fragment.getIconResId(location.code.lowercase(Locale.ROOT))
                                ?: R.drawable.ic_rounded_us,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    (fragment.binding as HomeBinding?)?.timerCard?.hide()
                }
            }
        }
    }
}
