/*
 * Rebuilds a VersionedNameValueParcel from a safe-parcel encoded Parcel. It reads fields up to the
 * end offset given by the object header, then checks that reading stopped exactly there.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HeaderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String value = null;
        String name = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id: 1 is the version code, 2 the
            // name and 3 the value. Unknown ids are skipped, and absent fields stay 0 or null.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    value = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionedNameValueParcel(versionCode, name, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionedNameValueParcel[size];
    }
}
