/*
 * Rebuilds an AdSettingsParcel from a safe-parcel stream. It validates the object header, reads
 * tagged fields until the recorded end, then passes them to the constructor. newArray supplies
 * typed arrays of the same class.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults stand for absent fields, so a parcel without field 8 passes j as 0 and
        // one without field 2 passes a null string.
        long j = 0;
        String str = null;
        String[] strArr = null;
        String[] strArr2 = null;
        byte[] bArr = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        int s = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id; the reader calls use the whole
            // header to find the field's size.
            switch (65535 & readInt) {
                case 1:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 5:
                    strArr2 = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 6:
                    strArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 7:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 8:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their size, so a parcel that carries extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading ran past the end that the header recorded.
        SafeParcelReader.ensureAtEnd(parcel, s);
        // Constructor order differs from id order: field 1 comes first, and field 5 (strArr2)
        // comes before field 6 (strArr).
        return new AdSettingsParcel(z2, str, i, bArr, strArr2, strArr, z, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSettingsParcel[i];
    }

}
