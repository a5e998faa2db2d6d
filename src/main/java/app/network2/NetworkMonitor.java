/*
 * Tracks whether any network with internet capability is reachable, using the system connectivity
 * manager. The constructor registers a callback for internet-capable networks, and shutdown
 * unregisters it. Each available or lost event recomputes the state across all networks and passes
 * the result to the listener, so the listener hears overall connectivity rather than per-network
 * changes. isConnected computes the same answer on demand without using the callback.
 */
package app.network2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.Objects;

/**
 * Implementation of [ConnectivityMonitor] based on network callbacks of [ConnectivityManager].
 */
public final class NetworkMonitor implements ConnectivityMonitor {
  public final ConnectivityManager connectivityManager;
  public final Listener listener;
  public final ConnectivityManager.NetworkCallback callback;

  public NetworkMonitor(ConnectivityManager connectivityManager, Listener listener) {
    this.connectivityManager = connectivityManager;
    this.listener = listener;

    // Both callback events go through notifyChanged with the event's state, true for available and
    // false for lost.
    callback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        notifyChanged(NetworkMonitor.this, network, true);
      }

      @Override
      public void onLost(Network network) {
        notifyChanged(NetworkMonitor.this, network, false);
      }
    };

    // Only networks that request internet capability trigger the callback, matching the check that
    // hasInternet applies.
    NetworkRequest request = new NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build();
    // Registration starts in the constructor, so events can reach the listener from then until
    // shutdown is called.
    connectivityManager.registerNetworkCallback(request, callback);
  }

  /**
   * Reports whether any network is connected, using the given state for the network that changed.
   */
  public static final void notifyChanged(NetworkMonitor monitor, Network network, boolean connected) {
    Network[] allNetworks = monitor.connectivityManager.getAllNetworks();
    boolean anyConnected = false;
    // The network that fired the event uses the state passed in, and the others are queried. For
    // example, if Wi-Fi is lost while mobile data has internet, Wi-Fi counts as false and mobile
    // as true, so the listener receives true.
    for (Network it : allNetworks) {
      boolean isConnected = Objects.equals(it, network)
          ? connected
          : monitor.hasInternet(it);
      if (isConnected) {
        anyConnected = true;
        break;
      }
    }
    // The listener is called on every event, even when the overall value has not changed.
    monitor.listener.onChanged(anyConnected);
  }

  @Override
  public boolean isConnected() {
    // Stays false when getAllNetworks returns no networks.
    boolean isConnected = false;
    Network[] allNetworks = connectivityManager.getAllNetworks();
    for (Network network : allNetworks) {
      if (hasInternet(network)) {
        isConnected = true;
        break;
      }
    }
    return isConnected;
  }

  public final boolean hasInternet(Network network) {
    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
    // A network with no capabilities, reported as null, counts as having no internet.
    return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }

  @Override
  public void shutdown() {
    connectivityManager.unregisterNetworkCallback(callback);
  }
}
