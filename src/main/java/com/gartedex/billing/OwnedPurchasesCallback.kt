package com.gartedex.billing

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesResult

/**
 * Hands the product ids of the owned subscriptions to the waiting callback; a missing list gives
 * null.
 */
class OwnedPurchasesCallback(
    private val owner: BillingClientLifecycle,
    private val callback: (Set<String>?) -> Unit
) : OnSuccessListener<OwnedPurchasesResult> {
    override fun onSuccess(result: OwnedPurchasesResult?) {
        callback(result?.inAppPurchaseDataList?.map { InAppPurchaseData(it).productId }?.toSet())
    }
}
