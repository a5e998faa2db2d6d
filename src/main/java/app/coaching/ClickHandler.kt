/*
 * Routes a click to one of three screens, chosen by which constructor built the listener. Each
 * constructor stores a kind code next to its screen, and onClick switches on that code to cast the
 * screen back and call it. Kind 0 sends the onboarding activity on to the dashboard, and kind 1
 * hands the click to the home fragment. Any other kind opens a dialog that offers the troubleshoot
 * view model's error codes in a number picker.
 */
package app.coaching

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import app.dashboard.listeners.RatingOrErrorClickListener
import app.dialog.DismissOnClickListener
import app.troubleshoot.TroubleshootFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ClickHandler : View.OnClickListener {

    // Which of the constructors built this listener
    val kind: Int
    /**
     * Typed as Any so one field serves all three constructors; onClick recovers the real type from
     * kind.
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

    constructor(fragment: TroubleshootFragment) {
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
                // Only the TroubleshootFragment constructor sets kind to 2, so this cast matches for
                // listeners built here.
                val fragment = target as TroubleshootFragment
                // If the fragment has no context, the click does nothing and no dialog is shown.
                val context = fragment.context
                if (context != null) {
                    val dialogView = LayoutInflater.from(fragment.activity)
                        .inflate(R.layout.dialog_number_picker, null)
                    val picker = dialogView.rootView.findViewById<NumberPicker>(R.id.numberPicker)
                    val list = ArrayList<String>()
                    for (error in fragment.viewModel.errorList) {
                        list.add(error.errorCode.toString())
                    }
                    // The codes are sorted as strings, not numbers, so codes 9, 10 and 100 appear
                    // as 10, 100, 9.
                    list.sort()
                    picker.minValue = 0
                    // The picker's values 0 to size-1 are indexes into the sorted list, which also
                    // supplies the labels shown for them.
                    picker.maxValue = list.size - 1
                    picker.displayedValues = list.toTypedArray()
                    // The select button receives the fragment and the picker, and cancel only
                    // dismisses the dialog.
                    MaterialAlertDialogBuilder(context).setTitle(R.string.select_error_code).setView(dialogView)
                        .setPositiveButton(de.blinkt.openvpn.R.string.select, RatingOrErrorClickListener(fragment, picker))
                        .setNegativeButton(de.blinkt.openvpn.R.string.cancel, DismissOnClickListener.instance).create().show()
                }
            }
        }
    }
}
