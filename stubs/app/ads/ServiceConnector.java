package app.ads;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.u9_2;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/**
 * Connects to the ad cache service and waits for it on lock: client is the connection, service the
 * remote interface once connected, binder the connection that a failure drops.
 */
public class ServiceConnector {
    public final Object lock = new Object();
    public BaseGmsClient<?> client;
    public BaseGmsClient<?> binder;
    public u9_2 service;

    /** A dead service ends the connection: it is dropped and waiters see no service. */
    public static void handleDeadObject(ServiceConnector connector) {
        synchronized (connector.lock) {
            if (connector.client != null) {
                connector.client.disconnect();
                connector.client = null;
            }
            connector.service = null;
        }
    }
}
