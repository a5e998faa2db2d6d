/*
 * Dispatches a dialog button click to one of three behaviors, chosen by the constructor that built
 * the listener. Kind 0 logs the user out from the account details screen. Kind 1 opens a QR code
 * screen for the live chat link from the in-app purchase screen. Any other kind opens the system
 * VPN settings from the VPN permission screen. The owner field is cast back to the matching screen
 * type in each branch, so kind and owner must be set together, as every constructor does.
 */
package accountdetails;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.background.ShareLinkHelper;
import app.databinding.AccountDetailsBaseBinding;

import com.google.android.material.button.MaterialButton;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.accountdetails.AccountDetailsViewModel;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;
import com.gartedex.ui.qr.QRCodeActivity;

import java.util.Objects;

public final class ActionDialogClickListener implements android.content.DialogInterface.OnClickListener {
        /**
         * Branch selector: 0 for the account details logout, 1 for the purchase screen's live chat
         * QR code, and 2 or any other value for VPN settings.
         */
        public final int kind;
        /**
         * The screen the click acts on. Its real type depends on kind, so a mismatched pair would
         * throw ClassCastException in onClick.
         */
        public final Object owner;

        @Override
        public final void onClick(DialogInterface di, int i) {
            int kind = this.kind;
            // Stays false unless the logged-out case or the disconnected-VPN case below allows
            // logout. If it stays false and the logout button exists, a snackbar is shown instead.
            boolean canLogout = false;
            switch (kind) {
                case 0: {
                    AccountDetailsActivity activity = (AccountDetailsActivity) this.owner;
                    AccountDetailsBaseBinding binding = activity.binding;
                    if (binding != null) {
                        // The logout button serves only as the anchor for the refusal snackbar. If
                        // it is null, a refused logout shows nothing.
                        MaterialButton materialButton = binding.logout;
                        // Loading shows only when the VPN is disconnected, and before the logout
                        // checks below.
                        if (activity.getViewModel().isDisconnected()) {
                            activity.setLoading(true);
                        }
                        AccountDetailsViewModel model = activity.getViewModel();
                        // Worked cases: a logged-out user gets canLogout true at once; a logged-in
                        // user with status "DISCONNECTED" gets the disconnect call and true; a
                        // logged-in user with any other status stays false.
                        if (model.isLoggedIn()) {
                            // a logged-in user may only log out while the VPN is disconnected
                            if (Intrinsics.areEqual(model.getAtom().getCurrentVpnStatus(), "DISCONNECTED")) {
                                model.disconnectVpn();
                                canLogout = true;
                            }
                        } else {
                            canLogout = true;
                        }
                        // These steps run in order: the logout itself, the
                        // "action_update_firestore_path" broadcast, cancelling notification 10003,
                        // then the "profile" logout event. The id must match the one used when
                        // that notification was posted.
                        if (canLogout) {
                            activity.startAuthorization();
                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
                            Intent intent = new Intent();
                            intent.setAction("action_update_firestore_path");
                            broadcastManager.sendBroadcast(intent);
                            activity.getViewModel().getNotificationHelper().notificationManager.cancel(10003);
                            AccountDetailsViewModel viewModel = activity.getViewModel();
                            Objects.requireNonNull(viewModel);
                            viewModel.getAnalytics().trackUserLogout("profile", "profile");
                        } else if (materialButton != null) {
                            String message = activity.getString(R.string.msg_disconnect_vpn_first);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.msg_disconnect_vpn_first)");
                            activity.showSnackbar(materialButton, message);
                        }
                        // Returning here means the code below runs only when binding was never
                        // set.
                        return;
                    }
                    // A null binding throws UninitializedPropertyAccessException here, so the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                case 1: {
                    Fragment fragment = (InAppPurchaseFragment) this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached, so this branch needs a live host activity to start QRCodeActivity
                    // from.
                    Context context = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
                    Bundle bundle = new Bundle();
                    // The same link, built from the url_app_link format with the "livechat" slug,
                    // goes into two extras: the raw link under "data" and a bar code image URL
                    // under "barCodeUrl".
                    bundle.putString("data", context.getString(R.string.url_app_link, "livechat"));
                    String liveChatUrl = context.getString(R.string.url_app_link, "livechat");
                    Intrinsics.checkNotNullExpressionValue(liveChatUrl, "context.getString(R.stri…app_link, SLUG_LIVE_CHAT)");
                    bundle.putString("barCodeUrl", ShareLinkHelper.getBarCodeUrl(context, liveChatUrl));
                    Intent qrIntent = new Intent(context, QRCodeActivity.class);
                    qrIntent.putExtras(bundle);
                    context.startActivity(qrIntent);
                    return;
                }
                default: {
                    Activity permissionActivity = (VpnPermissionActivity) this.owner;
                    Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
                    try {
                        // Opens the system VPN settings screen by its action string.
                        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                        Intent settingsIntent = new Intent("android.net.vpn.SETTINGS");
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        permissionActivity.startActivity(settingsIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        String message = permissionActivity.getString(R.string.unsupported_vpn_configuration);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.unsupported_vpn_configuration)");
                        Toast.makeText(permissionActivity, message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
        }

    public ActionDialogClickListener(AccountDetailsActivity activity) {
        kind = 0;
        this.owner = activity;}

    public ActionDialogClickListener(InAppPurchaseFragment fragment) {
        kind = 1;
        this.owner = fragment;
    }

    public ActionDialogClickListener(VpnPermissionActivity activity) {
        kind = 2;
        this.owner = activity;
    }

}
