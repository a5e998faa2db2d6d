/*
 * Acts on a payment-problem dialog click for the logged-in user. It either opens a store page in a
 * browser or viewer intent, or opens the member area to update payment details. Both paths then
 * record a grace-period popup click tagged "Dashboard". Without a current user nothing happens.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import api.response.PaymentGateway;
import api.response.UserProfileResponse;
import app.analytics.AnalyticsEvent;
import analytics.AnalyticsReporter;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Arrays;
import java.util.Objects;

public final class PaymentUpdateListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    /**
     * True opens the store link. False opens the member area's update-payment-info page.
     */
    public final boolean openStore;

    public PaymentUpdateListener(HomeFragment homeFragment, boolean z) {
        this.fragment = homeFragment;
        this.openStore = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeFragment homeFragment = this.fragment;
        boolean z = this.openStore;
        int i2 = HomeFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        LoggedInUser loggedInUser = homeFragment.getViewModel().userManager.currentUser();
        // No logged-in user means no navigation and no analytics event.
        if (loggedInUser == null) {
            return;
        }
        String str = null;
        if (z) {
            UserProfileResponse profileData = loggedInUser.getProfileData();
            PaymentGateway gateway;
            // Walks profile, then payment gateway, then SKU. A null at any step gives an empty
            // SKU, which selects the plain store link.
            String sku = (profileData == null || (gateway = profileData.getPaymentGateway()) == null) ? null : gateway.getSku();
            if (sku == null) {
                sku = "";
            }
            // The two literals compared here always differ, so only the SKU decides the link. An
            // empty SKU gives the base URL; otherwise the formatted URL below is used.
            String str2 = sku.length() == 0 || Intrinsics.areEqual("huawei", "amazon") ? "https://appgallery.cloud.huawei.com/marketshare/app/YOUR_APP_ID" : "";
            if (sku.length() != 0 && !Intrinsics.areEqual("huawei", "amazon")) {
                Activity activity = homeFragment.getActivity();
                // For SKU "abc" and package "p.q", this gives the base URL followed by
                // "?sku=abc&package=p.q". With no activity, String.format writes "null" for the
                // package.
                str = String.format("https://appgallery.cloud.huawei.com/marketshare/app/YOUR_APP_ID?sku=%s&package=%s", Arrays.copyOf(new Object[]{sku, activity != null ? activity.getPackageName() : null}, 2));
                Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(format, *args)");
            } else {
                str = str2;
            }
            // The manage-subscription event is tracked only on the store path, before the VIEW
            // intent is started.
            homeFragment.getViewModel().getAnalytics().sink.track(AnalyticsEvent.ManageSubscription.INSTANCE);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            homeFragment.startActivity(intent);
        } else {
            homeFragment.openMemberArea(homeFragment.getViewModel(), loggedInUser, "update-payment-info", "Dashboard");
        }
        // Runs after either branch, so every click that got past the user check records the
        // gateway with via "Dashboard".
        HomeViewModel viewModel = homeFragment.getViewModel();
        String paymentGateway = loggedInUser.getPaymentGateway();
        Objects.requireNonNull(viewModel);
        // A null payment gateway on the user throws here, after the navigation above has already
        // started.
        Intrinsics.checkNotNullParameter(paymentGateway, "paymentGateWay");
        Intrinsics.checkNotNullParameter("Dashboard", "via");
        AnalyticsReporter analyticsReporter = viewModel.getAnalytics();
        Objects.requireNonNull(analyticsReporter);
        Intrinsics.checkNotNullParameter(paymentGateway, "paymentGateway");
        Intrinsics.checkNotNullParameter("Dashboard", "via");
        analyticsReporter.sink.track(new AnalyticsEvent.ClickGracePeriodPopupEvent(paymentGateway, "Dashboard"));
    }
}
