/*
 * Holds the resume state of a suspended InAppPurchaseViewModel call: the result handed back, a
 * label and the saved locals. Resuming calls submitPurchase again, passing this object.
 */
package app.ui.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel;

@DebugMetadata(
        c = "com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel",
        f = "InAppPurchaseViewModel.kt",
        l = {436, 438, 447},
        m = "registerSubscription"
)
public final class RegisterSubscriptionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    
    public final InAppPurchaseViewModel viewModel;

    public Object spilledUser, spilledRequest, spilledModel, spilledPlans, spilledStep;
    
    public RegisterSubscriptionContinuation(final InAppPurchaseViewModel viewModel, Continuation<? super RegisterSubscriptionContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering, leaving the lower bits unchanged.
        label |= 0x80000000;

        // Re-enters the suspended function with this continuation to resume it.
        return viewModel.submitPurchase(null, null, null, this);
    }


}
