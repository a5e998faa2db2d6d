/*
 * Rebuilds a StringInfo from a SafeParcel-encoded Parcel, reading field id 2 as a string and
 * skipping every other field.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Remains null when field 2 is absent; a repeated field 2 keeps the last value.
        String value = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((65535 & readInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                value = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Throws if reading stopped anywhere other than the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringInfo(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringInfo[size];
    }
}
