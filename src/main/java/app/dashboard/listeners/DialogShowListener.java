/*
 * Colors the negative button of a home-screen alert dialog once the dialog is shown, using a color
 * resource from the fragment.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final HomeFragment fragment;

    public DialogShowListener(AlertDialog alertDialog, HomeFragment homeFragment) {
        this.dialog = alertDialog;
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // -2 is DialogInterface.BUTTON_NEGATIVE. AlertDialog creates its buttons only when the
        // dialog is shown, so this lookup is placed in onShow and not before show().
        alertDialog.getButton(-2).setTextColor(homeFragment.getResources().getColor(R.color.no_thanks_proxy_popup));
    }
}
