package app.onboarding;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.gartedex.ui.auth.login.LoginViewModel;
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;
import com.gartedex.ui.dashboard.DashboardActivity;

import de.blinkt.openvpn.R;

import app.dashboard.callbacks.CommentDialogClickListener;
import app.dashboard.callbacks.CommentDialogShowListener;
import app.dashboard.callbacks.DialogButtonListener;
import app.ui.base.BaseActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor sets kind, which picks the branch and how target is cast. The DashboardActivity
 * constructor sets kind 1, which is handled by default.
 */
public final class DialogButtonClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonClickListener(DashboardActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public DialogButtonClickListener(UserOnBoardingFragment userOnBoardingFragment) {
        this.kind = 0;
        this.target = userOnBoardingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                UserOnBoardingFragment fragment = (UserOnBoardingFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoginViewModel loginViewModel = fragment.getLoginViewModel();
                Objects.requireNonNull(loginViewModel);
                // The migration-success event is logged before authorization starts. The activity
                // must be a BaseActivity.
                loginViewModel.getAnalytics().trackUserLogout("login form", "fa migration succeed");
                ((BaseActivity)fragment.requireActivity()).startAuthorization();
                return;
            }
            default: {
                DashboardActivity activity = (DashboardActivity)this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Builds the feedback dialog with a comment field. The cancel label comes from the
                // de.blinkt.openvpn R class and every other resource from the app's R.
                AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                        .setView(com.gartedex.huawei.free.vpn.proxy.R.layout.comment_edit_text)
                        .setTitle(activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.rate_us))
                        .setMessage(activity.getString(com.gartedex.huawei.free.vpn.proxy.R.string.message_feedback))
                        .setPositiveButton(com.gartedex.huawei.free.vpn.proxy.R.string.submit, new CommentDialogClickListener(activity))
                        .setNegativeButton(R.string.cancel, new DialogButtonListener(activity)).create();
                // Set before show() so the listener fires for this showing.
                dialog.setOnShowListener(new CommentDialogShowListener(dialog));
                dialog.show();
                return;
            }
        }
    }
}
