/*
 * Rebuilds an AdOverlayInfoParcel from a parcel by reading tagged fields until the end offset from
 * the object header, then passing them all to one constructor. Each local is named after its id,
 * and the constructor receives the values in a fixed order that must match AdOverlayInfoParcel's
 * parameter list.
 */
package ads.overlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.AdRequestConfig;

import app.task.AdConfigParcel;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OverlayInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AdOverlayInfoParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null for objects and strings, false
        // for id 8 and 0 for ids 11 and 12.
        OpenParams openParams = null;
        IBinder binder3 = null;
        IBinder binder4 = null;
        IBinder binder5 = null;
        IBinder binder6 = null;
        String string7 = null;
        String string9 = null;
        String string13 = null;
        String string16 = null;
        IBinder binder10 = null;
        boolean flag8 = false;
        int number11 = 0;
        int number12 = 0;
        AdRequestConfig adRequestConfig = null;
        AdConfigParcel adConfigParcel = null;
        IBinder binder18 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int. Ids may arrive in any order, and
            // a repeated id overwrites the earlier value.
            switch (65535 & readInt) {
                case 2:
                    // Nested parcelables are read with their own CREATOR, so id 2 goes through
                    // OpenParamsCreator and ids 14 and 17 go through AdRequestConfig and
                    // AdConfigParcel.
                    openParams = SafeParcelReader.createParcelable(parcel, readInt, OpenParams.CREATOR);
                    break;
                case 3:
                    binder3 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 4:
                    binder4 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 5:
                    binder5 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    binder6 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 7:
                    string7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    flag8 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    string9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    binder10 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 11:
                    number11 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    number12 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 13:
                    string13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    adRequestConfig = SafeParcelReader.createParcelable(parcel, readInt, AdRequestConfig.CREATOR);
                    break;
                case 16:
                    string16 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 17:
                    adConfigParcel = SafeParcelReader.createParcelable(parcel, readInt, AdConfigParcel.CREATOR);
                    break;
                case 18:
                    binder18 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                // Id 15 and any other unlisted id are skipped by their size rather than failing
                // the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading ended anywhere but the recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, 2 through 18 without 15, so reordering them here would
        // silently swap values of the same type, such as the IBinders.
        return new AdOverlayInfoParcel(
                openParams, binder3, binder4, binder5, binder6, string7, flag8, string9, binder10, number11, number12, string13, adRequestConfig, string16, adConfigParcel, binder18
        );
    }
}
