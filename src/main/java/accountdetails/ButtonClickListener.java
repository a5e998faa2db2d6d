/*
 * Dispatches a view click to one of three behaviors, chosen by constructor. On account details, it
 * opens a logout confirmation dialog when the VPN is disconnected, and otherwise shows a snackbar
 * saying to disconnect first. On the update onboarding screen, it moves the pager to the page
 * returned by adjacentPageIndex(false). On the VPN permission screen, it asks the permission
 * manager for VPN permission. The owner is cast back to the type that matches kind.
 */
package accountdetails;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.ActivityUpdateOnBoardingBinding;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;

import de.blinkt.openvpn.R;

/**
 * Handle button click in AccountDetailsActivity, UpdateOnBoardingActivity, VpnPermissionActivity,
 */
public final class ButtonClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ButtonClickListener(AccountDetailsActivity activity) {
        kind = 0;
        this.owner = activity;
    }

    public ButtonClickListener(UpdateOnBoardingActivity activity) {
        kind = 1;
        this.owner = activity;
    }

    public ButtonClickListener(VpnPermissionActivity activity) {
        kind = 2;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AccountDetailsActivity activity = (AccountDetailsActivity) this.owner;
                if (activity.getViewModel().isDisconnected()) {
                    // The positive button hands control to ActionDialogClickListener kind 0, which
                    // runs the logout. The cancel button uses EmptyDialogListener, whose click
                    // does nothing.
                    new MaterialAlertDialogBuilder(activity).setMessage(activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.msg_logout)).setPositiveButton(activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.txt_logout), new ActionDialogClickListener(activity)).setNegativeButton(activity.getString(R.string.cancel), EmptyDialogListener.INSTANCE).create().show();
                } else {
                    // The clicked view itself anchors the snackbar, so it must not be null.
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    String message = activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.msg_disconnect_vpn_first);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.msg_disconnect_vpn_first)");
                    activity.showSnackbar(view, message);
                }
                return;
            }
            case 1: {
                UpdateOnBoardingActivity onBoardingActivity = ((UpdateOnBoardingActivity) this.owner);
                Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
                ActivityUpdateOnBoardingBinding binding = onBoardingActivity.binding;
                if (binding != null) {
                    // The second argument, true, makes the pager animate the page change.
                    binding.onBoardViewPager.setCurrentItem(onBoardingActivity.adjacentPageIndex(false), true);
                    return;
                }
                // A null binding throws UninitializedPropertyAccessException here instead of
                // moving the pager.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default:
            VpnPermissionActivity permissionActivity = (VpnPermissionActivity) this.owner;
            Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
            // The activity is passed as the context that requestVpnPermission works from.
            permissionActivity.getViewModel().getPermissionManager().requestVpnPermission(permissionActivity);
            return;
        }
    }
}
