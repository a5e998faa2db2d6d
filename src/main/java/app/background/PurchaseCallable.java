/*
 * Packages one purchase request so it can run on a worker thread. call reads the client's package
 * name and the value of SkuDetails.a(), then forwards them with form, skuType and the extra bundle
 * to L3 on the client's f field. It returns whatever L3 returns.
 */
package app.background;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class PurchaseCallable implements Callable {

    public final com.android.billingclient.api.b_2 billingClientImpl;
    public final int form;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final Bundle extraParams;

    public PurchaseCallable(com.android.billingclient.api.b_2 billingClient, int form, SkuDetails skuDetail, String skuType, SkuDetailsHolder holder, Bundle extraParams) {
        this.billingClientImpl = billingClient;
        this.form = form;
        this.skuDetails = skuDetail;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() throws RemoteException {
        com.android.billingclient.api.b_2 billingClientImpl = this.billingClientImpl;
        String type = this.skuType;
        SkuDetails skuDetail = this.skuDetails;
        // f is read when call runs, not at construction. A RemoteException from L3 propagates to
        // whoever runs this callable.
        return billingClientImpl.f.L3(this.form, billingClientImpl.e.getPackageName(), skuDetail.a(), type, null, this.extraParams);
    }
}
