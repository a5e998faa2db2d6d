/* Stand-in for the NetWatch library's entry (the library isn't served): holds the receiver that runs
   NetWatchState.update on every connectivity change, for the caller to register. */
package ir.drax.netwatch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public final class NetWatch {
    public static NetWatch instance;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            NetWatchState.update(c, 0);
        }
    };
    public final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    public Activity activity;
    public Context context;

    public NetWatch(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            this.context = context;
        }
    }
}
