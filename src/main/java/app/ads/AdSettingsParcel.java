/*
 * Holds a fixed set of settings values and writes them as SafeParcel fields 1 to 8 for CREATOR to
 * rebuild on the other side. The values are a flag, a tag, a version, a byte payload, key and
 * value arrays, a force flag and a timestamp.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

@Keep2
public final class AdSettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<app.ads.AdSettingsParcel> CREATOR = new app.ads.AdRequestCreator();

    public final boolean enabled;
    public final String tag;
    public final int version;
    public final byte[] payload;
    public final String[] keys;
    public final String[] values;
    public final boolean force;
    public final long timestamp;


    /**
     * Booleans are written as ints 1 or 0. The null check on payload leaves field 4 out entirely
     * when there is none, so the reader keeps its default for that id.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int pos = SafeParcelWriter.beginObjectHeader(out);
        int value = enabled ? 1 : 0;
        SafeParcelWriter.writeInt(out, 1, value);
        SafeParcelWriter.writeString(out, 2, tag, false);
        value = version;
        SafeParcelWriter.writeInt(out, 3, value);
        byte[] payloadCopy = payload;
        if (payloadCopy != null) {
            SafeParcelWriter.writeByteArray(out, 4, payloadCopy, false);
        }
        SafeParcelWriter.writeStringArray(out, 5, keys, false);
        SafeParcelWriter.writeStringArray(out, 6, values, false);
        value = force ? 1 : 0;
        SafeParcelWriter.writeInt(out, 7, value);
        long ts = timestamp;
        SafeParcelWriter.writeLong(out, 8, ts);
        SafeParcelWriter.finishObjectHeader(out, pos);
    }

    /**
     * The arrays are stored by reference. Later changes to them also change what writeToParcel
     * sends.
     */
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
