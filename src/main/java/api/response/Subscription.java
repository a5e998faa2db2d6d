/*
 * Groups a reply's subscription entries into b2b and b2c lists plus a reseller string list, which
 * Gson reads from JSON, and carries them across Android components as a Parcelable. writeToParcel
 * writes the b2b count and entries, then the b2c count and entries, then the reseller list. The
 * creator reads these back in that order and rebuilds each entry through B2cSubscription.CREATOR.
 * The no-arg constructor goes through the mask constructor to start with three empty lists.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import com.gartedex.core.atom.bpc.ParcelListHelper;

/**
 * Both b2b and b2c hold B2cSubscription entries, alongside the reseller strings. All three lists
 * are null-checked in the main constructor.
 */
public final class Subscription implements Parcelable {

  public static final Parcelable.Creator<Subscription> CREATOR;

  static {
    final class SubscriptionCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This is the b2b count, which writeToParcel writes first. The loop stops once that many
        // entries are in the list, so a count of 0 reads none.
        int i = parcel.readInt();
        ArrayList<B2cSubscription> b2bSub = new ArrayList<>(i);
        int j = 0;
        while (j != i) {
          j = ParcelListHelper.readIntoList(B2cSubscription.CREATOR, parcel, b2bSub, j, 1);
        }
        // The b2c count is read only after every b2b entry, because those entries sit inline
        // between the two counts.
        int k = parcel.readInt();
        ArrayList<B2cSubscription> b2cSub = new ArrayList<>(k);
        int l = 0;
        while (l != k) {
          l = ParcelListHelper.readIntoList(B2cSubscription.CREATOR, parcel, b2cSub, l, 1);
        }
        // A reseller list written as null comes back null here, and the constructor then throws.
        ArrayList<String> reselers = parcel.createStringArrayList();
        return new Subscription(b2bSub, b2cSub, reselers);
      }

      @Override
      public Object[] newArray(int i) {
        return new Subscription[i];
      }
    }
    CREATOR = new SubscriptionCreator();
  }

  public final ArrayList<B2cSubscription> getB2b() {
    return this.b2b;
  }


  public final ArrayList<B2cSubscription> getB2c() {
    return this.b2c;
  }


  @SerializedName("reseller")
  private final ArrayList<String> reseller;

  @SerializedName("b2c")
  private final ArrayList<B2cSubscription> b2c;

  @SerializedName("b2b")
  private final ArrayList<B2cSubscription> b2b;


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Subscription)) {
      return false;
    }
    Subscription subscription = (Subscription) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.b2b, subscription.b2b)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.b2c, subscription.b2c)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reseller, subscription.reseller)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three list hashes with multiplier 31. With three empty lists, each hashing to 1,
    // this gives (1*31+1)*31 = 992, plus 1 makes 993.
    int b2bHash = this.b2b.hashCode();
    int scaledB2bHash = b2bHash * 31;
    int b2cHash = this.b2c.hashCode();
    int listsHash = (scaledB2bHash + b2cHash) * 31;
    int resellerHash = this.reseller.hashCode();
    return listsHash + resellerHash;
  }

  @Override
  public String toString() {
    ArrayList<B2cSubscription> b2b = this.b2b;
    ArrayList<B2cSubscription> b2c = this.b2c;
    ArrayList<String> resseler = this.reseller;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Subscription(b2b=");
    stringBuilder.append(b2b);
    stringBuilder.append(", b2c=");
    stringBuilder.append(b2c);
    stringBuilder.append(", reseller=");
    stringBuilder.append(resseler);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  public Subscription(ArrayList<B2cSubscription> b2b, ArrayList<B2cSubscription> b2c, ArrayList<String> reseller) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b2b, "b2b");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b2c, "b2c");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reseller, "reseller");
    this.b2b = b2b;
    this.b2c = b2c;
    this.reseller = reseller;
  }

  // Each argument whose bit is set in mask becomes an empty list; the others are used as passed.
  public Subscription(ArrayList b2b, ArrayList b2c, ArrayList reseller, int mask) {
    this((mask & 1) != 0 ? new ArrayList<>() : b2b, (mask & 2) != 0 ? new ArrayList<>() : b2c, (mask & 4) != 0 ? new ArrayList<>() : reseller);
  }

  public Subscription() {
    // Mask 7 sets bits 1, 2 and 4, so all three null arguments become empty lists before the
    // checking constructor runs.
    this(null, null, null, 7);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
    ArrayList<B2cSubscription> b2b = this.b2b;
    // Each entry writes itself inline after its count, in the layout that B2cSubscription.CREATOR
    // reads.
    out.writeInt(b2b.size());
    for (B2cSubscription subscription : b2b) {
      subscription.writeToParcel(out, flags);
    }
    ArrayList<B2cSubscription> b2c = this.b2c;
    out.writeInt(b2c.size());
    for (B2cSubscription subscription : b2c) {
      subscription.writeToParcel(out, flags);
    }
    out.writeStringList(this.reseller);
  }
}
