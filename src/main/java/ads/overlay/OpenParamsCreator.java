/*
 * Rebuilds OpenParams from a parcel written by OpenParams.writeToParcel, reading fields by id
 * until the end offset taken from the object header.
 */
package ads.overlay;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OpenParamsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new OpenParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String tag = null;
        String uri = null;
        String mimeType = null;
        String packageName = null;
        String componentName = null;
        String flags = null;
        String extra = null;
        // Fields absent from the parcel stay null, matching the nulls the writer omitted.
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id, so a header whose low half is
            // 3 fills uri. Fields may arrive in any order, and a repeated id keeps the last value.
            switch (65535 & readInt) {
                case 2:
                    tag = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    uri = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    mimeType = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    componentName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    flags = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    extra = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    break;
                // Unknown ids are skipped by their recorded size, so parcels that carry extra
                // fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading stopped anywhere but the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new OpenParams(tag, uri, mimeType, packageName, componentName, flags, extra, intent);
    }
}
