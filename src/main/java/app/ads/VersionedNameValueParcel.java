/*
 * Safe-parcel object holding a version number and a name/value string pair, written as fields 1, 2
 * and 3.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VersionedNameValueParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<VersionedNameValueParcel> CREATOR = new HeaderParcelCreator();

    public final int versionCode;

    public final String name;

    public final String value;

    public VersionedNameValueParcel(String name, String value) {
        // The version is fixed at 1 for instances built from only a name and a value.
        this.versionCode = 1;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Reserves a header whose length finishObjectHeader fills in once all fields are written.
        int k = SafeParcelWriter.beginObjectHeader(parcel);
        int versionCode = this.versionCode;
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // Passing false means a null string is left out rather than written as a null field.
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        // Back-patches the header with the byte length of everything written since
        // beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, k);
    }

    /**
     * Takes an explicit version, unlike the two-argument constructor.
     */
    public VersionedNameValueParcel(int versionCode, String name, String value) {
        this.versionCode = versionCode;
        this.name = name;
        this.value = value;
    }
}
