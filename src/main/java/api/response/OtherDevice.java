/*
 * Describes a link to another device: a title, a URL, and two icon strings that Gson fills from
 * the light_x4 and dark_x4 keys into iconNormal and iconDark. The full constructor checks title
 * and url for null, but the icons may be null. Equality, hashing and toString cover all four
 * fields. A Parcel carries them in the order title, url, iconDark, iconNormal, and CREATOR reads
 * them back in that same order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OtherDevice implements Parcelable {

    public static final Creator<OtherDevice> CREATOR = new Creator<OtherDevice>() {

        @Override
        public OtherDevice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments follow the constructor's order title, url, iconDark, iconNormal. Note
            // that this order is not the order in which the fields are declared.
            return new OtherDevice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public OtherDevice[] newArray(int size) {
            return new OtherDevice[size];
        }
    };

    /**
     * The light_x4 key feeds iconNormal, and dark_x4 feeds iconDark.
     */
    @SerializedName("light_x4")
    private String iconNormal;

    @SerializedName("dark_x4")
    private String iconDark;

    @SerializedName("title")
    
    private String title;

    @SerializedName("url")
    
    private final String url;

    /**
     * Sets every field to the empty string, so these checks always pass. Gson uses this
     * constructor, so keys absent from the JSON leave the empty string rather than null.
     */
    public OtherDevice() {
        Intrinsics.checkNotNullParameter("", "title");
        Intrinsics.checkNotNullParameter("", "url");
        this.title = "";
        this.url = "";
        this.iconDark = "";
        this.iconNormal = "";
    }

    /**
     * Only title and url are required. Either icon may be null, which equals and hashCode both
     * handle.
     */
    public OtherDevice(String title, String url, String iconDark, String iconNormal) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.url = url;
        this.iconDark = iconDark;
        this.iconNormal = iconNormal;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public final String getIconDark() {
        return this.iconDark;
    }

    public final String getIconNormal() {
        return this.iconNormal;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the fields in the order CREATOR reads them. A null icon is written as a null
        // string and read back as null.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.url);
        out.writeString(this.iconDark);
        out.writeString(this.iconNormal);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtherDevice)) {
            return false;
        }
        OtherDevice otherDevice = (OtherDevice) other;
        // Checks the fields one at a time with the null-safe Intrinsics.areEqual and returns false
        // at the first difference.
        if (!Intrinsics.areEqual(this.title, otherDevice.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, otherDevice.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconDark, otherDevice.iconDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconNormal, otherDevice.iconNormal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // title and url are hashed directly and rely on being non-null. They form the first two
        // links of a multiply-by-31 chain.
        int partialHash = (this.url.hashCode() + this.title.hashCode() * 31) * 31;
        String iconDark = this.iconDark;
        int iconNormalHash = 0;
        // A null icon adds 0 to the chain instead of throwing. The no-argument instance has four
        // empty strings, each hashing to 0, so its hash is 0.
        int hashCode = (partialHash + (iconDark == null ? 0 : iconDark.hashCode())) * 31;
        String iconNormal = this.iconNormal;
        if (iconNormal != null) {
            iconNormalHash = iconNormal.hashCode();
        }
        return hashCode + iconNormalHash;
    }

    public String toString() {
        String title = this.title;
        String url = this.url;
        String iconDark = this.iconDark;
        String iconNormal = this.iconNormal;
        // Prints all four fields, for example OtherDevice(title=a, url=b, iconDark=null,
        // iconNormal=c).
        return new StringBuilder().append("OtherDevice(title=").append(title).append(", url=").append(url).append(", iconDark=").append(iconDark).append(", iconNormal=").append(iconNormal).append(")").toString();
    }
}
