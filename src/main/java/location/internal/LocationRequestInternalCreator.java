/*
 * Rebuilds a LocationRequestInternal from a safe-parcel. It reads field headers up to the end
 * position from SafeParcelReader.s and routes ids 1 to 3 to the request, the client list and the
 * tag. Every other id goes to the default branch. Fields that never appear keep their defaults, so
 * a parcel with no fields yields DEFAULT_REQUEST, an empty list and a null tag.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPosition = SafeParcelReader.s(parcel);
        q8.m0_2 locationRequest = LocationRequestInternal.DEFAULT_REQUEST;
        List<q7.b_2> clients = LocationRequestInternal.DEFAULT_CLIENTS;
        String tag = null;

        while (parcel.dataPosition() < headerPosition) {
            // Worked example: a header whose low 16 bits are 3 fills tag, and one whose low bits
            // are 7 goes to the default branch.
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    locationRequest = SafeParcelReader.c(parcel, header, q8.m0_2.CREATOR);
                    break;
                case 2:
                    clients = SafeParcelReader.h(parcel, header, q7.b_2.CREATOR);
                    break;
                case 3:
                    tag = SafeParcelReader.d(parcel, header);
                    break;
                default:
                    SafeParcelReader.r(parcel, header);
                    break;
            }
        }
        SafeParcelReader.i(parcel, headerPosition);
        return new LocationRequestInternal(locationRequest, clients, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
