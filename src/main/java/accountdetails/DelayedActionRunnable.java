/*
 * Runs one of two deferred UI tasks, chosen by constructor. For account details, it registers a
 * SubscriptionRowAdder with the payment view model through observeSelection, so a manage
 * subscription row can be appended for the loaded user. For the home screen, it replays the status
 * text scale-in and its Lottie animation, but only if the connection state is still "CONNECTING"
 * when the runnable actually runs.
 */
package accountdetails;

import kotlin.jvm.internal.Intrinsics;
import app.animation.ViewAnimations;
import app.databinding.HomeBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.util.TextAndAnimationView;

import app.payment.PaymentViewModel;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AccountDetailsActivity activity = (AccountDetailsActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any exception from the user lookup or the registration is caught and only
                // printed, so run never throws from this branch. This includes the uninitialized
                // billingClientLifecycle error thrown below.
                try {
                    LoggedInUser user = activity.getViewModel().getUser();
                    // With no logged-in user, nothing is registered.
                    if (user != null) {
                        PaymentViewModel paymentViewModel = activity.billingClientLifecycle;
                        if (paymentViewModel != null) {
                            paymentViewModel.observeSelection(new SubscriptionRowAdder(user, activity));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                            throw null;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default:
            HomeFragment fragment = (HomeFragment) this.owner;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The state is checked at run time, not when the runnable was posted, so a connection
            // that finished or failed in between skips both animations.
            if (Intrinsics.areEqual(fragment.getViewModel().getConnectionState(), "CONNECTING")) {
                HomeBinding binding = (HomeBinding) fragment.binding;
                if (binding != null) {
                    TextAndAnimationView statusView = binding.statusText;
                    if (statusView != null) {
                        ViewAnimations.scaleIn(statusView, false, 0, null, 7);
                    }
                }
                // The binding is read again for the second step. A null binding or status view
                // skips that step quietly, while a null animationView throws.
                HomeBinding currentBinding = (HomeBinding) fragment.binding;
                if (currentBinding != null) {
                    TextAndAnimationView currentStatusView = currentBinding.statusText;
                    if (currentStatusView != null) {
                        LottieAnimationView animationView = currentStatusView.animationView;
                        if (animationView != null) {
                            animationView.playAnimation();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("animationView");
                            throw null;
                        }
                    }
                }
            }
            return;
        }
    }

    public DelayedActionRunnable(AccountDetailsActivity activity) {
        kind = 0;
        this.owner = activity;
    }

    public DelayedActionRunnable(HomeFragment fragment) {
        kind = 1;
        this.owner = fragment;
    }
}
