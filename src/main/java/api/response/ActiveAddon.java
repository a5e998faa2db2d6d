/*
 * Holds one add-on record as five strings. Gson fills them from the JSON keys named in the
 * annotations, and an Android Parcel can carry them too. The constructor rejects null for every
 * field. The Parcel creator reads the strings back in the same order that writeToParcel writes
 * them: slug, title, subTitle, expiry, status. Equality, hashing and toString all use the five
 * fields, so two records with the same strings are equal and hash alike.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveAddon implements Parcelable {

    /**
     * Gson has no no-argument constructor to call here, so it can build instances without running
     * the constructor's null checks. A field whose key is missing from the JSON may therefore be
     * null, which is why equals and hashCode handle null.
     */
    @SerializedName("expiry")
    private final String expiry;

    @SerializedName("slug")
    private final String slug;

    @SerializedName("status")
    private final String status;

    @SerializedName("sub_title")
    private final String subTitle;

    @SerializedName("title")
    private final String title;

    public static final Creator<ActiveAddon> CREATOR = new Creator<ActiveAddon>() {

        // Reads the five strings by position, so the arguments must stay in the order
        // writeToParcel writes them. Swapping either side alone moves values into the wrong
        // fields, for example a title into subTitle, with no error. A null string in the parcel
        // makes the constructor's check throw.
        @Override
        public ActiveAddon createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ActiveAddon(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }


        @Override
        public ActiveAddon[] newArray(int size) {
            return new ActiveAddon[size];
        }
    };

    /**
     * Constructs an ActiveAddon object.
     *
     * @param slug     The slug associated with the ActiveAddon.
     * @param title    The title of the ActiveAddon.
     * @param subTitle The subtitle of the ActiveAddon.
     * @param expiry   The expiry of the ActiveAddon.
     * @param status   The status of the ActiveAddon.
     */
    public ActiveAddon(String slug, String title, String subTitle, String expiry, String status) {
        // Each check throws if its argument is null and names the parameter in the message. Once
        // assigned, the final fields never change, so a built instance keeps whatever passed these
        // checks.
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(expiry, "expiry");
        Intrinsics.checkNotNullParameter(status, "status");
        this.slug = slug;
        this.title = title;
        this.subTitle = subTitle;
        this.expiry = expiry;
        this.status = status;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getExpiry() {
        return this.expiry;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The write order slug, title, subTitle, expiry, status is the contract that CREATOR depends
     * on, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.slug);
        out.writeString(this.title);
        out.writeString(this.subTitle);
        out.writeString(this.expiry);
        out.writeString(this.status);
    }

    /**
     * Compares all five fields with Intrinsics.areEqual. It treats two nulls as equal and null
     * against a string as different, so it never throws on a Gson-built instance with missing
     * keys.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveAddon)) {
            return false;
        }
        ActiveAddon activeAddon = (ActiveAddon) other;
        if (!Intrinsics.areEqual(this.slug, activeAddon.slug) || !Intrinsics.areEqual(this.title, activeAddon.title) || !Intrinsics.areEqual(this.subTitle, activeAddon.subTitle) || !Intrinsics.areEqual(this.expiry, activeAddon.expiry) || !Intrinsics.areEqual(this.status, activeAddon.status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so hashCode tolerates nulls as equals does. The chain
        // runs from slug to status with multiplier 31, and status is added last.
        return java.util.Objects.hashCode(this.status) + (java.util.Objects.hashCode(this.expiry) + (java.util.Objects.hashCode(this.subTitle) + (java.util.Objects.hashCode(this.title) + java.util.Objects.hashCode(this.slug) * 31) * 31) * 31) * 31;
    }

    /**
     * Prints every field in declaration-independent order, for example ActiveAddon(slug=a,
     * title=b, subTitle=c, expiry=d, status=e). A null field prints as the word null.
     */
    public String toString() {
        String slug = this.slug;
        String title = this.title;
        String subTitle = this.subTitle;
        String expiry = this.expiry;
        String status = this.status;
        StringBuilder builder = new StringBuilder().append("ActiveAddon(slug=").append(slug).append(", title=").append(title).append(", subTitle=");
        builder.append(subTitle).append(", expiry=").append(expiry).append(", status=");
        return builder.append(status).append(")").toString();
    }
}
