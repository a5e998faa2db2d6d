/* Stand-in for the internet-availability-checker library's receiver (the library isn't served): on each
   connectivity change it tells its checker's listeners whether a network is connected. */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class ConnectivityReceiver extends BroadcastReceiver {
    public WeakReference<InternetAvailabilityChecker> checkerRef;

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        InternetAvailabilityChecker checker = checkerRef == null ? null : checkerRef.get();
        if (checker != null && !checker.cancelled) checker.notifyListeners(isConnected(context));
    }
}
