/*
 * Describes one application registration from a JSON reply, which Gson reads through the
 * serialized names, and moves it between Android components as a Parcelable. writeToParcel writes
 * five strings, two string lists and usernameStatus, then the verified flag. The creator reads
 * them back by position into the constructor. The nullable verified value is written as a presence
 * marker followed by its value, so a parcel keeps null apart from false. equals and hashCode cover
 * all nine fields.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Only preferredLanguages and roles are null-checked in the constructor. The string fields and
 * verified may be null, as the no-arg constructor passes null for them.
 */
public final class Registrations implements Parcelable {

  public static final Parcelable.Creator<Registrations> CREATOR;

  static {
    final class RegistrationsCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads follow writeToParcel's order
        // exactly. The verified marker comes last, and its value is read only when the marker is
        // non-zero.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A leading 0 marks a null verified flag.
        return new Registrations(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readString(), (parcel.readInt() == 0) ? null : (parcel.readInt() != 0));
      }

      @Override
      public Object[] newArray(int i) {
        return new Registrations[i];
      }
    }
    CREATOR = new RegistrationsCreator();
  }

  @SerializedName("applicationId")
  private final String applicationId;

  @SerializedName("id")
  private final String id;

  @SerializedName("insertInstant")
  private final String insertInstant;

  @SerializedName("lastLoginInstant")
  private final String lastLoginInstant;

  @SerializedName("lastUpdateInstant")
  private final String lastUpdateInstant;

  /**
   * The constructor checks both preferredLanguages and roles, so hashCode calls their hashCode
   * without a null test.
   */
  @SerializedName("preferredLanguages")
  private final ArrayList<String> preferredLanguages;

  @SerializedName("roles")
  private final ArrayList<String> roles;

  @SerializedName("usernameStatus")
  private final String usernameStatus;

  /**
   * This is a boxed Boolean, so it can be null; the no-arg constructor leaves it null.
   */
  @SerializedName("verified")
  private final Boolean verified;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Registrations)) {
      return false;
    }
    Registrations otherRegisteration = (Registrations) other;
    // Compares all nine fields in declaration order with null-safe equality. Lists compare by
    // their elements in order, and verified compares by Boolean value.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.applicationId, otherRegisteration.applicationId)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, otherRegisteration.id)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.insertInstant, otherRegisteration.insertInstant)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastLoginInstant, otherRegisteration.lastLoginInstant)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastUpdateInstant, otherRegisteration.lastUpdateInstant)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.preferredLanguages, otherRegisteration.preferredLanguages)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.roles, otherRegisteration.roles)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.usernameStatus, otherRegisteration.usernameStatus)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.verified, otherRegisteration.verified)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int idHash;
    // Folds nine hashes with multiplier 31, using 0 for a null string or a null verified. For the
    // no-arg object, h1 through h5 are 0 and the two empty lists each hash to 1. That gives h6 =
    // 31, h7 = 31*(31+1) = 992, h8 = 31*992 = 30752, and a result of 30752.
    int i = 0;
    int applicationIdHash = this.applicationId == null ? 0 : this.applicationId.hashCode();
    int h1 = 31 * applicationIdHash;
    if (this.id == null) {
      idHash = 0;
    } else {
      idHash = this.id.hashCode();
    }
    int h2 = 31 * (h1 + idHash);
    int insertInstantHash = this.insertInstant == null ? 0 : this.insertInstant.hashCode();
    int h3 = 31 * (h2 + insertInstantHash);
    int lastLoginHash = this.lastLoginInstant == null ? 0 : this.lastLoginInstant.hashCode();
    int h4 = 31 * (h3 + lastLoginHash);
    int lastUpdateHash = this.lastUpdateInstant == null ? 0 : this.lastUpdateInstant.hashCode();
    int h5 = 31 * (lastUpdateHash + h4);
    int languagesHash = this.preferredLanguages.hashCode();
    int h6 = 31 * (h5 + languagesHash);
    int rolesHash = this.roles.hashCode();
    int h7 = 31 * (h6 + rolesHash);
    int usernameStatusHash = this.usernameStatus == null ? 0 : this.usernameStatus.hashCode();
    int h8 = 31 * (h7 + usernameStatusHash);
    if (this.verified != null) {
      i = this.verified.hashCode();
    }
    return h8 + i;
  }

  @Override
  public String toString() {
    String appId = this.applicationId;
    String registrationId = this.id;
    String inserted = this.insertInstant;
    String lastLogin = this.lastLoginInstant;
    String lastUpdate = this.lastUpdateInstant;
    ArrayList<String> languages = this.preferredLanguages;
    ArrayList<String> roleList = this.roles;
    String status = this.usernameStatus;
    Boolean isVerified = this.verified;
    return "Registrations(applicationId=" + appId + ", id=" + registrationId + ", insertInstant=" + inserted + ", lastLoginInstant=" + lastLogin + ", lastUpdateInstant=" + lastUpdate + ", preferredLanguages=" + languages + ", roles=" + roleList + ", usernameStatus=" + status + ", verified=" + isVerified + ")";
  }

  public Registrations(String applicationId, String id, String insertInstant, String lastLoginInstant, String lastUpdateInstant, ArrayList<String> preferredLanguages, ArrayList<String> roles, String usernameStatus, Boolean isVerified) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredLanguages, "preferredLanguages");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roles, "roles");
    this.applicationId = applicationId;
    this.id = id;
    this.insertInstant = insertInstant;
    this.lastLoginInstant = lastLoginInstant;
    this.lastUpdateInstant = lastUpdateInstant;
    this.preferredLanguages = preferredLanguages;
    this.roles = roles;
    this.usernameStatus = usernameStatus;
    this.verified = isVerified;
  }

  public Registrations() {
    // Passes fresh empty lists because the main constructor rejects null lists.
    this(null, null, null, null, null, new ArrayList<String>(), new ArrayList<String>(), null, null);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.applicationId);
    out.writeString(this.id);
    out.writeString(this.insertInstant);
    out.writeString(this.lastLoginInstant);
    out.writeString(this.lastUpdateInstant);
    // writeStringList pairs with createStringArrayList in the creator, and the order of these
    // writes fixes the read order.
    out.writeStringList(this.preferredLanguages);
    out.writeStringList(this.roles);
    out.writeString(this.usernameStatus);
    // Writes 0 alone for null, or 1 followed by 1 or 0 for the value. For verified = false the
    // parcel gets 1 then 0. The creator reads the 1, then reads 0 and yields false.
    if (this.verified == null) {
      out.writeInt(0);
      return;
    }
    out.writeInt(1);
    out.writeInt(this.verified.booleanValue() ? 1 : 0);
  }
}
