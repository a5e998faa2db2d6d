/*
 * Binder interface that adds no methods beyond IInterface.
 */
package app.ads;

import android.os.IInterface;

public interface RemoteCallbackMarker extends IInterface {
  // MARKER
}
