package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.AppendBuildHelper;
import com.google.gson.annotations.SerializedName;
import hashing.HashUtils;
import text.ConcatHelper;
import kotlin.support.i_2;

/**
 * Parcelable device entry. title and url are required, while iconDark and iconNormal may be null,
 * which hashCode allows for.
 */
public final class OtherDevice implements Parcelable {

    public static final Creator<OtherDevice> CREATOR = new Creator<OtherDevice>() {

        @Override
        public OtherDevice createFromParcel(Parcel parcel) {
            i_2.e(parcel, "parcel");
            // Order is title, url, iconDark, iconNormal, as in writeToParcel. The dark icon comes
            // before the normal one, unlike the field declarations.
            return new OtherDevice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public OtherDevice[] newArray(int size) {
            return new OtherDevice[size];
        }
    };

    /**
     * The JSON key "light_x4" fills iconNormal and "dark_x4" fills iconDark; the field names do
     * not follow the keys.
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
     * When Gson builds through this constructor, keys absent from the JSON stay "" rather than
     * null.
     */
    public OtherDevice() {
        i_2.e("", "title");
        i_2.e("", "url");
        this.title = "";
        this.url = "";
        this.iconDark = "";
        this.iconNormal = "";
    }

    public OtherDevice(String title, String url, String iconDark, String iconNormal) {
        i_2.e(title, "title");
        i_2.e(url, "url");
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
        i_2.e(out, "out");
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
        if (!i_2.a(this.title, otherDevice.title)) {
            return false;
        }
        if (!i_2.a(this.url, otherDevice.url)) {
            return false;
        }
        if (!i_2.a(this.iconDark, otherDevice.iconDark)) {
            return false;
        }
        if (!i_2.a(this.iconNormal, otherDevice.iconNormal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int partialHash = HashUtils.accumulate(this.url, this.title.hashCode() * 31, 31);
        String iconDark = this.iconDark;
        int iconNormalHash = 0;
        // A null icon adds 0. With both icons null the result is partialHash * 31.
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
        return AppendBuildHelper.appendAndBuild(ConcatHelper.concat("OtherDevice(title=", title, ", url=", url, ", iconDark="), iconDark, ", iconNormal=", iconNormal, ")");
    }
}
