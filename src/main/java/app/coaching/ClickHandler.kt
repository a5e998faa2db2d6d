package app.coaching

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import app.dashboard.listeners.RatingOrErrorClickListener
import errorcode.CancelListener
import errorcode.ErrorCodeFragment
import k9.b_2
import kl.n_2

/**
 * One click listener shared by three screens. The constructor used fixes kind, and onClick casts
 * target to the matching type.
 */
class ClickHandler : View.OnClickListener {

    // Which of the constructors built this listener
    val kind: Int
    /**
     * This holds the constructor argument, and its type always matches kind.
     */
    val target: Any

    constructor(activity: UpdateOnBoardingActivity) {
        kind = 0
        target = activity
    }

    constructor(fragment: HomeFragment) {
        kind = 1
        target = fragment
    }

    constructor(fragment: ErrorCodeFragment) {
        kind = 2
        target = fragment
    }

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                (target as UpdateOnBoardingActivity).navigateToDashboard()
            }
            1 -> {
                (target as HomeFragment).handleButtonClick()
            }
            else -> {
                // Only the ErrorCodeFragment constructor sets kind to 2, so this cast matches for
                // listeners built here.
                val fragment = target as ErrorCodeFragment
                val context = fragment.context
                // When the fragment has no context, the click does nothing.
                if (context != null) {
                    val dialogView = LayoutInflater.from(fragment.activity)
                        .inflate(R.layout.dialog_number_picker, null)
                    val picker = dialogView.rootView.findViewById<NumberPicker>(R.id.numberPicker)
                    val list = ArrayList<String>()
                    for (error in fragment.viewModel.errors) {
                        list.add(error.errorCode.toString())
                    }
                    n_2.t(list)
                    // Picker indexes line up with list positions. For example, with three errors
                    // the range is 0 to 2, and each index displays that error's code as text.
                    picker.minValue = 0
                    picker.maxValue = list.size - 1
                    picker.displayedValues = list.toTypedArray()
                    // The same picker instance is passed to the select button's listener.
                    b_2(context).l(R.string.select_error_code).o(dialogView)
                        .i(de.blinkt.openvpn.R.string.select, RatingOrErrorClickListener(fragment, picker))
                        .e(de.blinkt.openvpn.R.string.cancel, CancelListener).create().show()
                }
            }
        }
    }
}
