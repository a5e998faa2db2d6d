package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import r7.a_2;
import r7.c_2;

public final class VersionedNameValueParcel extends a_2 {

    public static final Parcelable.Creator<VersionedNameValueParcel> CREATOR = new HeaderParcelCreator();

    public final int versionCode;

    public final String name;

    public final String value;

    /**
     * This form always sets versionCode to 1.
     */
    public VersionedNameValueParcel(String name, String value) {
        this.versionCode = 1;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields 1–3 are written between k(...) and n(parcel, k). Readers match on these ids, so
        // renumbering them breaks existing readers.
        int k = c_2.k(parcel, 20293);
        int versionCode = this.versionCode;
        // The 4 matches the size of the int written next.
        c_2.l(parcel, 1, 4);
        parcel.writeInt(versionCode);
        c_2.f(parcel, 2, this.name, false);
        c_2.f(parcel, 3, this.value, false);
        c_2.n(parcel, k);
    }

    public VersionedNameValueParcel(int versionCode, String name, String value) {
        this.versionCode = versionCode;
        this.name = name;
        this.value = value;
    }
}
