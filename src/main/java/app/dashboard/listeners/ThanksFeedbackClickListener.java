package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.ext.FragmentExt;

/**
 * Confirms feedback with a localized thanks snackbar. This listener sends nothing itself; it only
 * informs the user.
 */
public final class ThanksFeedbackClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public ThanksFeedbackClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeFragment homeFragment = this.fragment;
        int i2 = HomeFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        String string = homeFragment.getString(R.string.thanks_feedback);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.thanks_feedback)");
        FragmentExt.showSnackbar(homeFragment, string, null, null, 6, null);
    }
}
