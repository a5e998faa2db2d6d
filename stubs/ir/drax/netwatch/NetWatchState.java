/* Stand-in for the NetWatch library's shared state (the library isn't served): the listener, whether to
   show a notification, and the last network seen; update() reads the network now and tells the listener
   when it went up or down. */
package ir.drax.netwatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWatchState {
    public static NetworkChangeListener listener;
    public static boolean notificationEnabled;
    public static boolean notificationCancelable;
    /** The network seen last, null before the first update. */
    public static NetworkInfo lastNetworkInfo;
    /** The type of the network seen last, -1 for none. */
    public static int lastType = -1;
    public static int updateCount;

    public static synchronized void update(Context context, int reason) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        int type = connected ? info.getType() : -1;
        boolean changed = updateCount == 1 || type != lastType;
        updateCount++;
        lastNetworkInfo = info;
        lastType = type;
        if (!changed || listener == null) return;
        if (connected) {
            listener.onConnected(type);
        } else {
            listener.onDisconnected();
        }
    }
}
