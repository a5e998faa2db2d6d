/*
 * Resumption state for the suspending claimCredentials method of InAppPurchaseViewModel. It keeps
 * that method's intermediate values across suspension points. When the coroutine resumes, it calls
 * back into claimCredentials with itself as the continuation, so execution carries on from the
 * saved label.
 */
package app.ui.callbacks;

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel", f="InAppPurchaseViewModel.kt", l={468, 513}, m="claimCredentials")
public final class ClaimCredentialsContinuation extends ContinuationImpl {
    public Object accountResult;
    public Object credentials;
    public Object pendingState;
    public Object result;
    // Label of the suspension point to resume from; invokeSuspend also sets its high bit.
    public int resumeLabel;
    public final InAppPurchaseViewModel this$0;

    public ClaimCredentialsContinuation(InAppPurchaseViewModel inAppPurchaseViewModel, Continuation<? super ClaimCredentialsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = inAppPurchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Keeps the value delivered on resumption so claimCredentials can read it after re-entry.
        this.result = object;
        // sign bit marks the call as a resumption
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.this$0.claimCredentials(null, null, this);
    }
}
