/*
 * Once the comment dialog appears, disables its positive button and attaches a
 * ButtonEnablingWatcher to the comment field, so later edits to that field reach the watcher.
 */
package app.dashboard.callbacks

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gartedex.huawei.free.vpn.proxy.R

class CommentDialogShowListener(val alertDialog: AlertDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        (di as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        val textView = alertDialog.findViewById<TextView>(R.id.txt_comment)
        textView?.addTextChangedListener(ButtonEnablingWatcher(textView, alertDialog))
    }
}
