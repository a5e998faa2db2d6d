/*
 * Holds a message either as a parsed value or as cached bytes, and fills the missing side lazily
 * under the holder's own monitor, using double-checked reads of the volatile fields. getBytes
 * derives bytes from the parsed value, mergeValue installs a value when none is set, and equals
 * compares across the two forms.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbbu;

public class LazyProtoHolder
 {

     static {
        // Runs once when the class is initialized, before any holder exists.
        com.google.android.gms.internal.ads.t6_2.a();
    }

    public volatile com.google.android.gms.internal.ads.c7_2 parsedValue;

    public volatile com.google.android.gms.internal.ads.m6_2 cachedBytes;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyProtoHolder)) {
            return false;
        }
        LazyProtoHolder holder = (LazyProtoHolder) other;
        ProtoMessage localValue = parsedValue;
        ProtoMessage otherLocalValue = holder.parsedValue;
        if (localValue == null && otherLocalValue == null) {
            return getBytes().equals(holder.getBytes());
        }
        if (localValue != null && otherLocalValue != null) {
            return localValue.equals(otherLocalValue);
        }
        if (localValue != null) {
            // When only this side is parsed, the other holder is given this message's default
            // instance through mergeValue, which stores it there if that holder had none. The two
            // values are then compared.
            return localValue.equals(holder.mergeValue(localValue.getDefaultInstanceForType()));
        }
        return mergeValue(otherLocalValue.getDefaultInstanceForType()).equals(otherLocalValue);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whichever form each holder is in.
        return 1;
    }

    public final com.google.android.gms.internal.ads.m6_2 getBytes() {
        if (cachedBytes != null) {
            return cachedBytes;
        }
        synchronized (this) {
            if (cachedBytes != null) {
                return cachedBytes;
            }
            // With nothing parsed, the bytes become the m6_2.b constant; otherwise parsedValue.j()
            // supplies them. The result is cached for later calls.
            cachedBytes = parsedValue == null ? com.google.android.gms.internal.ads.m6_2.b : parsedValue.j();
            return cachedBytes;
        }
    }

    public final com.google.android.gms.internal.ads.c7_2 mergeValue(com.google.android.gms.internal.ads.c7_2 value) {
        if (parsedValue == null) {
            synchronized (this) {
                if (parsedValue == null) {
                    try {
                        // Never thrown; keeps the catch clause valid.
                        if (false) {
                            throw (zzbbu) null;
                        }
                        parsedValue = value;
                        cachedBytes = com.google.android.gms.internal.ads.m6_2.b;
                    } catch (zzbbu e) {
                        parsedValue = value;
                        cachedBytes = com.google.android.gms.internal.ads.m6_2.b;
                    }
                }
            }
        }
        return parsedValue;
    }

    public final int getSize() {
        if (cachedBytes != null) {
            return cachedBytes.size();
        }
        if (parsedValue != null) {
            return parsedValue.f();
        }
        return 0;
    }
}
