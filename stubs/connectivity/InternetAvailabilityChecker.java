/* Stand-in for the internet-availability-checker library (the library isn't served): one instance per
   process holding weak references to its listeners; the receiver the first listener registers tells
   them whether the device has a connected network whenever connectivity changes. */
package connectivity;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InternetAvailabilityChecker {
    public static volatile InternetAvailabilityChecker sInstance;
    public static final Object lock = new Object();

    public final List<WeakReference<ConnectionStateListener>> listeners = new CopyOnWriteArrayList<>();
    public final WeakReference<Context> contextRef;
    public ConnectivityReceiver receiver;
    public boolean receiverRegistered;
    public boolean cancelled;
    public boolean internetConnected;

    public InternetAvailabilityChecker(Application application) {
        contextRef = new WeakReference<>(application);
        internetConnected = ConnectivityReceiver.isConnected(application);
    }

    /** Tells each listener still alive; a cleared reference is dropped. */
    public void notifyListeners(boolean connected) {
        internetConnected = connected;
        for (WeakReference<ConnectionStateListener> ref : listeners) {
            ConnectionStateListener l = ref.get();
            if (l == null) {
                listeners.remove(ref);
            } else {
                l.onInternetConnectivityChanged(connected);
            }
        }
    }
}
