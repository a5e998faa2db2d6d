/*
 * Callback receiving a ResponseResult and a list of SkuDetails.
 */
package app.background;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
  void onSkuDetailsResponse(ResponseResult billingResult, List<SkuDetails> skuDetailsList);
}
