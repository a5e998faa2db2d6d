package app.onboarding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import java.util.ArrayList;

import adapters.VpnAccountAdapter;

import api.response.UserResponse.VpnAccount;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Single-choice handling for the VPN account list. At most one account stays checked, its position
 * is kept on the fragment, and the positive button is enabled once a row is chosen.
 */
public final class VpnAccountItemClickListener
implements AdapterView.OnItemClickListener {
    public final Ref.ObjectRef<VpnAccount> selectedAccount;
    public final ArrayList<VpnAccount> vpnAccounts;
    public final UserOnBoardingFragment fragment;
    public final Ref.ObjectRef<AlertDialog> dialog;
    public final VpnAccountAdapter adapter;

    public VpnAccountItemClickListener(Ref.ObjectRef<VpnAccount> selectedAccount, ArrayList<VpnAccount> vpnAccounts, UserOnBoardingFragment fragment, Ref.ObjectRef<AlertDialog> dialog, VpnAccountAdapter adapter) {
        this.selectedAccount = selectedAccount;
        this.vpnAccounts = vpnAccounts;
        this.fragment = fragment;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Ref.ObjectRef<VpnAccount> vpnAccount = this.selectedAccount;
        ArrayList<VpnAccount> vpnAccounts = this.vpnAccounts;
        UserOnBoardingFragment fragment = this.fragment;
        Ref.ObjectRef<AlertDialog> dialog = this.dialog;
        VpnAccountAdapter vpnAccountsAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(vpnAccount, "$vpnAccount");
        Intrinsics.checkNotNullParameter(vpnAccounts, "$vpnAccounts");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(vpnAccountsAdapter, "$vpnAccountsAdapter");
        // position indexes vpnAccounts directly, so the adapter must show rows in the same order
        // as this list.
        VpnAccount account = vpnAccounts.get(position);
        Intrinsics.checkNotNullExpressionValue(account, "vpnAccounts[position]");
        vpnAccount.element = account;
        account.setChecked(true);
        VpnAccount selected = vpnAccount.element;
        // element was assigned just above, so this branch is not reached here.
        if (selected == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpnAccount");
            throw null;
        }
        vpnAccounts.set(position, selected);
        // Uncheck the previously selected account
        int previousPosition = fragment.getSelectedPosition();
        // -1 means nothing was chosen before. Clicking the row that is already checked leaves it
        // checked.
        if (previousPosition > -1 && previousPosition != position) {
            VpnAccount previous = vpnAccounts.get(previousPosition);
            previous.setChecked(false);
            vpnAccounts.set(fragment.getSelectedPosition(), previous);
        }
        // Updated only after the uncheck above, which needs the old position.
        fragment.setSelectedPosition(position);
        AlertDialog shownDialog = dialog.element;
        if (shownDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        // The positive button is enabled on every selection.
        shownDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        // The whole list is passed so both changed rows are redrawn.
        vpnAccountsAdapter.notifyDataSetChanged();
    }
}
