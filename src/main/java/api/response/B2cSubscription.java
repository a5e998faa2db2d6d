/*
 * Models one subscription entry from a JSON reply, which Gson reads through the serialized names,
 * and carries it across Android components as a Parcelable. writeToParcel writes billingCycle,
 * then the addon count and each addon, then six strings. The creator reads them back in exactly
 * that order and passes them to the constructor. equals, hashCode and toString cover all eight
 * fields, so entries held in Subscription's lists can be compared and logged.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import com.gartedex.core.atom.bpc.ParcelListHelper;

/**
 * Also used for the b2b entries in Subscription. Only addons is null-checked in the
 * constructor, so every string may be null. The no-arg constructor leaves all strings null and
 * gives an empty addon list.
 */
public final class B2cSubscription implements Parcelable {

  public static final Parcelable.Creator<B2cSubscription> CREATOR;

  static {
    final class B2cSubscriptionCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        String billingCycle = parcel.readString();
        // This is the count written by writeToParcel. It sizes the list and bounds the loop below,
        // so a count of 0 leaves the list empty and reads no addons.
        int i = parcel.readInt();
        ArrayList<AddonSummary> addons = new ArrayList<>(i);
        int j = 0;
        // Each call reads one addon into the list and returns the next index.
        while (j != i) {
          j = ParcelListHelper.readIntoList(AddonSummary.CREATOR, parcel, addons, j, 1);
        }
        // The six strings follow the addons in write order, and readString gives back null
        // wherever a null was written.
        String expiryDate = parcel.readString();
        String status = parcel.readString();
        String vpnUserName = parcel.readString();
        String hostingId = parcel.readString();
        String paymentGateway = parcel.readString();
        String reason = parcel.readString();
        // Arguments go in constructor order, so expiryDate lands in expiry and reason lands in
        // expiryReason, even though the reads run in a different order from the field
        // declarations.
        return new B2cSubscription(billingCycle, addons, expiryDate, status, vpnUserName, hostingId, paymentGateway, reason);
      }

      @Override
      public Object[] newArray(int i) {
        return new B2cSubscription[i];
      }
    }
    CREATOR = new B2cSubscriptionCreator();
  }


  /**
   * Gson matches this field to the all-lower-case JSON key vpnusername, while the field itself is
   * camel case.
   */
  @SerializedName("vpnusername")
  private final String vpnUsername;

  @SerializedName("expiry")
  private final String expiry;

  @SerializedName("billingCycle")
  private final String billingCycle;

  @SerializedName("hostingId")
  private final String hostingId;

  @SerializedName("status")
  private final String status;

  @SerializedName("expiryReason")
  private final String expiryReason;

  /**
   * The constructor checks this list, so it is non-null after construction. hashCode and
   * writeToParcel therefore use it without a null test.
   */
  @SerializedName("addons")
  private final ArrayList<AddonSummary> addons;

  @SerializedName("paymentGateway")
  private final String paymentGateway;


  public final String getBillingCycle() {
    return this.billingCycle;
  }

  public final String getExpiry() {
    return this.expiry;
  }

  public final String getExpiryReason() {
    return this.expiryReason;
  }

  public final String getHostingId() {
    return this.hostingId;
  }

  public final String getPaymentGateway() {
    return this.paymentGateway;
  }

  public final String getStatus() {
    return this.status;
  }

  public final String getVpnUsername() {
    return this.vpnUsername;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof B2cSubscription)) {
      return false;
    }
    B2cSubscription otherB2C = (B2cSubscription) other;
    // areEqual treats two nulls as equal, so entries that lack the same fields still match. addons
    // compares by list contents, element by element and in order.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.billingCycle, otherB2C.billingCycle)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.addons, otherB2C.addons)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expiry, otherB2C.expiry)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, otherB2C.status)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.vpnUsername, otherB2C.vpnUsername)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hostingId, otherB2C.hostingId)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.paymentGateway, otherB2C.paymentGateway)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expiryReason, otherB2C.expiryReason)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds the next field's hash, using 0 for a
    // null string. Take an entry with no addons and only status "A" (hash 65): the empty list
    // hashes to 1. That gives h2 = 31, h3 = 961, h4 = 31*(961+65) = 31806, then 985986, 30565566
    // and 947532546 as the later nulls add 0.
    int i = 0;
    int billingCycleHash = this.billingCycle == null ? 0 : this.billingCycle.hashCode();
    int h1 = 31 * billingCycleHash;
    int addonsHash = this.addons.hashCode();
    int h2 = 31 * (h1 + addonsHash);
    int expiryHash = this.expiry == null ? 0 : this.expiry.hashCode();
    int h3 = 31 * (h2 + expiryHash);
    int statusHash = this.status == null ? 0 : this.status.hashCode();
    int h4 = 31 * (h3 + statusHash);
    int vpnUsernameHash = this.vpnUsername == null ? 0 : this.vpnUsername.hashCode();
    int h5 = 31 * (h4 + vpnUsernameHash);
    int hostingIdHash = this.hostingId == null ? 0 : this.hostingId.hashCode();
    int h6 = 31 * (hostingIdHash + h5);
    int paymentGatewayHash = this.paymentGateway == null ? 0 : this.paymentGateway.hashCode();
    int h7 = 31 * (h6 + paymentGatewayHash);
    if (this.expiryReason != null) {
      i = this.expiryReason.hashCode();
    }
    return h7 + i;
  }

  @Override
  public String toString() {
    String billingcycle = this.billingCycle;
    ArrayList<AddonSummary> arrayList = this.addons;
    String expiry = this.expiry;
    String status = this.status;
    String vpnUserName = this.vpnUsername;
    String hostingId = this.hostingId;
    String paymentgatway = this.paymentGateway;
    String reason = this.expiryReason;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("B2c(billingCycle=");
    stringBuilder.append(billingcycle);
    stringBuilder.append(", addons=");
    stringBuilder.append(arrayList);
    stringBuilder.append(", expiry=");
    stringBuilder.append(expiry);
    stringBuilder.append(", status=");
    stringBuilder.append(status);
    stringBuilder.append(", vpnusername=");
    stringBuilder.append(vpnUserName);
    stringBuilder.append(", hostingId=");
    stringBuilder.append(hostingId);
    stringBuilder.append(", paymentGateway=");
    stringBuilder.append(paymentgatway);
    stringBuilder.append(", expiryReason=");
    stringBuilder.append(reason);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  public B2cSubscription(String billingCycle, ArrayList<AddonSummary> addons, String expiry, String status, String vpnUsername, String hostingId, String paymentGateway, String expiryReason) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addons, "addons");
    this.billingCycle = billingCycle;
    this.addons = addons;
    this.expiry = expiry;
    this.status = status;
    this.vpnUsername = vpnUsername;
    this.hostingId = hostingId;
    this.paymentGateway = paymentGateway;
    this.expiryReason = expiryReason;
  }

  public B2cSubscription() {
    this(null, new ArrayList<AddonSummary>(), null, null, null, null, null, null);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.billingCycle);
    // The size goes first so the creator knows how many addons to read. Each addon then writes
    // itself inline with the same flags.
    ArrayList<AddonSummary> addons = this.addons;
    out.writeInt(addons.size());
    for (AddonSummary summary : addons) {
      summary.writeToParcel(out, flags);
    }
    // These six strings must stay in this order, since createFromParcel reads them by position.
    out.writeString(this.expiry);
    out.writeString(this.status);
    out.writeString(this.vpnUsername);
    out.writeString(this.hostingId);
    out.writeString(this.paymentGateway);
    out.writeString(this.expiryReason);
  }
}
