/* Stand-in for the NetWatch library's service (the library isn't served): it lives while the app does and
   clears the listener when the app's task is removed. */
package ir.drax.netwatch;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OnKillApp extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NetWatchState.listener = null;
        stopSelf();
    }
}
