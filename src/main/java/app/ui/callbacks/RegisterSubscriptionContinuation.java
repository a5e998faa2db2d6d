package app.ui.callbacks;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel;

@pl.e_2(
        c = "com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel",
        f = "InAppPurchaseViewModel.kt",
        l = {436, 438, 447},
        m = "registerSubscription"
)
public final class RegisterSubscriptionContinuation extends pl.c_2 {
    public Object result;
    public int label;
    
    public final InAppPurchaseViewModel viewModel;

    // These fields carry locals of registerSubscription across its suspension points.
    public Object spilledUser, spilledRequest, spilledModel, spilledPlans, spilledStep;
    
    public RegisterSubscriptionContinuation(final InAppPurchaseViewModel viewModel, nl.d_2<? super RegisterSubscriptionContinuation> completion) {
        super((nl.d_2) completion);
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit to mark this as a resumed call; the lower bits still hold the resume
        // point.
        label |= 0x80000000;

        // Re-enters the suspended function with this continuation to resume it.
        return InAppPurchaseViewModel.submitPurchase(viewModel, null, null, null, this);
    }


}
