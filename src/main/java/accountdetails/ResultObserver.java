/*
 * Observes LiveData values for two screens, chosen by constructor. For account details, it follows
 * a switch account request: Loading turns loading on, Error turns it off and shows the message,
 * and Success turns it off and opens a dialog listing the VPN accounts with OK disabled. For the
 * home screen, it receives a grace period flag; when the flag is true and the grace period is not
 * yet marked visible, it posts an ActionRunnable to run 200 ms later.
 */
package accountdetails;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import adapters.VpnAccountAdapter;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import api.response.UserResponse;

import com.gartedex.core.api.Result;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import tasks.ActionRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class ResultObserver implements Observer {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                AccountDetailsActivity activity = (AccountDetailsActivity) this.owner;
                // A result that is none of Loading, Success or Error, including null, matches no
                // branch and is ignored.
                Result result = (Result) value;
                if (result instanceof Result.Loading) {
                    activity.setLoading(true);
                } else if (result instanceof Result.Success) {
                    activity.setLoading(false);
                    LoggedInUser user = activity.getViewModel().getUser();
                    // With no logged-in user, no dialog appears, even though loading has already
                    // been turned off.
                    if (user != null) {
                        List list = (List) ((Result.Success) result).getData();
                        Ref.ObjectRef dialogRef = new Ref.ObjectRef<>();
                        Ref.ObjectRef vpnAccountRef = new Ref.ObjectRef<>();
                        // The accounts are copied into a new list that the adapter, the item
                        // listener and the index lookup all share. Checked flags changed by clicks
                        // are therefore seen by each of them.
                        ArrayList accounts = new ArrayList<UserResponse.VpnAccount>(list);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_list, null);
                        ListView listView = (ListView) dialogView.findViewById(R.id.lisView);
                        VpnAccountAdapter adapter = new VpnAccountAdapter(activity, accounts);
                        listView.setAdapter(adapter);
                        // first account already marked as checked, or null if there is none
                        Iterator iterator = accounts.iterator();
                        Object checked;
                        do {
                            if (!iterator.hasNext()) {
                                checked = null;
                                break;
                            }
                            checked = iterator.next();
                        } while (!((UserResponse.VpnAccount) checked).getChecked());
                        // Example: if the second of three accounts is checked, the index is 1; if
                        // none is checked, checked is null and indexOf gives -1. The value is
                        // stored on the activity, where the item listener reads and updates it,
                        // and is also passed as the fixed starting index.
                        int indexOf = activity.selectedAccountIndex = accounts.indexOf(checked);
                        // The listeners get the holders before they are filled. They read them
                        // only at click time, after dialogRef.element is set below.
                        listView.setOnItemClickListener(new VpnAccountItemClickListener(vpnAccountRef, accounts, activity, dialogRef, indexOf, adapter));
                        // OK hands the user and the account holder to DialogConfirmListener, which
                        // reads the picked account only when clicked.
                        Dialog dialog = new MaterialAlertDialogBuilder(activity).setTitle(activity.getString(R.string.title_switch_account)).setView(dialogView).setPositiveButton(activity.getString(R.string.ok), new DialogConfirmListener(activity, vpnAccountRef, user)).create();
                        dialogRef.element = dialog;
                        dialog.show();
                        Object shownDialog = dialogRef.element;
                        if (shownDialog != null) {
                            ((AlertDialog) shownDialog).getButton(-1).setEnabled(false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog");
                            throw null;
                        }
                    }
                } else if (result instanceof Result.Error) {
                    activity.setLoading(false);
                    activity.showSwitchError(((Result.Error) result).getException().getMessage());
                }
                return;
            default:
            HomeFragment fragment = (HomeFragment) this.owner;
            Boolean gracePeriod = (Boolean) value;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A null value fails this check with NullPointerException before the flag is unboxed.
            Intrinsics.checkNotNullExpressionValue(gracePeriod, "gracePeriod");
            if (gracePeriod && !fragment.getViewModel().persistenceStorage.isGracePeriodVisible()) {
                // The no-argument Handler posts to the looper of the current thread.
                new Handler().postDelayed(new ActionRunnable(fragment), 200L);
            }
            return;
        }
    }

    public ResultObserver(AccountDetailsActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    public ResultObserver(HomeFragment fragment) {
        this.kind = 1;
        this.owner = fragment;
    }
}
