/*
 * Takes the label of a chosen account menu action. For a logged-in user, it asks the payment view
 * model for the purchased SKUs and hands them to a MenuActionHandler together with the label and
 * user. MenuActionHandler then carries out the action.
 */
package accountdetails;

import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;

import app.payment.PaymentViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingQueryHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final AccountDetailsActivity activity;

    public BillingQueryHandler(AccountDetailsActivity accountDetailsActivity) {
        super(1);
        this.activity = accountDetailsActivity;
    }

    @Override
    public Unit invoke(String str) {
        String selectedAction = (String) str;
        AccountDetailsActivity host = this.activity;
        LoggedInUser loggedInUser = host.getViewModel().getUser();
        // With no logged-in user, the action is dropped and nothing is shown.
        if (loggedInUser != null) {
            AccountDetailsActivity accountDetailsActivity = this.activity;
            PaymentViewModel paymentViewModel = accountDetailsActivity.billingClientLifecycle;
            // billingClientLifecycle is set later than construction. If it is read before being
            // assigned, an uninitialized-property exception is thrown, so the "throw null" line is
            // never reached.
            if (paymentViewModel != null) {
                paymentViewModel.observeSelection(new MenuActionHandler(selectedAction, accountDetailsActivity, loggedInUser));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
