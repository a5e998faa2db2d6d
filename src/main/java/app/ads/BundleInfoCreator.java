/*
 * Rebuilds a BundleInfo from a SafeParcel-encoded Parcel by reading tagged fields up to the
 * object's end offset, then passing them to the BundleInfo constructor in field-id order.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's fields
        // end; the loop must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0;
        long secondLong = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        Bundle bundle = null;
        // Any field absent from the parcel keeps these defaults of 0, null or false.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id, while the reader calls use the
            // full header to find the field's size; a repeated id overwrites the earlier value.
            switch (65535 & readInt) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    firstLong = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    fourthString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 8:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    secondLong = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not finish exactly at end, which catches a malformed or truncated
        // parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleInfo(firstString, firstLong, secondString, thirdString, fourthString, bundle, flag, secondLong);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleInfo[size];
    }
}
