/*
 * Holds card details from a JSON reply that Gson fills through the serialized names. All three
 * fields start null, and only lastFour has a getter. equals, hashCode and toString cover card,
 * cardType and lastFour.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

public final class BillingInfo {

  @SerializedName("card")
  private String card = null;

  @SerializedName("card_type")
  private String cardType = null;

  @SerializedName("last_four")
  private String lastFour = null;

  public final String getLastFour() {
    return this.lastFour;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BillingInfo)) {
      return false;
    }
    BillingInfo otherInfo = (BillingInfo) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.card, otherInfo.card)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cardType, otherInfo.cardType)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastFour, otherInfo.lastFour)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three fields with multiplier 31 and counts a null as 0. With only lastFour set
    // to "1" (hash 49), the result is (0*31+0)*31+49 = 49.
    int lastFourHash = 0;
    int cardHash;
    if (this.card == null) {
      cardHash = 0;
    } else {
      cardHash = this.card.hashCode();
    }

    int partial = 31 * cardHash;
    int cardTypeHash;
    if (this.cardType == null) {
      cardTypeHash = 0;
    } else {
      cardTypeHash = this.cardType.hashCode();
    }
    int sum = partial + cardTypeHash;
    int result = sum * 31;
    if (this.lastFour != null) {
      lastFourHash = this.lastFour.hashCode();
    }
    return result + lastFourHash;
  }

  @Override
  public String toString() {
    String cardValue = this.card;
    String type = this.cardType;
    String lastDigits = this.lastFour;
    return "BillingInfo(card=" + cardValue + ", cardType=" + type + ", lastFour=" + lastDigits + ")";
  }


}
