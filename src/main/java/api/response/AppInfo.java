/*
 * Represents one app entry with a display label, a package name and a mutable selected flag. Gson
 * can read it from JSON, and a Parcel can carry it. Identity rests on the package name alone.
 * equals and hashCode ignore the label and the flag, so toggling the selection never changes how
 * an instance behaves as a set member or map key.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfo implements Parcelable {

    @SerializedName("label")
    
    private final String label;

    @SerializedName("packageName")
    
    private final String packageName;

    @SerializedName("selected")
    private boolean selected;

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {

        @Override
        public AppInfo createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The boolean travels as an int. Any nonzero value reads back as true, matching the 1
            // or 0 that writeToParcel writes.
            return new AppInfo(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * Constructs an AppInfo object with the specified parameters.
     *
     * @param label the app's label
     * @param packageName the app's package name
     * @param selected whether the app is selected
     *
     */
    public AppInfo(String label, String packageName, boolean selected) {
        // Only label and packageName are checked. hashCode calls packageName.hashCode() directly
        // and relies on this check for instances built by this constructor.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.label = label;
        this.packageName = packageName;
        this.selected = selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * This is the only field that can change after construction. Because equals and hashCode leave
     * it out, flipping it keeps an instance findable in a hash-based collection.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.label);
        out.writeString(this.packageName);
        out.writeInt(this.selected ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Two entries with the same package name are equal whatever their labels or flags. For
        // example, AppInfo("Mail", "com.example.mail", true) equals AppInfo("Post",
        // "com.example.mail", false).
        return (other instanceof AppInfo) && Intrinsics.areEqual(this.packageName, ((AppInfo) other).packageName);
    }

    @Override
    public int hashCode() {
        return this.packageName.hashCode();
    }

    /**
     * Unlike equals, this shows all three fields, so two equal instances can print differently.
     */
    public String toString() {
        String label = this.label;
        String packageName = this.packageName;
        boolean selected = this.selected;
        return new StringBuilder().append("AppInfo(label=").append(label).append(", packageName=").append(packageName).append(", selected=").append(selected).append(")").toString();
    }
}
