/*
 * Models the stages of a purchase for one SKU as three value types: started, failed and succeeded,
 * the last also holding the purchase details. Each subclass keeps its own sku copy, returns it
 * from getSku, and bases equals, hashCode and toString on its fields, so two states are equal only
 * when they are the same stage with equal fields.
 */
package app.analytics;

import app.billing.PurchaseDetails;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchaseState {
  public final String sku;

  /**
   * The marker argument is ignored; subclasses pass null.
   */
  public PurchaseState(String str, DefaultConstructorMarker defaultConstructorMarker) {
    this.sku = str;
  }

  public String getSku() {
    return this.sku;
  }

  public static final class PurchaseFailed extends PurchaseState {
    /**
     * Holds the same value as the parent's sku so this class can read and return it directly.
     */
    public final String sku;

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PurchaseFailed)) {
        return false;
      }
      return Intrinsics.areEqual(this.sku, ((PurchaseFailed) obj).sku);
    }

    @Override
    public int hashCode() {
      // Requires a non-null sku: a null one makes this throw NullPointerException.
      return this.sku.hashCode();
    }

    @Override
    public String toString() {
      // Prints as Fail(sku=...), while the other states use Start and Success.
      return "Fail(sku=" + this.sku + ")";
    }

    public PurchaseFailed(String str) {
      super(str, null);
      this.sku = str;
    }

    @Override
    public String getSku() {
      return this.sku;
    }
  }

  public static final class PurchaseStarted extends PurchaseState {
    public final String sku;

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PurchaseStarted)) {
        return false;
      }
      return Intrinsics.areEqual(this.sku, ((PurchaseStarted) obj).sku);
    }

    @Override
    public int hashCode() {
      return this.sku.hashCode();
    }

    @Override
    public String toString() {
      return "Start(sku=" + this.sku + ")";
    }

    public PurchaseStarted(String str) {
      super(str, null);
      this.sku = str;
    }

    @Override
    public String getSku() {
      return this.sku;
    }
  }

  public static final class PurchaseSucceeded extends PurchaseState {
    public final PurchaseDetails purchase;
    public final String sku;

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PurchaseSucceeded)) {
        return false;
      }
      PurchaseSucceeded purchaseSucceeded = (PurchaseSucceeded) obj;
      return Intrinsics.areEqual(this.sku, purchaseSucceeded.sku) && Intrinsics.areEqual(this.purchase, purchaseSucceeded.purchase);
    }

    @Override
    public int hashCode() {
      // Combines the two hashes as sku hash times 31 plus purchase hash; for example hashes 2 and
      // 5 give 67. Both fields must be non-null here.
      return (this.sku.hashCode() * 31) + this.purchase.hashCode();
    }

    @Override
    public String toString() {
      return "Success(sku=" + this.sku + ", purchase=" + this.purchase + ")";
    }

    public PurchaseSucceeded(String str, PurchaseDetails purchaseDetails) {
      super(str, null);
      this.sku = str;
      this.purchase = purchaseDetails;
    }

    @Override
    public String getSku() {
      return this.sku;
    }
  }
}
