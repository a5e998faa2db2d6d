/*
 * Mutable holder for billing query state; responseCode starts at 0 and skuDetails starts at null.
 */
package app.background;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class SkuDetailsHolder {

    public int responseCode = 0;
    public String type;
    public String token;
    public boolean valid;
    public boolean connected;
    public ArrayList<SkuDetails> skuDetails;
    public String sku;
}
