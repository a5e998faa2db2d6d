/*
 * Rebuilds a DescriptorHolder from a safe-parcel encoded Parcel. It reads field headers up to the
 * object's end position and keeps only field 2, as a ParcelFileDescriptor.
 */
package app.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableDescriptorCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        // Reads the object header and returns the absolute position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits hold the field id
            switch ((char) readInt) {
                case 2:
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped by their declared size, so extra fields do not
                    // break reading.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading ended past the end position, which catches a malformed field length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 was absent, the holder gets a null descriptor.
        return new DescriptorHolder(parcelFileDescriptor);
    }

    @Override
    public final Object[] newArray(int i) {
        // The element type matches the DescriptorHolder objects that createFromParcel builds.
        return new DescriptorHolder[i];
    }
}
