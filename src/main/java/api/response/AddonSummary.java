/*
 * Carries a shorter add-on record of four strings, any of which may be null. Gson fills it from
 * the annotated keys, or the Parcel creator rebuilds it. It checks nothing for null and defines no
 * getters, equals or hashCode, so two instances are equal only when they are the same object.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AddonSummary implements Parcelable {

    @SerializedName("expiry")
    private final String expiry;

    @SerializedName("slug")
    private final String slug;

    @SerializedName("status")
    private final String status;

    @SerializedName("title")
    private final String title;

    public static final Creator<AddonSummary> CREATOR = new Creator<AddonSummary>() {

        @Override
        public AddonSummary createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The argument order expiry, slug, status, title matches both the constructor's
            // parameters and the write order in writeToParcel. Reordering any one of the three
            // breaks the round trip silently.
            return new AddonSummary(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AddonSummary[] newArray(int size) {
            return new AddonSummary[size];
        }
    };

    /**
     * Gson calls a no-argument constructor when one exists, so a key absent from the JSON leaves
     * its field null.
     */
    public AddonSummary() {
        this(null, null, null, null);
    }

    /**
     * Constructs an AddonSummary object.
     *
     * @param expiry The expiry of the AddonSummary.
     * @param slug   The slug of the AddonSummary.
     * @param status The status of the AddonSummary.
     * @param title  The title of the AddonSummary.
     */
    public AddonSummary(String expiry, String slug, String status, String title) {
        this.expiry = expiry;
        this.slug = slug;
        this.status = status;
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null strings, and readString returns them as null on the other
     * side, so a partial record survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.expiry);
        out.writeString(this.slug);
        out.writeString(this.status);
        out.writeString(this.title);
    }
}
