/*
 * Handles a renew button. It first records a ClickPurchase event, then picks one of two routes.
 * Without Play Services, and with both the Huawei and Amazon store checks false, it opens the
 * member area and logs a payment event labelled with what that call returns. In every other case
 * it logs a "Payment screen" payment event and starts AuthActivity with via and the user's uuid.
 */
package app.connect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.auth.AuthActivity;

import java.util.Objects;

import analytics.AnalyticsReporter;

import store.Analytics;

import app.analytics.AnalyticsEvent;

import kotlin.Pair;

import app.util.ConnectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RenewClickListener implements DialogInterface.OnClickListener {
    public final ConnectionViewModel viewModel;
    public final String email;
    public final String via;
    public final ConnectionFragment fragment;
    public final LoggedInUser user;

    public RenewClickListener(ConnectionViewModel viewModel, String email, String via, ConnectionFragment fragment, LoggedInUser loggedInUser) {
        this.viewModel = viewModel;
        this.email = email;
        this.via = via;
        this.fragment = fragment;
        this.user = loggedInUser;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        final String email = this.email;
        final String via = this.via;
        final ConnectionFragment fragment = this.fragment;
        final LoggedInUser it = user;

        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(email, "$email");
        Intrinsics.checkNotNullParameter(via, "$via");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");

        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(via, "via");

        final AnalyticsReporter analytics = viewModel.getAnalytics();
        Objects.requireNonNull(analytics);
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(via, "via");
        // The purchase click is tracked before either route, so it is recorded whichever route
        // follows.
        analytics.sink.track(new AnalyticsEvent.ClickPurchase(email, via));

        final Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The member-area route needs all three nested tests to be false. For example, a device
        // without Play Services where isHuaweiStore is true skips to the AuthActivity route below.
        if (!ConnectionUtils.isPlayServicesAvailable(context)) {
            final Context context2 = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            if (!Analytics.isHuaweiStore(context2)) {
                final Context context3 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                if (!Analytics.isAmazonStore(context3)) {
                    // The string openMemberArea returns becomes the action label of the payment
                    // event.
                    final String openMemberArea = fragment.openMemberArea(viewModel, it, "renew", via);
                    final String paymentGateway = it.getPaymentGateway();
                    final Context context4 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                    fragment.sendPaymentEvent(viewModel, via, paymentGateway, openMemberArea, device.Analytics.INSTANCE.getDeviceType(context4));
                    // Returning here stops this route from also starting AuthActivity.
                    return;
                }
            }
        }

        // Reached when Play Services are available, or when either store check is true.
        final String paymentGateway = it.getPaymentGateway();
        final String uuid = it.getUuid();
        final Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);

        // AuthActivity receives the stored via and the user's uuid under the keys "via" and
        // "uuid".
        final Bundle extras = BundleKt.bundleOf(new Pair<String, String>("via", via), new Pair<String, String>("uuid", uuid));
        final Context context5 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context5, "requireContext()");
        // The payment event is sent before the activity starts.
        fragment.sendPaymentEvent(viewModel, via, paymentGateway, "Payment screen", device.Analytics.INSTANCE.getDeviceType(context5));

        intent.putExtras(extras);
        fragment.startActivity(intent);
    }
}
