/*
 * Holds the account part of a user record, which Gson reads under the JSON keys shown, and copies
 * it across Parcels. User.resolveLogin reads its type, subscription, account code and auto-login
 * flag to build login results. writeToParcel and CREATOR share one field order: the subscription
 * gets a presence flag, while the primitive boolean is written directly as 1 or 0. The no-arg
 * constructor goes through the mask constructor to build a default instance with no strings set.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class UserData implements Parcelable {

    @SerializedName("accountCode")
    private final String accountCode;

    @SerializedName("billingType")
    private final String billingType;

    @SerializedName("displayName")
    private final String displayName;

    /**
     * Primitive, so unlike User's Boolean fields it has no null state and needs no presence flag
     * in the parcel.
     */
    @SerializedName("isMAAutoLoginAllowed")
    private final boolean maAutoLoginAllowed;

    @SerializedName("subscription")
    private final Subscription subscription;

    /**
     * User.resolveLogin compares this with "b2c" and "b2b"; any other value, or null, leads to an
     * UnPaidUser result.
     */
    @SerializedName("type")
    private final String type;

    public UserData(final String displayName, final String accountCode, final boolean maAutoLoginAllowed, final Subscription subscription, final String type, final String billingType) {
        this.displayName = displayName;
        this.accountCode = accountCode;
        this.maAutoLoginAllowed = maAutoLoginAllowed;
        this.subscription = subscription;
        this.type = type;
        this.billingType = billingType;
    }

    public final String getAccountCode() {
        return accountCode;
    }

    public final Subscription getSubscription() {
        return subscription;
    }

    public final String getType() {
        return type;
    }

    public final boolean isMaAutoLoginAllowed() {
        return maAutoLoginAllowed;
    }

    /**
     * Example: mask 63, which the no-arg constructor passes, has bits 4 and 8 set, so the result
     * has maAutoLoginAllowed false, a Subscription built with mask 7, and null for all four
     * strings.
     */
    public UserData(String displayName, String accountCode, boolean maAutoLoginAllowed, Subscription subscription, String type, String billingType, int mask) {
        this(
                null,
                null,
                (mask & 4) != 0 ? false : maAutoLoginAllowed,
                (mask & 8) != 0 ? new Subscription(null, null, null, 7) : null,
                null,
                null
        );
    }

    public UserData() {
        this(null, null, false, null, null, null, 63);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserData)) {
            return false;
        }
        final UserData that = (UserData) other;
        // The boolean is compared with ==, and the other fields use null-safe equality.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, that.displayName) && kotlin.jvm.internal.Intrinsics.areEqual(this.accountCode, that.accountCode) && this.maAutoLoginAllowed == that.maAutoLoginAllowed && kotlin.jvm.internal.Intrinsics.areEqual(this.subscription, that.subscription) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, that.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.billingType, that.billingType);
    }

    @Override
    public int hashCode() {
        final String displayName = this.displayName;
        final int hashCode = (displayName == null ? 0 : displayName.hashCode()) * 31;
        final String accountCode = this.accountCode;
        final int hashCode2 = (hashCode + (accountCode == null ? 0 : accountCode.hashCode())) * 31;
        final boolean maAutoLoginAllowed = this.maAutoLoginAllowed;
        // true adds 1 and false adds 0 to the running hash with multiplier 31.
        int n = maAutoLoginAllowed ? 1 : 0;
        int hashCode3 = (hashCode2 + n) * 31;
        final Subscription subscription = this.subscription;
        int hashCode4 = (hashCode3 + (subscription == null ? 0 : subscription.hashCode())) * 31;
        final String type = this.type;
        int hashCode5 = (hashCode4 + (type == null ? 0 : type.hashCode())) * 31;
        final String billingType = this.billingType;
        return hashCode5 + (billingType == null ? 0 : billingType.hashCode());
    }

    @Override
    public String toString() {
        // Labels follow the JSON keys, and the class prints as "Data".
        return "Data(displayName=" + displayName + ", accountCode=" + accountCode + ", " + "isMAAutoLoginAllowed=" + maAutoLoginAllowed + ", subscription=" + subscription + ", " + "type=" + type + ", billingType=" + billingType + ')';
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.displayName);
        out.writeString(this.accountCode);
        // Always written, with no flag, because the field cannot be null.
        out.writeInt(maAutoLoginAllowed ? 1 : 0);
        final Subscription subscription = this.subscription;
        // Flag 0 means no subscription; fromParcel reads this flag before it calls
        // Subscription.CREATOR.
        if (subscription == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            subscription.writeToParcel(out, flags);
        }
        out.writeString(this.type);
        out.writeString(this.billingType);
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        // Reads in the order writeToParcel wrote; type and billingType are read inside the
        // argument list, where Java's left-to-right evaluation keeps type before billingType.
        public UserData fromParcel(final Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            final String displayName = parcel.readString();
            final String accountCode = parcel.readString();
            final boolean maAutoLoginAllowed = parcel.readInt() != 0;
            final Subscription subscription = parcel.readInt() == 0 ? null : Subscription.CREATOR.createFromParcel(parcel);

            return new UserData(displayName, accountCode, maAutoLoginAllowed, subscription, parcel.readString(), parcel.readString());
        }

        public UserData[] createArray(final int size) {
            return new UserData[size];
        }

        // Both Creator methods only delegate to fromParcel and createArray.
        @Override
        public UserData createFromParcel(Parcel parcel) {
            return this.fromParcel(parcel);
        }

        @Override
        public UserData[] newArray(int i) {
            return this.createArray(i);
        }
    };
}
