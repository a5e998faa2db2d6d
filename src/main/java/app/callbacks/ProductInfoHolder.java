package app.callbacks;

import com.huawei.hms.iap.entity.ProductInfo;

import app.payment.ValueProvider;

/**
 * Wraps a ProductInfo as a ValueProvider. get returns the same instance it was given.
 */
public final class ProductInfoHolder
implements ValueProvider {
    public final ProductInfo productInfo;

    public ProductInfoHolder(ProductInfo productInfo, String planId) {
        this.productInfo = productInfo;
    }

    @Override
    public Object get() {
        return this.productInfo;
    }
}
