/*
 * Wraps the IAP client for in-app subscriptions behind PaymentViewModel. Product lookups,
 * owned-purchase queries and purchase intents go to the client, and their results reach callback
 * objects that receive this instance. The live data fields, exposed through the getters, carry
 * plans, selected items, purchase states and status messages to observers. create() must run
 * before any query, and setPaymentDetails supplies the payload attached to each purchase.
 */
package com.gartedex.billing

import app.analytics.PurchaseState
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.callbacks.AuthOrBillingCallback
import app.callbacks.ProductInfoCallback
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.gartedex.huawei.free.vpn.proxy.R
import app.data.ResultDispatcher
import livedata.MutableLiveEvent
import logging.Analytics
import app.callbacks.SkuLookupFailureCallback
import app.payment.PaymentViewModel
import app.payment.ValueProvider
import app.billing.BillingExtraInfo
import app.billing.BillingResult
import app.billing.BillingStatus

class BillingClientLifecycle(@JvmField val context: Context) : PaymentViewModel {

    /**
     * Set only by create(); any query method run before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: IapClient
    /**
     * Its uuid becomes the developer payload of a purchase intent, and an empty payload is used
     * when it is null.
     */
    private var purchaseConfig: BillingExtraInfo? = null

    val skuLiveData = MutableLiveData<List<String>>()
    @JvmField val skuDetails = MutableLiveEvent<Map<String, Any>>()
    @JvmField val uiMessages = MutableLiveEvent<BillingResult>()
    @JvmField val purchaseEvents = MutableLiveEvent<PurchaseState>()

    override fun create() {
        billingClient = Iap.getIapClient(context)
    }


    override fun setPaymentDetails(g: BillingExtraInfo?) {
        this.purchaseConfig = g
    }

    override fun setSelectedItems(list: List<String>) {
        Analytics.log("skuList to query from AppGallery > $list")
        val productInfoReq = ProductInfoReq()
        productInfoReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        productInfoReq.productIds = list

        // Only subscription-priced products are requested; success goes to ProductInfoCallback and
        // failure to SkuLookupFailureCallback, both given this instance.
        billingClient.obtainProductInfo(productInfoReq)
            .addOnSuccessListener(ProductInfoCallback(this))
            .addOnFailureListener(SkuLookupFailureCallback(this))
    }

    override fun observeSelection(callback: (Set<String>?) -> Unit) {
        val ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION

        // The caller's callback is handed to OwnedPurchasesCallback, so it can run only on
        // success; a failed query goes to OwnedPurchasesFailureCallback instead.
        billingClient.obtainOwnedPurchases(ownedPurchasesReq)
            .addOnSuccessListener(OwnedPurchasesCallback(this, callback))
            .addOnFailureListener(OwnedPurchasesFailureCallback(this))
    }

    override fun containsItem(list : List<String>?, input: String): Boolean {
        // A null list gives false, because null == true is false.
        return list?.contains(input) == true
    }

    override fun destroy() {

    }

    override fun getPlans(): MutableLiveEvent<Map<String, Any>> {
        return skuDetails
    }

    override fun getSelectedItems(): MutableLiveData<List<String>> {
        return skuLiveData
    }

    override fun getPlanList(): MutableLiveEvent<PurchaseState> {
        return purchaseEvents
    }

    override fun getDetails(): MutableLiveEvent<BillingResult> {
        return uiMessages
    }

    override fun observeResult(activity: Activity, item: ValueProvider) {
        // Throws ClassCastException if the provider holds anything other than a ProductInfo.
        val info = item.get() as ProductInfo
        observeSelection {
            // An already owned subscription is reported instead of starting a new purchase
            val existingSub = it?.firstOrNull { sub -> info.productId == sub }
            // Example: with owned subscriptions 'a' and 'b' and product 'b', PurchaseFailed('b')
            // and the already-purchased message are posted and no intent is made; with product 'c'
            // a purchase intent is created.
            if (existingSub != null) {
                purchaseEvents.setValue(PurchaseState.PurchaseFailed(existingSub))
                uiMessages.setValue(
                    BillingResult.StatusResult(BillingStatus.Loading.INSTANCE, context.getString(
                        R.string.already_purchased_subscriotion)
                    )
                )
                return@observeSelection
            }
            val skuDetails = info.productId
            val purchaseIntentReq = PurchaseIntentReq()
            purchaseIntentReq.productId = skuDetails
            purchaseIntentReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
            purchaseIntentReq.developerPayload = this.purchaseConfig?.uuid ?: ""

            // ResultDispatcher receives this instance, the activity and the product ID, while
            // failures go to AuthOrBillingCallback.
            billingClient.createPurchaseIntent(purchaseIntentReq)
                .addOnSuccessListener(ResultDispatcher(this, activity, skuDetails))
                .addOnFailureListener(AuthOrBillingCallback(this))
        }
    }

}
