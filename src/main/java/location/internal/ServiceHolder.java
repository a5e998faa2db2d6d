/*
 * Gives listener code a path to the bound service through its LocationClient. getService casts the
 * result of client.v to ILocationManagerService but returns it as IInterface, so callers cast
 * again.
 */
package location.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

public final class ServiceHolder {
    public final LocationClient client;

    public ServiceHolder(LocationClient client) {
        this.client = client;
    }

    public final IInterface getService() throws DeadObjectException {
        return (ILocationManagerService) client.v();
    }
}
