/*
 * Rebuilds AdRequestConfig objects from a SafeParcel. It walks the fields between the object
 * header and its end, keeps the five it knows by id and skips the rest. The kept values go to the
 * AdRequestConfig constructor.
 */
package app.ads;

public final class ConfigParcelCreator implements android.os.Parcelable.Creator<app.ads.AdRequestConfig> {
@Override
public app.ads.AdRequestConfig createFromParcel(android.os.Parcel parcel) {
        // Checks the object header and returns the parcel position where this object ends, which
        // bounds the loop below.
        int value = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: 0 for the ints, null for the string and false for
        // the flags.
        int n = 0;
        int n2 = 0;
        String name = null;
        boolean b = false;
        boolean b2 = false;

        while (parcel.dataPosition() < value) {
            int i = parcel.readInt();

            // The low 16 bits of each field header are the field id. For example, a header of
            // 0x00040003 has id 3 and fills n.
            switch (0xFFFF & i) {
                default:
                    // Unhandled ids, including id 1, are skipped by their encoded length, so they
                    // are passed over rather than misread.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, i);
                    continue;
                case 2:
                    name = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    n = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, i);
                    break;
                case 4:
                    n2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, i);
                    break;
                case 5:
                    b = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 6:
                    b2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, i);
                    break;
            }
        }

        // Throws if reading did not stop exactly at the end position returned by
        // validateObjectHeader.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, value);
        // Constructor order: the string from id 2, the ints from ids 3 and 4, then the booleans
        // from ids 5 and 6.
        return new app.ads.AdRequestConfig(name, n, n2, b, b2);
        }

/**
 * Standard Parcelable array factory; every slot starts out null.
 */
@Override
public AdRequestConfig[] newArray(int n) {
        return new app.ads.AdRequestConfig[n];
        }
        }
