package ads.overlay;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Field ids 2 to 9 must match the ids written in OpenParams.writeToParcel.
 */
public final class OpenParamsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new OpenParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        String tag = null;
        String uri = null;
        String mimeType = null;
        String packageName = null;
        String componentName = null;
        String flags = null;
        String extra = null;
        Intent intent = null;
        // Fields may arrive in any order, and any field that is absent stays null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header int select the field.
            switch (65535 & readInt) {
                case 2:
                    tag = SafeParcelReader.d(parcel, readInt);
                    break;
                case 3:
                    uri = SafeParcelReader.d(parcel, readInt);
                    break;
                case 4:
                    mimeType = SafeParcelReader.d(parcel, readInt);
                    break;
                case 5:
                    packageName = SafeParcelReader.d(parcel, readInt);
                    break;
                case 6:
                    componentName = SafeParcelReader.d(parcel, readInt);
                    break;
                case 7:
                    flags = SafeParcelReader.d(parcel, readInt);
                    break;
                case 8:
                    extra = SafeParcelReader.d(parcel, readInt);
                    break;
                case 9:
                    intent = SafeParcelReader.c(parcel, readInt, Intent.CREATOR);
                    break;
                // Ids with no case here are not stored.
                default:
                    SafeParcelReader.r(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.i(parcel, end);
        return new OpenParams(tag, uri, mimeType, packageName, componentName, flags, extra, intent);
    }
}
