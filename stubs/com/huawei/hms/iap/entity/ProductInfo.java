/*
 * Stand-in for Huawei's in-app purchase product, which is not served: a product of the stand-in
 * store, which has no price.
 */
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final int priceType;

    public ProductInfo(String productId, int priceType) {
        this.productId = productId;
        this.priceType = priceType;
    }

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return null;
    }

    public String getCurrency() {
        return null;
    }

    public String getSubPeriod() {
        return null;
    }

    public long getMicrosPrice() {
        return 0;
    }
}
