/*
 * Handles the "later" button: it sends a payment event through the fragment, carrying the stored
 * via, the user's payment gateway, the action text "later" and the device type.
 */
package app.connect;

import android.content.Context;
import android.content.DialogInterface;

import com.gartedex.core.model.LoggedInUser;

import store.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class LaterClickListener implements DialogInterface.OnClickListener {
    public final ConnectionViewModel viewModel;
    public final String via;
    public final LoggedInUser user;
    public final ConnectionFragment fragment;

    public LaterClickListener(ConnectionFragment fragment, ConnectionViewModel viewModel, String via, LoggedInUser loggedInUser) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.via = via;
        this.user = loggedInUser;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {



        // Throws if any constructor argument was null, before the event is sent.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(via, "$via");
        Intrinsics.checkNotNullParameter(user, "$it");

        final String paymentGateway = user.getPaymentGateway();
        // requireContext throws if the fragment is detached. The context is used only to look up
        // the device type.
        final Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        fragment.sendPaymentEvent(viewModel, via, paymentGateway, "later", device.Analytics.INSTANCE.getDeviceType(context));
    }
}
