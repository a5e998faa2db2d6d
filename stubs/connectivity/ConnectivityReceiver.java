/* Stand-in for the internet-availability-checker library's receiver (the library isn't served). */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {
    private final InternetAvailabilityChecker checker;

    public ConnectivityReceiver(InternetAvailabilityChecker checker) {
        this.checker = checker;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (checker != null) checker.notifyListeners(isConnected(context));
    }
}
