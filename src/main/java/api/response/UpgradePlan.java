/*
 * Describes one plan option parsed by Gson: its length and unit, billing cycle, name and code,
 * discount strings, an order number, currency, and whether it is selected. isSelected is the only
 * field with a setter, so selection can be toggled in place while the rest stays as parsed. equals
 * and hashCode include all eleven fields, isSelected among them, so the same plan compares and
 * hashes differently once its selection changes.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpgradePlan {
    private @SerializedName("length") Integer length;
    private @SerializedName("unit") String unit;
    private @SerializedName("billing_cycle") String billingCycle;
    private @SerializedName("name") String name;
    private @SerializedName("code") String code;
    private @SerializedName("discount_percentage") String discountPercentage;
    private @SerializedName("discounted_price") String discountedPrice;
    private @SerializedName("discounted_price_description") String discountedPriceDescription;
    private @SerializedName("order") Integer order;
    private @SerializedName("currency") Currency currency;
    /**
     * A primitive boolean, so it starts as false and never holds null, unlike the other fields.
     */
    private @SerializedName("isSelected") boolean isSelected;

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final String getBillingCycle() {
        return billingCycle;
    }

    public final String getCode() {
        return code;
    }

    public final String getDiscountPercentage() {
        return discountPercentage;
    }

    public final String getUnit() {
        return unit;
    }

    public final Integer getLength() {
        return length;
    }

    public final void setSelected(boolean isSelected) {
        // Changing this alters equals and hashCode, so a plan kept in a hash-based collection has
        // to be removed before toggling and re-added afterwards to stay findable.
        this.isSelected = isSelected;
    }

    public final String getName() {
        return name;
    }

    public final Currency getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        boolean result;
      label98: {
         if (this != other) {
            if (other instanceof UpgradePlan) {
               UpgradePlan plan = (UpgradePlan)other;
               // currency is compared with Currency.equals, so two plans need matching code,
               // symbol and unit amount; isSelected is compared with == as a primitive.
               if (Intrinsics.areEqual(this.length, plan.length) && Intrinsics.areEqual(this.unit, plan.unit) && Intrinsics.areEqual(this.billingCycle, plan.billingCycle) && Intrinsics.areEqual(this.name, plan.name) && Intrinsics.areEqual(this.code, plan.code) && Intrinsics.areEqual(this.discountPercentage, plan.discountPercentage) && Intrinsics.areEqual(this.discountedPrice, plan.discountedPrice) && Intrinsics.areEqual(this.discountedPriceDescription, plan.discountedPriceDescription) && Intrinsics.areEqual(this.order, plan.order) && Intrinsics.areEqual(this.currency, plan.currency) && this.isSelected == plan.isSelected) {
                  break label98;
               }
            }

            result = false;
            return result;
         }

         // The same instance returns true here; a full field match breaks out of the label and
         // reaches the final true.
         result = true;
         return result;
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      // Fields are folded in declaration order with multiplier 31 and nulls adding 0; e.g. a plan
      // with every field null and isSelected true hashes to 1, and the same plan unselected hashes
      // to 0.
      int result = (this.length == null ? 0 : this.length.hashCode()) * 31;
      result += this.unit == null ? 0 : this.unit.hashCode();
      result = result * 31 + (this.billingCycle == null ? 0 : this.billingCycle.hashCode());
      result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
      result = result * 31 + (this.code == null ? 0 : this.code.hashCode());
      result = result * 31 + (this.discountPercentage == null ? 0 : this.discountPercentage.hashCode());
      result = result * 31 + (this.discountedPrice == null ? 0 : this.discountedPrice.hashCode());
      result = result * 31 + (this.discountedPriceDescription == null ? 0 : this.discountedPriceDescription.hashCode());
      result = result * 31 + (this.order == null ? 0 : this.order.hashCode());
      result = result * 31 + (this.currency == null ? 0 : this.currency.hashCode());
      return result * 31 + (this.isSelected ? 1 : 0);
   }

   @NotNull
   public String toString() {
      return "UpgradePlan(length=" + this.length + ", unit=" + this.unit + ", billingCycle=" + this.billingCycle + ", name=" + this.name + ", code=" + this.code + ", discountPercentage=" + this.discountPercentage + ", discountedPrice=" + this.discountedPrice + ", discountedPriceDescription=" + this.discountedPriceDescription + ", order=" + this.order + ", currency=" + this.currency + ", isSelected=" + this.isSelected + ")";
   }
}
