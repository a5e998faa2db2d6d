/*
 * Wraps one nullable BaseUrls value that Gson fills from the JSON key "baseUrls" and that can be
 * sent through an Android Parcel. writeToParcel writes a presence flag and then the nested
 * BaseUrls, and CREATOR reads them back in the same order. equals and hashCode depend only on
 * baseUrls.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Domains implements Parcelable {

    @SerializedName("baseUrls")
    private final BaseUrls baseUrls;

    public final BaseUrls getBaseUrls() {
        return baseUrls;
    }

    /**
     * Leaves baseUrls null, so such an instance writes only the flag 0 to a parcel.
     */
    public Domains() {
        this.baseUrls = null;
    }

    /**
     * The int argument is never read, so this builds the same object as Domains(baseUrls).
     */
    public Domains(final BaseUrls baseUrls, int i) {
        this.baseUrls = baseUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Domains)) {
            return false;
        }
        final Domains that = (Domains) other;
        // areEqual is null-safe, so two instances whose baseUrls are both null compare equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.baseUrls, that.baseUrls);
    }

    /**
     * A null baseUrls hashes to 0, matching equals, which treats two null values as equal.
     */
    @Override
    public int hashCode() {
        final BaseUrls baseUrls = this.baseUrls;
        int hashCode = 0;
        if (baseUrls == null) {
            return 0;
        }
        hashCode = baseUrls.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return "Domains(baseUrls=" + this.baseUrls + ')';
    }

    @Override
    public void writeToParcel(final Parcel out, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        final BaseUrls baseUrls = this.baseUrls;
        // Flag 0 means null and 1 means a BaseUrls follows; fromParcel checks this flag before it
        // calls BaseUrls.CREATOR, so the two sides must keep the same order.
        if (baseUrls == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            baseUrls.writeToParcel(out, n);
        }
    }

    public Domains(final BaseUrls baseUrls) {
        this.baseUrls = baseUrls;
    }

    public static final Creator<Domains> CREATOR = new Creator<Domains>() {

        public Domains fromParcel(final Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Domains(parcel.readInt() == 0 ? null : BaseUrls.CREATOR.createFromParcel(parcel));
        }

        public Domains[] createArray(final int size) {
            return new Domains[size];
        }

        // The Parcelable.Creator methods only delegate to fromParcel and createArray.
        @Override
        public Domains createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Domains[] newArray(int i) {
            return createArray(i);
        }
    };
}
