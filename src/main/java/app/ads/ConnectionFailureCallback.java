package app.ads;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Resets the state of a {@link ServiceConnector} when its connection fails. */
public final class ConnectionFailureCallback implements BaseGmsClient.BaseOnConnectionFailedListener {
    /** The {@link ServiceConnector} whose state is reset. */
    public final ServiceConnector owner;

    /** Creates an instance. */
    public ConnectionFailureCallback(ServiceConnector owner) {
        this.owner = owner;
    }

    /**
     * Resets the connector's state after a connection fails and wakes up waiting threads.
     *
     * @param result cause of the failure.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The reset happens under the owner's lock, and notifyAll wakes every thread waiting on
        // that lock so it sees the cleared state.
        synchronized (owner.lock) {
            owner.binder = null;
            if (owner.service != null) {
                owner.service = null;
            }
            owner.lock.notifyAll();
        }
    }
}
