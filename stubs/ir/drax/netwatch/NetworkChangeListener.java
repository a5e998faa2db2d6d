/* Stand-in for the NetWatch library's listener (the library isn't served). */
package ir.drax.netwatch;

import android.view.View;

public interface NetworkChangeListener {
    void onConnected(int networkType);

    /** May return a view to show while offline; null shows none. */
    View onDisconnected();
}
