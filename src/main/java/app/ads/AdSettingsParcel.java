package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

@Keep2
public final class AdSettingsParcel extends r7.a_2 {
    public static final Parcelable.Creator<app.ads.AdSettingsParcel> CREATOR = new app.ads.AdSettingsParcelCreator();

    public final boolean enabled;
    public final String tag;
    public final int version;
    public final byte[] payload;
    public final String[] keys;
    public final String[] values;
    public final boolean force;
    public final long timestamp;


    /**
     * Fields go out by numeric id 1 to 8. Booleans are written as int 1 or 0 with size 4, and the
     * timestamp as a long with size 8.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int pos = r7.c_2.k(out, 20293);
        int value = enabled ? 1 : 0;
        r7.c_2.l(out, 1, 4);
        out.writeInt(value);
        r7.c_2.f(out, 2, tag, false);
        value = version;
        r7.c_2.l(out, 3, 4);
        out.writeInt(value);
        byte[] payloadCopy = payload;
        // A null payload leaves id 4 out entirely instead of writing an empty array.
        if (payloadCopy != null) {
            int lenPos = r7.c_2.k(out, 4);
            out.writeByteArray(payloadCopy);
            r7.c_2.n(out, lenPos);
        }
        // keys and values are written as separate ids 5 and 6, and nothing here checks that their
        // lengths agree.
        r7.c_2.g(out, 5, keys, false);
        r7.c_2.g(out, 6, values, false);
        value = force ? 1 : 0;
        r7.c_2.l(out, 7, 4);
        out.writeInt(value);
        long ts = timestamp;
        r7.c_2.l(out, 8, 8);
        out.writeLong(ts);
        r7.c_2.n(out, pos);
    }

    public AdSettingsParcel(boolean enabled, String tag, int version, byte[] payload, String[] keys, String[] values, boolean force, long timestamp) {
        this.enabled = enabled;
        this.tag = tag;
        this.version = version;
        this.payload = payload;
        this.keys = keys;
        this.values = values;
        this.force = force;
        this.timestamp = timestamp;
    }
}
