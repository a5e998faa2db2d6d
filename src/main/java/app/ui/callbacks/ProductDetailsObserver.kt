/*
 * Receives store product details as a map keyed by product id and copies their prices into the
 * view model's shared list of SKUs. Each product becomes a billing detail record. Every SKU in the
 * static list whose id has a record gets its price, currency and introductory price from it, plus
 * a whole-number monthly price worked out from its subscription period. The updated list is then
 * published to the purchase events as a success.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import com.huawei.hms.iap.entity.ProductInfo
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingSkuDetails

class ProductDetailsObserver(val fragment: InAppPurchaseFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment: InAppPurchaseFragment = this.fragment

        val viewModel: InAppPurchaseViewModel = fragment.purchaseViewModel

        @Suppress("UNCHECKED_CAST")
        val productDetails: Map<String, ProductInfo?> = value as Map<String, ProductInfo?>

        // Store product info converted to billing details, keyed by product id
        val map2: MutableMap<String, BillingSkuDetails> = LinkedHashMap<String, BillingSkuDetails>().apply {

            for (productId in productDetails.keys) {
                val skuDetail = productDetails[productId] as ProductInfo

                put(
                    productId, BillingSkuDetails(
                        skuDetail.price ?: "",
                        skuDetail.currency ?: "",
                        skuDetail.price,
                        skuDetail.subPeriod,
                        skuDetail.microsPrice
                    )
                )
            }
        }

        // The SKUs are updated in place inside the view model's static list. SKUs without a
        // matching product id are skipped and keep their earlier values, but they are still part
        // of the list published below.
        for (sku in InAppPurchaseViewModel.skuDetailsList) {
            val skuDetails: BillingSkuDetails = map2[sku.getSku()] ?: continue

            with(sku) {
                setDiscountedPrice(skuDetails.originalPrice)
                setCurrency(skuDetails.priceCurrencyCode)
                setIntroductoryPrice(skuDetails.introductoryPrice)
                setSkuMapped(true)
                // Only a SKU whose exclusive flag equals 1 is marked selected. All the others are
                // deselected.
                setSelected(getIsExclusive() == 1)

                // Price per month derived from the subscription period
                setPriceMonthly(
                    when (skuDetails.subscriptionPeriod) {
                        "P1M" -> run {
                            val microsPerUnit: Long = 1_000_000L
                            val amountMicros: Long = skuDetails.priceAmountMicros
                            "" + amountMicros / microsPerUnit
                        }

                        "P1Y" -> run {
                            val microsPerUnit: Long = 1_000_000L
                            val amountMicros: Long = skuDetails.priceAmountMicros
                            val months: Long = 12L

                            "" + (amountMicros / microsPerUnit) / months

                        }

                        "P3M" -> run {
                            val microsPerUnit: Long = 1_000_000L
                            val amountMicros: Long = skuDetails.priceAmountMicros
                            val months: Long = 3L
                            "" + (amountMicros / microsPerUnit) / months
                        }

                        "P6M" -> run {
                            val microsPerUnit: Long = 1_000_000L
                            val amountMicros: Long = skuDetails.priceAmountMicros
                            val months: Long = 6L
                            "" + (amountMicros / microsPerUnit) / months
                        }

                        else -> run {
                            val micros = skuDetails.priceAmountMicros
                            val microsPerUnit: Long = 1_000_000L
                            "" + (micros / microsPerUnit)
                        }

                    }
                )
            }

        }

        // The success result wraps the same shared static list, not a copy, so observers see the
        // mutated SKU objects.
        viewModel.purchaseEvents.setValue(ResultState.Success(InAppPurchaseViewModel.skuDetailsList))
    }
}
