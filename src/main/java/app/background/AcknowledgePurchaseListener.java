/*
 * Callback interface that receives the ResponseResult once a purchase acknowledgement finishes.
 */
package app.background;

public interface AcknowledgePurchaseListener {

    void onAcknowledgePurchaseResponse(ResponseResult billingResult);
}
