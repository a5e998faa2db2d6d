package accountdetails;

import android.view.View;

import app.databinding.UpdateOnBoardingBinding;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.auth.useronboarding.update.UpdateOnBoardingActivity;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;

import de.blinkt.openvpn.R;

/**
 * Handle button click in AccountDetailsActivity, UpdateOnBoardingActivity, VpnPermissionActivity,
 */
public final class ButtonClickListener implements android.view.View.OnClickListener {
    /**
     * kind is 0 for AccountDetailsActivity, 1 for UpdateOnBoardingActivity and 2 for
     * VpnPermissionActivity. It is set only by the constructors.
     */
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
                int requestCode = AccountDetailsActivity.REQUEST_CODE;
                // The logout confirmation opens only while the VPN is disconnected. Otherwise a
                // message asking to disconnect first is shown, anchored to the clicked view.
                // Confirming the dialog checks the VPN status again in ActionDialogClickListener.
                if (activity.getViewModel().isDisconnected()) {
                    new k9.b_2(activity).c(activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.msg_logout)).j(activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.txt_logout), new ActionDialogClickListener(activity)).f(activity.getString(R.string.cancel), EmptyDialogListener.INSTANCE).create().show();
                } else {
                    wl.i_2.d(view, "it");
                    String message = activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.msg_disconnect_vpn_first);
                    wl.i_2.d(message, "getString(R.string.msg_disconnect_vpn_first)");
                    activity.showMessage(view, message);
                }
                return;
            }
            case 1: {
                UpdateOnBoardingActivity onBoardingActivity = ((UpdateOnBoardingActivity) this.owner);
                int defaultFlag = UpdateOnBoardingActivity.DEFAULT_FLAG;
                wl.i_2.e(onBoardingActivity, "this$0");
                UpdateOnBoardingBinding binding = onBoardingActivity.binding;
                if (binding != null) {
                    // Moves the pager to adjacentPageIndex(false). A null binding throws
                    // NullPointerException.
                    binding.viewPager.d(onBoardingActivity.adjacentPageIndex(false), true);
                    return;
                }
                wl.i_2.l("binding");
                throw null;
            }
            default:
            VpnPermissionActivity permissionActivity = (VpnPermissionActivity) this.owner;
            int requestCode = VpnPermissionActivity.REQUEST_CODE;
            wl.i_2.e(permissionActivity, "this$0");
            // Starts the permission request directly, with no dialog in between.
            permissionActivity.requestPermission();
            return;
        }
    }
}
