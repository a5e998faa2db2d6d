/*
 * Holds one purchasable plan in the form Gson maps from JSON: prices, discount data, plan id, SKU,
 * billing cycle, name, and flags for SKU mapping and selection. Most fields are final and set once
 * by the constructor. Discounted price, currency, monthly price, introductory price and the two
 * flags can change later through setters. equals, hashCode and toString cover all fifteen fields,
 * mutable ones included, so changing a plan after construction changes how it compares and hashes.
 */
package app.store;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StorePlan {
    /**
     * Prices, discounts and the monthly price are kept as strings exactly as given, and nothing in
     * this class parses them.
     */
    @SerializedName("actual_price")
    private final String actualPrice;

    @SerializedName("discount")
    private final String discount;

    @SerializedName("discount_percentage")
    private final String discountPercentage;

    @SerializedName("discounted_price")
    private String discountedPrice;

    /**
     * Numeric plan id. equals compares it by value, and hashCode adds it directly.
     */
    @SerializedName("pid")
    private final int pid;

    @SerializedName("product_billing_cycle")
    private final String productBillingCycle;

    @SerializedName("currency")
    private String currency;

    @SerializedName("sku")
    private final String sku;

    @SerializedName("discounted_price_description")
    private final String discountedPriceDescription;

    @SerializedName("name")
    private final String name;

    /**
     * An int read from is_exclusive; nothing here turns it into a boolean.
     */
    @SerializedName("is_exclusive")
    private final int isExclusive;

    @SerializedName("price_monthly")
    private String priceMonthly;

    /**
     * This flag and the two fields after it are the only ones the constructor's mask can reset to
     * a default.
     */
    @SerializedName("isSkuMapped")
    private boolean isSkuMapped;

    @SerializedName("introductoryPrice")
    private String introductoryPrice;

    /**
     * Selection state has a JSON key too, so it survives a Gson round trip.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    /**
     * The first twelve arguments are stored as given, with no null checks.
     */
    public StorePlan(String actualPrice, String discount, String discountPercentage, String discountedPrice, int pid, String productBillingCycle, String currency, String sku, String discountedPriceDescription, String name, int isExclusive, String priceMonthly, boolean isSkuMapped, String introductoryPrice, boolean isSelected, int defaultsMask) {
        // Bits of defaultsMask mark the trailing arguments that take their default value
        boolean skuMapped;
        // Bit n of the mask matches the parameter at index n, counting from 0. So 0x1000 is bit
        // 12, isSkuMapped, and 0x2000 and 0x4000 cover introductoryPrice and isSelected. For
        // example, mask 0x3000 gives skuMapped false and a null introductory price, while
        // isSelected keeps its argument.
        if ((defaultsMask & 0x1000) != 0) {
            skuMapped = false;
        } else {
            skuMapped = isSkuMapped;
        }

        String introPrice = introductoryPrice;
        // The default for the introductory price is null; the two flags default to false.
        if ((defaultsMask & 0x2000) != 0) {
            introPrice = null;
        }

        boolean selected = isSelected;
        if ((defaultsMask & 0x4000) != 0)
            selected = false;

        this.actualPrice = actualPrice;
        this.discount = discount;
        this.discountPercentage = discountPercentage;
        this.discountedPrice = discountedPrice;
        this.pid = pid;
        this.productBillingCycle = productBillingCycle;
        this.currency = currency;
        this.sku = sku;
        this.discountedPriceDescription = discountedPriceDescription;
        this.name = name;
        this.isExclusive = isExclusive;
        this.priceMonthly = priceMonthly;
        this.isSkuMapped = skuMapped;
        this.introductoryPrice = introPrice;
        this.isSelected = selected;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getPriceMonthly() {
        return priceMonthly;
    }

    public final boolean isSkuMapped() {
        return isSkuMapped;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final String getDiscountPercentage() {
        return this.discountPercentage;
    }

    public final String getDiscountedPrice() {
        return this.discountedPrice;
    }

    public final String getIntroductoryPrice() {
        return this.introductoryPrice;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProductBillingCycle() {
        return this.productBillingCycle;
    }

    public final String getSku() {
        return this.sku;
    }

    public final int getIsExclusive() {
        return this.isExclusive;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * The setters for currency, discountedPrice and priceMonthly reject null, while
     * setIntroductoryPrice accepts it. This matches hashCode, which guards only introductoryPrice
     * against null.
     */
    public final void setCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "<set-?>");
        this.currency = currency;
    }

    public final void setDiscountedPrice(String discountedPrice) {
        Intrinsics.checkNotNullParameter(discountedPrice, "<set-?>");
        this.discountedPrice = discountedPrice;
    }

    public final void setIntroductoryPrice(String introductoryPrice) {
        this.introductoryPrice = introductoryPrice;
    }

    public final void setPriceMonthly(String priceMonthly) {
        Intrinsics.checkNotNullParameter(priceMonthly, "<set-?>");
        this.priceMonthly = priceMonthly;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final void setSkuMapped(boolean skuMapped) {
        this.isSkuMapped = skuMapped;
    }

    /**
     * Compares every field in declaration order and stops at the first difference.
     * Intrinsics.areEqual treats two nulls as equal, so null strings compare without throwing.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof StorePlan))
            return false;
        StorePlan plan = (StorePlan) other;
        if (!Intrinsics.areEqual(this.actualPrice, plan.actualPrice))
            return false;
        if (!Intrinsics.areEqual(this.discount, plan.discount))
            return false;
        if (!Intrinsics.areEqual(this.discountPercentage, plan.discountPercentage))
            return false;
        if (!Intrinsics.areEqual(this.discountedPrice, plan.discountedPrice))
            return false;
        if (this.pid != plan.pid)
            return false;
        if (!Intrinsics.areEqual(this.productBillingCycle, plan.productBillingCycle))
            return false;
        if (!Intrinsics.areEqual(this.currency, plan.currency))
            return false;
        if (!Intrinsics.areEqual(this.sku, plan.sku))
            return false;
        if (!Intrinsics.areEqual(this.discountedPriceDescription, plan.discountedPriceDescription))
            return false;
        if (!Intrinsics.areEqual(this.name, plan.name))
            return false;
        if (this.isExclusive != plan.isExclusive)
            return false;
        if (!Intrinsics.areEqual(this.priceMonthly, plan.priceMonthly))
            return false;
        if (this.isSkuMapped != plan.isSkuMapped)
            return false;
        if (!Intrinsics.areEqual(this.introductoryPrice, plan.introductoryPrice))
            return false;
        // Reaching this line means all other fields matched, so isSelected alone decides the
        // result.
        return (this.isSelected != plan.isSelected) ? false : true;
    }

    public int hashCode() {
        // Uses the usual 31-based chain: each step adds a field's hash to the running total and
        // multiplies by 31. Booleans count as 1 or 0, and the final isSelected is added without a
        // multiply. Int overflow wraps silently. Every string field except introductoryPrice is
        // dereferenced, so a null in any of them makes this method throw.
        int result = this.actualPrice.hashCode() * 31;
        result = (result + this.discount.hashCode()) * 31;
        result = (result + this.discountPercentage.hashCode()) * 31;
        result = (result + this.discountedPrice.hashCode()) * 31;
        result = (result + this.pid) * 31;
        result = (result + this.productBillingCycle.hashCode()) * 31;
        result = (result + this.currency.hashCode()) * 31;
        result = (result + this.sku.hashCode()) * 31;
        result = (result + this.discountedPriceDescription.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.isExclusive) * 31;
        result = (result + this.priceMonthly.hashCode()) * 31;
        result = (result + (this.isSkuMapped ? 1 : 0)) * 31;
        // A null introductory price contributes 0, which keeps hashCode consistent with equals
        // treating two nulls as equal.
        result = (result + (this.introductoryPrice == null ? 0 : this.introductoryPrice.hashCode())) * 31;
        return result + (this.isSelected ? 1 : 0);
    }

    /**
     * Produces StorePlan(actualPrice=..., ..., isSelected=...) with the fields in declaration
     * order; StringBuilder writes null strings as the text null.
     */
    public String toString() {
        String actualPrice = this.actualPrice;
        String discount = this.discount;
        String discountPercentage = this.discountPercentage;
        String discountedPrice = this.discountedPrice;
        int pid = this.pid;
        String productBillingCycle = this.productBillingCycle;
        String currency = this.currency;
        String sku = this.sku;
        String discountPriceDesc = this.discountedPriceDescription;
        String name = this.name;
        int isExclusive = this.isExclusive;
        String priceMonthly = this.priceMonthly;
        boolean skuMapped = this.isSkuMapped;
        String introPrice = this.introductoryPrice;
        boolean selected = this.isSelected;
        StringBuilder stringBuilder = new StringBuilder("StorePlan(actualPrice=");
        stringBuilder.append(actualPrice);
        stringBuilder.append(", discount=");
        stringBuilder.append(discount);
        stringBuilder.append(", discountPercentage=");
        stringBuilder.append(discountPercentage);
        stringBuilder.append(", discountedPrice=");
        stringBuilder.append(discountedPrice);
        stringBuilder.append(", pid=");
        stringBuilder.append(pid);
        stringBuilder.append(", productBillingCycle=");
        stringBuilder.append(productBillingCycle);
        stringBuilder.append(", currency=");
        stringBuilder.append(currency);
        stringBuilder.append(", sku=");
        stringBuilder.append(sku);
        stringBuilder.append(", discountedPriceDescription=");
        stringBuilder.append(discountPriceDesc);
        stringBuilder.append(", name=");
        stringBuilder.append(name);
        stringBuilder.append(", isExclusive=");
        stringBuilder.append(isExclusive);
        stringBuilder.append(", priceMonthly=");
        stringBuilder.append(priceMonthly);
        stringBuilder.append(", isSkuMapped=");
        stringBuilder.append(skuMapped);
        stringBuilder.append(", introductoryPrice=");
        stringBuilder.append(introPrice);
        stringBuilder.append(", isSelected=");
        stringBuilder.append(selected);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
