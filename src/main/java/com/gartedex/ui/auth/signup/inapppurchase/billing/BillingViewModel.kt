/*
 * Exposes the data of the given PaymentViewModel as LiveData: plans, details and selected items
 * are each fetched once, at construction. purchaseResult is the same object as pendingPurchase, so
 * a value posted to pendingPurchase reaches purchaseResult observers.
 */
package com.gartedex.ui.auth.signup.inapppurchase.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingResult
import livedata.MutableLiveEvent
import app.payment.PaymentViewModel
import app.payment.ValueProvider

class BillingViewModel(
    @JvmField
    val billingClientLifecycle:
    PaymentViewModel
) : ViewModel() {

    val purchaseMap: LiveData<Map<String, Any>>

    val billingResult: LiveData<BillingResult>

    val subscriptionSkus: MutableLiveData<List<String>>

    val pendingPurchase = MutableLiveEvent<ValueProvider>()
    val purchaseResult: LiveData<ValueProvider>

    val messages = MutableLiveEvent<String>()

    init {
        purchaseMap = billingClientLifecycle.getPlans()
        billingResult = billingClientLifecycle.getDetails()
        // Writes to subscriptionSkus go straight to the object that getSelectedItems returned.
        subscriptionSkus = billingClientLifecycle.getSelectedItems()

        // This is a read-only view of the same instance, not a copy.
        purchaseResult = pendingPurchase

    }


}
