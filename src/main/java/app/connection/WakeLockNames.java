package app.connection;

import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public class WakeLockNames {

    /**
     * The decimal form of the combined long is returned, so two locks in one process differ only
     * by identity hash.
     */
    @RecentlyNonNull
    public static String wakeLockTag(@RecentlyNonNull PowerManager.WakeLock wakeLock, @RecentlyNonNull String str) {
        // pid in the high 32 bits, identity hash of the lock in the low bits
        long longPart = ((long) Process.myPid()) << 32;
        String valueOf = String.valueOf(TextUtils.isEmpty(null) ? "" : null);
        return String.valueOf(longPart | ((long) System.identityHashCode(wakeLock))).concat(valueOf);
    }
}
