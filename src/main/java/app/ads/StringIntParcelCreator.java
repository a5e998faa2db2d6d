/*
 * Parcelable creator that reads a safe-parcel record holding a string and an int into a k0_2. It
 * also builds typed arrays for it.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringIntParcelCreator implements Parcelable.Creator {
    private static com.google.android.gms.internal.ads.k0_2 readParcel(Parcel parcel) {
        // Returns the end position of the record. Reading stops there, and ensureAtEnd checks that
        // the fields filled it exactly.
        int s = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header carry the field id. Field 2 is the string and
            // field 3 is the int, and other ids are skipped. Fields that never appear leave the
            // values null and 0.
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new com.google.android.gms.internal.ads.k0_2(str, i);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.internal.ads.k0_2[i];
    }
}
