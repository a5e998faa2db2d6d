/*
 * Connection callbacks that publish the remote service object onto a ServiceConnector while
 * holding its lock. Connecting stores the client's service, suspension clears it, and either event
 * wakes threads waiting on that lock.
 */
package app.ads;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.u9_2;

public final class ConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
  public final ServiceConnector connector;

  @Override
  public final void onConnected(Bundle connectionHint) {
    synchronized (this.connector.lock) {
      try {
        if (this.connector.client != null) {
          this.connector.service = (u9_2) this.connector.client.getService();
        }
      } catch (DeadObjectException e) {
        // If the remote process died, this logs, lets the connector handle the dead object, and
        // still reaches notifyAll so that waiters are not left blocked.
        n0_2.b(6);
        ServiceConnector.handleDeadObject(this.connector);
      }
      this.connector.lock.notifyAll();
    }
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    synchronized (this.connector.lock) {
      this.connector.service = null;
      this.connector.lock.notifyAll();
    }
  }

  public ConnectionCallbacks(ServiceConnector connector) {
    this.connector = connector;
  }
}
