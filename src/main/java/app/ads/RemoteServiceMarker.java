package app.ads;

import android.os.IInterface;

// MARKER
public interface RemoteServiceMarker extends IInterface {
}
