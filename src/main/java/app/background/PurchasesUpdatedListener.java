/*
 * Callback invoked with a ResponseResult and a list of Purchase objects.
 */
package app.background;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(ResponseResult billingResult, List<Purchase> purchases);
}
