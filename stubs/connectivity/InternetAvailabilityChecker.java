/* Stand-in for the internet-availability-checker library (the library isn't served): one instance per
   process that tells its listeners whether the device has a connected network whenever connectivity
   changes. */
package connectivity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InternetAvailabilityChecker {
    public static volatile InternetAvailabilityChecker sInstance;
    public static final Object lock = new Object();

    private final Context context;
    private final List<ConnectionStateListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnectivityReceiver receiver;

    public InternetAvailabilityChecker(Application application) {
        context = application;
        receiver = new ConnectivityReceiver(this);
        application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static InternetAvailabilityChecker getInstance() {
        if (sInstance == null) throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        return sInstance;
    }

    public void addInternetConnectivityListener(ConnectionStateListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeInternetConnectivityChangeListener(ConnectionStateListener listener) {
        listeners.remove(listener);
    }

    public void removeAllInternetConnectivityChangeListeners() {
        listeners.clear();
    }

    public boolean isConnected() {
        return ConnectivityReceiver.isConnected(context);
    }

    void notifyListeners(boolean connected) {
        for (ConnectionStateListener l : listeners) l.onInternetConnectivityChanged(connected);
    }
}
