/*
 * Validates and saves the port typed into the port-range dialog. Non-empty input that falls inside
 * the inclusive range held by lowerRange and upperRange shows a Snackbar, saves the port, closes
 * the dialog and, if the VPN is connected, offers a reconnect. Any other input puts an error on
 * the input layout and leaves the dialog open for correction.
 */
package app.di.base

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.gartedex.huawei.free.vpn.proxy.R
import kotlin.jvm.internal.Ref

class PortRangeSaveClickListener(
    private val portEditText: TextView?,
    private val lowerRange: Ref.IntRef,
    private val upperRange: Ref.IntRef,
    private val fragment: ProtocolSettingsFragment,
    private val dialog: DialogInterface,
    private val inputLayout: TextInputLayout?
) : View.OnClickListener {

    override fun onClick(clicked: View?) {
        if ((portEditText?.text.toString().length) ?: 0 > 0) {
            val inputPort = portEditText?.text.toString().toInt()
            // The bounds are read from the shared refs at click time and both are inclusive; with
            // lowerRange 10 and upperRange 20, the inputs 10 and 20 pass while 21 sets the error.
            if (inputPort in lowerRange.element..upperRange.element) {
                val view =
                    fragment.requireActivity().findViewById<View>(android.R.id.content) as View
                Snackbar.make(
                    view,
                    fragment.getString(
                        R.string.desc_set_up_port_range,
                        portEditText?.text.toString(),
                        fragment.viewModel.getCurrentProtocol()
                    ),
                    Snackbar.LENGTH_LONG
                ).show()

                fragment.savePort(
                    portEditText?.text.toString(),
                    null
                )

                dialog.dismiss()
                // The reconnect prompt gets the preference key of the current protocol and appears
                // only when the status string is exactly CONNECTED.
                if (fragment.viewModel.atom.getCurrentVpnStatus() == "CONNECTED") {
                    fragment.showReconnectDialog(
                        fragment.getPreferenceKeyForProtocol(
                            fragment.viewModel.getCurrentProtocol()
                        )
                    )
                }
            } else {
                inputLayout?.error =
                    fragment.getString(R.string.error_port_out_of_range)
            }
        } else {
            inputLayout?.error =
                fragment.getString(R.string.error_port_out_of_range)
        }
    }
}
