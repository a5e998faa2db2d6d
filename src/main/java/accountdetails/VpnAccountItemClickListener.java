/*
 * Handles a row click in the switch account list, for the account details and connection screens,
 * with the same steps in each. The clicked account becomes the element of the shared holder and is
 * marked checked, the row previously checked is unchecked, and the owner's selectedAccountIndex
 * moves to the click. The dialog's OK button is enabled only when the click differs from the row
 * checked when the dialog opened. The list, holders and adapter are shared with the code that
 * built the dialog, so changes made here are seen there.
 */
package accountdetails;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import adapters.VpnAccountAdapter;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import api.response.UserResponse;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;

import java.util.ArrayList;

import app.connect.ConnectionFragment;


public final class VpnAccountItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * Holder for the picked account, shared with the dialog's OK handler and overwritten on every
     * click.
     */
    public final Ref.ObjectRef vpnAccount;
    /**
     * The list backing the adapter; checked flags are changed on its elements.
     */
    public final ArrayList vpnAccounts;
    public final Object owner;
    /**
     * Holder for the dialog, filled after this listener is created. A click before it is set
     * throws UninitializedPropertyAccessException.
     */
    public final Ref.ObjectRef dialog;
    /**
     * Index of the row checked when the dialog opened, or -1 if none. It stays fixed, unlike the
     * owner's selectedAccountIndex, which follows every click.
     */
    public final int selectedIndex;
    public final VpnAccountAdapter adapter;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                Ref.ObjectRef vpnAccount = this.vpnAccount;
                ArrayList vpnAccounts = this.vpnAccounts;
                AccountDetailsActivity owner = (AccountDetailsActivity) this.owner;
                Ref.ObjectRef dialog = this.dialog;
                int selectedIndex = this.selectedIndex;
                VpnAccountAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(vpnAccount, "$vpnAccount");
                Intrinsics.checkNotNullParameter(vpnAccounts, "$vpnAccounts");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(adapter, "$vpnAccountsAdapter");
                Object selected = vpnAccounts.get(position);
                Intrinsics.checkNotNullExpressionValue(selected, "vpnAccounts[position]");
                vpnAccount.element = selected;
                ((UserResponse.VpnAccount) selected).setChecked(true);
                Object checkedAccount = vpnAccount.element;
                if (checkedAccount == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpnAccount");
                    throw null;
                }
                vpnAccounts.set(position, (UserResponse.VpnAccount) checkedAccount);
                int previousIndex = owner.selectedAccountIndex;
                // Example: with the previous index 0 and a click on row 2, row 0 is unchecked and
                // the index becomes 2. Clicking the row already checked, or having no previous row
                // (-1), unchecks nothing.
                if (previousIndex > -1 && previousIndex != position) {
                    UserResponse.VpnAccount previousAccount = (UserResponse.VpnAccount) vpnAccounts.get(previousIndex);
                    previousAccount.setChecked(false);
                    vpnAccounts.set(owner.selectedAccountIndex, previousAccount);
                }
                owner.selectedAccountIndex = position;
                Object dialogObject = dialog.element;
                if (dialogObject == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                ((AlertDialog) dialogObject).getButton(-1).setEnabled(selectedIndex != position);
                // The list is handed back to the adapter and every row is redrawn, so the
                // checkmarks follow the new flags.
                adapter.accounts = vpnAccounts;
                adapter.notifyDataSetChanged();
                return;
            }
            default: 
            Ref.ObjectRef vpnAccount = this.vpnAccount;
            ArrayList vpnAccounts = this.vpnAccounts;
            ConnectionFragment owner = (ConnectionFragment) this.owner;
            Ref.ObjectRef dialog = this.dialog;
            int selectedIndex = this.selectedIndex;
            VpnAccountAdapter adapter = this.adapter;
            Intrinsics.checkNotNullParameter(vpnAccount, "$vpnAccount");
            Intrinsics.checkNotNullParameter(vpnAccounts, "$vpnAccounts");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Intrinsics.checkNotNullParameter(adapter, "$vpnAccountsAdapter");
            Object selected = vpnAccounts.get(position);
            Intrinsics.checkNotNullExpressionValue(selected, "vpnAccounts[position]");
            vpnAccount.element = selected;
            ((UserResponse.VpnAccount) selected).setChecked(true);
            Object checkedAccount = vpnAccount.element;
            if (checkedAccount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vpnAccount");
                throw null;
            }
            vpnAccounts.set(position, (UserResponse.VpnAccount) checkedAccount);
            int previousIndex = owner.selectedAccountIndex;
            boolean enabled = false;
            // Same unchecking rule as the account details branch, using the fragment's own
            // selectedAccountIndex.
            if (previousIndex > -1 && previousIndex != position) {
                UserResponse.VpnAccount previousAccount = (UserResponse.VpnAccount) vpnAccounts.get(previousIndex);
                previousAccount.setChecked(false);
                vpnAccounts.set(owner.selectedAccountIndex, previousAccount);
            }
            owner.selectedAccountIndex = position;
            Object dialogObject = dialog.element;
            if (dialogObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            AlertDialog alertDialog = (AlertDialog) dialogObject;
            // OK is enabled only when the click differs from the starting row; a starting index of
            // -1 makes every click enable it.
            if (selectedIndex != position) {
                enabled = true;
            }
            alertDialog.getButton(-1).setEnabled(enabled);
            adapter.accounts = vpnAccounts;
            adapter.notifyDataSetChanged();
            return;
        }
    }
    public VpnAccountItemClickListener(Ref.ObjectRef vpnAccount, ArrayList vpnAccounts, AccountDetailsActivity owner, Ref.ObjectRef dialog, int selectedIndex, VpnAccountAdapter adapter) {
        kind = 0;
        this.vpnAccount = vpnAccount;
        this.vpnAccounts = vpnAccounts;
        this.owner = owner;
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
        this.adapter = adapter;
    }

    public VpnAccountItemClickListener(Ref.ObjectRef vpnAccount, ArrayList vpnAccounts, ConnectionFragment owner, Ref.ObjectRef dialog, int selectedIndex, VpnAccountAdapter adapter) {
        kind = 1;
        this.vpnAccount = vpnAccount;
        this.vpnAccounts = vpnAccounts;
        this.owner = owner;
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
        this.adapter = adapter;
    }
}
