/*
 * Sets up the port-entry dialog after it appears. The text field is limited to one line of at most
 * six characters using the numeric keyboard, and is prefilled with the port saved for the current
 * protocol. The input layout's hint shows the protocol's allowed range, and a PortRangeTextWatcher
 * receives that layout. The positive button's default handler is replaced by a
 * PortRangeSaveClickListener that shares the same range refs, so the dialog closes only when that
 * listener dismisses it.
 */
package app.di.base

import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.gartedex.huawei.free.vpn.proxy.R
import kotlin.jvm.internal.Ref

class PortRangeDialogShowListener(
    private val alertDialog: AlertDialog,
    private val fragment: ProtocolSettingsFragment,
    private val lowerRange: Ref.IntRef,
    private val upperRange: Ref.IntRef
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {

        val portEditText = alertDialog.findViewById<TextView>(R.id.txt_comment)

        portEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        portEditText?.maxLines = 1
        portEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6)) // at most 6 characters

        if (portEditText != null) {
            val savedPort =
                fragment.viewModel.settings.getMultiportPort(fragment.viewModel.getCurrentProtocol())
            portEditText.text = savedPort ?: ""
        }
        // The button and input layout are looked up on the shown dialog because
        // AlertDialog.getButton returns null until the dialog has been shown.
        val shownDialog = dialog as AlertDialog
        val inputLayout = shownDialog.findViewById<TextInputLayout>(R.id.text_input_layout)
        inputLayout?.hint = fragment.getString(R.string.txt_port_range, fragment.viewModel.getMultiportRange())
        portEditText?.addTextChangedListener(PortRangeTextWatcher(inputLayout))
        val positiveButton =
            shownDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setOnClickListener(
            PortRangeSaveClickListener(
                portEditText,
                lowerRange,
                upperRange,
                fragment,
                dialog,
                inputLayout
            )
        )
    }
}
