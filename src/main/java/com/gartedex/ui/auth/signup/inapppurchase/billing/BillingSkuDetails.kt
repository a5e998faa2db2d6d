/*
 * Carries one billing product's price data: display price, currency code, optional introductory
 * price, period and amount in micros.
 */
package com.gartedex.ui.auth.signup.inapppurchase.billing

import androidx.annotation.Keep

@Keep
class BillingSkuDetails(
    val originalPrice: String,
    val priceCurrencyCode: String,
    val introductoryPrice: String?,
    var subscriptionPeriod: String? = "",
    val priceAmountMicros: Long
)
