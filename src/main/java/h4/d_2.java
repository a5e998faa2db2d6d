/*
 * Callback for the end of billing setup, which receives a result, and for loss of the billing
 * service connection.
 */
package h4;

import app.background.ResponseResult;

public interface d_2 {
    void onBillingSetupFinished(ResponseResult billingResult);

    void onBillingServiceDisconnected();
}
