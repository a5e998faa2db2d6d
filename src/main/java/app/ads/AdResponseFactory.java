/*
 * Implements VersionedItemLookup by passing the int straight to y3_2.zzaq.
 */
package app.ads;

import com.google.android.gms.internal.ads.y3_2;

public final class AdResponseFactory implements VersionedItemLookup {
    @Override
    public final VersionedItem find(int i) {
        return y3_2.zzaq(i);
    }
}
