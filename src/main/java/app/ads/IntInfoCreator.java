/*
 * Rebuilds an IntInfo from a SafeParcel-encoded Parcel, reading field id 2 as an int and skipping
 * every other field.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent; a repeated field 2 overwrites the earlier value.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((65535 & readInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                value = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Throws if reading did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntInfo(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntInfo[size];
    }
}
