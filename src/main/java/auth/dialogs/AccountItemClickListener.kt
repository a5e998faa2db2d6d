package auth.dialogs

import adapters.VpnAccountAdapter
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import api.response.UserResponse
import com.gartedex.ui.auth.faLogin.FALoginFragment
import kotlin.jvm.internal.Ref

/**
 * The TV login's account list: the tapped account becomes the only checked one and the chosen
 * account, and OK is enabled once one is chosen.
 */
class AccountItemClickListener(
    private val selectedAccount: Ref.ObjectRef<UserResponse.VpnAccount>,
    private val accounts: ArrayList<UserResponse.VpnAccount>,
    private val fragment: FALoginFragment,
    private val dialog: Ref.ObjectRef<AlertDialog>,
    private val adapter: VpnAccountAdapter
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        accounts.forEachIndexed { index, account -> account.setChecked(index == position) }
        selectedAccount.element = accounts[position]
        dialog.element.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
        adapter.notifyDataSetChanged()
    }
}
