/*
 * Observer shared by two fragments; the constructor fixes which branch onChanged takes. For the
 * user onboarding screen, it ignores the emitted value, turns loading on and launches either the
 * web login or the social registration flow, depending on which start flag the fragment reports.
 * For the in-app purchase screen, it forwards a ValueProvider to PaymentViewModel, bound to the
 * hosting activity.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvent;
import app.payment.PaymentViewModel;
import app.payment.ValueProvider;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

public final class PurchaseResultObserver implements Observer<Object> {
    public final Object target;
    public final int branch;

    public PurchaseResultObserver(InAppPurchaseFragment inapppurchasefragment) {
        this.branch = 0;
        this.target = inapppurchasefragment;
    }

    public PurchaseResultObserver(UserOnBoardingFragment useronboardingfragment) {
        this.branch = 1;
        this.target = useronboardingfragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.branch) {
            case 1: {
                UserOnBoardingFragment onBoardingFragment = (UserOnBoardingFragment) this.target;
                // Loading goes on before either launch and stays on if neither flag is set.
                onBoardingFragment.setLoadingState(true, null);
                // Sign-up is checked first; when it is true, the login flag is never consulted.
                if (onBoardingFragment.isSignUpStarted()) {
                    try {
                        onBoardingFragment.getLoginViewModel().getAnalytics().sink.track(AnalyticsEvent.RouteWebLogin.INSTANCE);
                        onBoardingFragment.getWebLoginLauncher().launch(onBoardingFragment.getLoginViewModel().buildAuthorizeIntent(), null);
                        break;
                    }
                    catch (Exception exception) {
                        UserOnBoardingFragment.logLoginEvent(onBoardingFragment, "login");
                        break;
                    }
                }
                if (!onBoardingFragment.isLoginStarted()) break;
                try {
                    onBoardingFragment.getSocialLoginLauncher().launch(onBoardingFragment.getLoginViewModel().buildRegisterIntent(), null);
                    break;
                }
                catch (Exception exception) {
                    UserOnBoardingFragment.logLoginEvent(onBoardingFragment, "signup");
                }
                break;
            }
            case 0: {
                InAppPurchaseFragment purchaseFragment = (InAppPurchaseFragment) this.target;
                ValueProvider valueProvider = (ValueProvider) object;
                // Null emissions are ignored and leave the loading state untouched.
                if (valueProvider == null) return;
                // Loading is set before the provider goes to PaymentViewModel. SearchAndBillingObserver
                // clears it on each BillingResult.
                purchaseFragment.getPurchaseViewModel().setLoadingState(true);
                PaymentViewModel paymentViewModel = purchaseFragment.getBillingClientLifecycle();
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the value arrives.
                FragmentActivity activity = purchaseFragment.requireActivity();
                paymentViewModel.observeResult(activity, valueProvider);
            }
        }
    }
}
