package app.network2;

/**
 * Implementation of [ConnectivityMonitor] that always reports to be connected
 */
public final class AlwaysConnected implements ConnectivityMonitor {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final AlwaysConnected instance = new AlwaysConnected();

  @Override
  public boolean isConnected() {
    return true;
  }

  /**
   * Nothing was registered, so there is nothing to release.
   */
  @Override
  public void shutdown() {
  }
}
