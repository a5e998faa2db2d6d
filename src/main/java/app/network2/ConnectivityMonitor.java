package app.network2;

/**
 * Interface for monitoring network connectivity
 */
public interface ConnectivityMonitor {
  /**
   * Gets the current connectivity.
   *
   * @return Whether or not there is connectivity
   */
  boolean isConnected();

  /**
   * Clean up any resources used by the {@link ConnectivityMonitor} instance.
   */
  void shutdown();

  /**
   * Receives the overall state, not the state of one network.
   */
  interface Listener {
    void onChanged(boolean isConnected);
  }

  /**
   * Computed once, when the interface is initialised.
   */
  int DEFAULT = defaultValue();

    static int defaultValue() {
      return 0;
    }
}
