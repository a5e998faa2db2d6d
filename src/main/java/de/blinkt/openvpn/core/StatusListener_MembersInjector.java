/*
 * Dagger members injector that sets a StatusListener's trafficMonitor field to whatever its
 * TrafficMonitor provider returns. The provider is asked again on every injectMembers call.
 */
package de.blinkt.openvpn.core;

import dagger.MembersInjector;

import com.lorrovia.sdk.android.common.TrafficMonitor;

import javax.inject.Provider;

public final class StatusListener_MembersInjector implements MembersInjector<StatusListener> {
  private final Provider<TrafficMonitor> trafficMonitorProvider;

  public StatusListener_MembersInjector(Provider<TrafficMonitor> trafficMonitorProvider) {
    this.trafficMonitorProvider = trafficMonitorProvider;
  }

  public static MembersInjector<StatusListener> create(
      Provider<TrafficMonitor> trafficMonitorProvider) {
    return new StatusListener_MembersInjector(trafficMonitorProvider);
  }

  @Override
  public void injectMembers(StatusListener instance) {
    injectTrafficMonitor(instance, trafficMonitorProvider.get());
  }

  /**
   * Static, so the field can be assigned without an injector instance.
   */
  public static void injectTrafficMonitor(StatusListener instance,
      TrafficMonitor trafficMonitor) {
    instance.trafficMonitor = trafficMonitor;
  }
}
