/*
 * Parcelable bundle of a q8.m0_2 request, a list of q7.b_2 entries and a tag. It is written as a
 * safe-parcel with field ids 1 to 3 and read back by LocationRequestInternalCreator, which uses
 * DEFAULT_REQUEST and DEFAULT_CLIENTS for missing fields.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class LocationRequestInternal extends r7.a_2 {
    public q8.m0_2 locationRequest;
    public List<q7.b_2> clients;
    public String tag;

    public static final q8.m0_2 DEFAULT_REQUEST = new q8.m0_2();
    public static final List<q7.b_2> DEFAULT_CLIENTS = Collections.emptyList();

    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = r7.c_2.k(parcel, 20293);
        // Ids 1, 2 and 3 must match the cases in LocationRequestInternalCreator; renumbering only
        // one side puts values into the wrong fields.
        r7.c_2.e(parcel, 1, locationRequest, flags, false);
        r7.c_2.j(parcel, 2, clients, false);
        r7.c_2.f(parcel, 3, tag, false);
        r7.c_2.n(parcel, headerPosition);
    }

    public LocationRequestInternal(q8.m0_2 locationRequest, List<q7.b_2> clients, String tag) {
        this.locationRequest = locationRequest;
        this.clients = clients;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object thatObject) {
        if (!(thatObject instanceof LocationRequestInternal)) {
            return false;
        }
        LocationRequestInternal locationRequestInternal = (LocationRequestInternal) thatObject;
        return q7.h_2.a(locationRequest, locationRequestInternal.locationRequest) && q7.h_2.a(clients, locationRequestInternal.clients) && q7.h_2.a(tag, locationRequestInternal.tag);
    }

    @Override
    public final int hashCode() {
        // Hashes only locationRequest, which equals also compares, so equal objects still get
        // equal hashes.
        return locationRequest.hashCode();
    }
}
