package com.gartedex.billing

import app.billing.BillingResult
import com.huawei.hmf.tasks.OnFailureListener

/**
 * A failed look-up of the owned subscriptions ends the purchase there, with a silent message.
 */
class OwnedPurchasesFailureCallback(private val owner: BillingClientLifecycle) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        owner.uiMessages.setValue(BillingResult.SilentResult("problem in checking owned purchases, error message: ${exception.message}"))
    }
}
