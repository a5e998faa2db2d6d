/*
 * Callback receiving a ResponseResult and a list of purchase history records.
 */
package app.background;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(
            ResponseResult billingResult,
            List<PurchaseHistoryRecord> purchasesHistoryList);
}
