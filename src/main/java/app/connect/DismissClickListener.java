/*
 * On click, logs a user logout with the stored via and reason through the view model's analytics,
 * then starts authorization from the fragment's host activity.
 */
package app.connect;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final ConnectionViewModel viewModel;
    public final String via;
    public final String reason;
    public final ConnectionFragment fragment;

    public DismissClickListener(ConnectionViewModel viewModel, String via, String reason, ConnectionFragment fragment) {
        this.viewModel = viewModel;
        this.via = via;
        this.reason = reason;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        Fragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(viewModel, "$connectionViewModel");
        Intrinsics.checkNotNullParameter(via, "$via");
        Intrinsics.checkNotNullParameter(reason, "$reason");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // via is checked a second time under the name selectedInterfaceScreen, and reason is
        // checked again as well.
        Intrinsics.checkNotNullParameter(via, "selectedInterfaceScreen");
        Intrinsics.checkNotNullParameter(reason, "reason");

        // Logging comes first, so it is recorded even when the next step fails. requireActivity
        // throws if the fragment is detached, and the cast requires the host to be a BaseActivity.
        viewModel.getAnalytics().trackUserLogout(via, reason);
        ((BaseActivity) fragment.requireActivity()).startAuthorization();
    }
}
