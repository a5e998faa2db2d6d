/*
 * Dialog button listener that thanks the user for feedback with a long Snackbar on the home
 * fragment's view.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import com.google.android.material.snackbar.Snackbar;

public final class ThanksFeedbackClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public ThanksFeedbackClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Fragment.getString needs an attached fragment and throws IllegalStateException
        // otherwise, before the view check below is reached.
        String message = homeFragment.getString(R.string.thanks_feedback);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.thanks_feedback)");
        // No view (the fragment is gone) shows nothing. 0 is Snackbar.LENGTH_LONG.
        if (homeFragment.getView() != null) {
            Snackbar.make(homeFragment.getView(), message, 0).show();
        }
    }
}
