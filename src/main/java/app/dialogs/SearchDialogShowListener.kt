package app.dialogs

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.locations.ui.search.SearchFragment

class SearchDialogShowListener(
    private val alertDialog: AlertDialog,
    private val fragment: SearchFragment
): DialogInterface.OnShowListener {
    /*
    Brings the location request dialog back into its initial state when it is shown:
    clears the comment, sets the hint, disables the positive button and watches the input.
     */
    override fun onShow(dialog: DialogInterface?) {
        // Inside both scopes, findViewById resolves on the dialog and getString on the fragment.
        with(alertDialog) {
            with(fragment) {
                // The comment is cleared before the watcher is attached, so the new watcher does
                // not see the reset.
                val commentView = findViewById<TextView>(R.id.txt_comment)
                commentView?.apply {
                    // Reset the text to empty
                    this.text = ""
                }
                // Throws ClassCastException unless the shown dialog is an AppCompat AlertDialog.
                val dialogInterface = dialog as androidx.appcompat.app.AlertDialog
                dialogInterface.findViewById<TextInputLayout>(R.id.text_input_layout)
                    ?.apply {
                        this.hint = getString(R.string.hint_request_a_location)
                    }
                // The positive button starts disabled on every show.
                dialogInterface.getButton(AlertDialog.BUTTON_POSITIVE)
                    .isEnabled = false
                commentView?.apply {
                    this.addTextChangedListener(
                        DialogInputWatcher(
                            this,
                            dialogInterface
                        )
                    )
                }
            }
        }
    }
}
