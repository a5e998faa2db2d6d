/*
 * Rebuilds a LocationRequestUpdateData from a safe-parcel by reading field headers until the end
 * position from SafeParcelReader.s. It then passes the values to the constructor, which wraps the
 * two binders in their interfaces. Ids 1 to 4 match those writeToParcel uses, and other ids go to
 * the default branch.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPosition = SafeParcelReader.s(parcel);
        LocationRequestInternal request = null;
        IBinder orientationListener = null;
        IBinder fusedLocationCallback = null;
        // A parcel without field 1 yields version 1, and missing fields 2 to 4 stay null.
        int version = 1;

        while (parcel.dataPosition() < headerPosition) {
            // Worked example: a header whose low 16 bits are 4 fills fusedLocationCallback, and 2
            // fills request.
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    version = SafeParcelReader.n(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.c(parcel, header, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    orientationListener = SafeParcelReader.m(parcel, header);
                    break;
                case 4:
                    fusedLocationCallback = SafeParcelReader.m(parcel, header);
                    break;
                default:
                    SafeParcelReader.r(parcel, header);
                    break;
            }
        }
        SafeParcelReader.i(parcel, headerPosition);
        return new LocationRequestUpdateData(version, request, orientationListener, fusedLocationCallback);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestUpdateData[size];
    }
}
