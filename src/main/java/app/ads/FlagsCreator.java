/*
 * Rebuilds a PlaybackParcel from a SafeParcel-encoded Parcel. It walks field headers up to the end
 * offset taken from the object header, reads field 2 as a boolean and field 3 as a string list,
 * and skips any other field. A field that isn't present keeps its default of false or null.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FlagsCreator
implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PlaybackParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id; the reader calls take the whole
            // header to work out the field's size.
            switch (0xFFFF & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 3: {
                    list = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 2: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                }
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlaybackParcel(flag, list);
    }
}
