/*
 * Called with a set of product identifiers, it shows a non-cancelable grace-period warning dialog
 * and then records that the popup was shown. The "renew now" button gets a PaymentUpdateListener
 * that is told whether the user pays through the Play Store and one identifier matches the SKU of
 * their profile's payment gateway. The negative button only closes the dialog. Afterwards the view
 * model's analytics receive a grace-period popup event, and persistent storage marks the popup as
 * visible.
 */
package app.dashboard.listeners;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import analytics.AnalyticsReporter;
import api.response.PaymentGateway;
import api.response.UserProfileResponse;
import app.analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GracePeriodRenewLambda extends Lambda<Unit> implements Function1<Set<? extends String>, Unit> {
    public final LoggedInUser user;
    public final HomeFragment fragment;

    public GracePeriodRenewLambda(LoggedInUser user, HomeFragment fragment) {
        super(1);
        this.user = user;
        this.fragment = fragment;
    }

    @Override // Function1
    public final Unit invoke(Set<? extends String> set) {
        String str = null;
        // A null set, a missing profile or gateway, or no equal identifier all leave str null.
        // When there is a match, the first identifier equal to the gateway SKU wins.
        if (set != null) {
            LoggedInUser loggedInUser = this.user;
            Iterator<? extends String> iterator = set.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String next = iterator.next();
                    UserProfileResponse profileData = loggedInUser.getProfileData();
                    PaymentGateway gateway = profileData == null ? null : profileData.getPaymentGateway();
                    if (Intrinsics.areEqual(next, gateway == null ? null : gateway.getSku())) {
                        str = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Gateway "playstore" with a matching SKU yields true, and any other gateway yields false
        // even when a SKU matches.
        boolean z = Intrinsics.areEqual(this.user.getPaymentGateway(), "playstore") && str != null;
        HomeFragment homeFragment = this.fragment;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(homeFragment.requireActivity());
        builder.setTitle(homeFragment.getString(R.string.warning));
        builder.setMessage(homeFragment.getString(R.string.pop_up_grace_period));
        builder.setCancelable(false);
        Activity activity = homeFragment.getActivity();
        // The button label is null if the fragment has no activity at this point.
        builder.setPositiveButton(activity == null ? null : activity.getString(R.string.renew_now), new PaymentUpdateListener(homeFragment, z));
        builder.setNegativeButton(homeFragment.getString(R.string.later), NoOpClickListener.INSTANCE);
        builder.create().show();
        HomeViewModel viewModel = this.fragment.getViewModel();
        String paymentGateway = this.user.getPaymentGateway();
        Objects.requireNonNull(viewModel);
        // A null payment gateway fails this check after the dialog is already showing, so neither
        // the event nor the visibility flag is recorded.
        Intrinsics.checkNotNullParameter(paymentGateway, "paymentGateway");
        Intrinsics.checkNotNullParameter("Dashboard", "via");
        AnalyticsReporter analyticsReporter = viewModel.analytics2;
        Objects.requireNonNull(analyticsReporter);
        Intrinsics.checkNotNullParameter(paymentGateway, "paymentGateway");
        Intrinsics.checkNotNullParameter("Dashboard", "via");
        analyticsReporter.sink.track(new AnalyticsEvent.ViewGracePeriodPopupEvent(paymentGateway, "Dashboard"));
        viewModel.persistenceStorage.setGracePeriodVisibility(true);
        return Unit.INSTANCE;
    }
}
