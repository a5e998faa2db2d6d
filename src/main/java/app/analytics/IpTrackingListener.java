/*
 * Callback that turns IP tracking for analytics on or off.
 */
package app.analytics;

public interface IpTrackingListener {
  void setIpTrackingEnabled(boolean enabled);
}
