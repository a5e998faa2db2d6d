/*
 * Sets an AtomManager's traffic monitor, WireGuard configuration and repository by writing its
 * fields directly. create wraps three providers in an injector. injectMembers then asks each
 * provider for an instance at that moment and hands it to the matching static inject method, in
 * the order traffic monitor, WireGuard configuration, repository. The static inject methods can
 * also be called on their own to set a single field.
 */
package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AtomManager_MembersInjector implements MembersInjector<AtomManager> {
    private final Provider<AtomRepository> atomRepositoryProvider;
    private final Provider<TrafficMonitor> trafficMonitorProvider;
    private final Provider<WireGuardVPNConfiguration> wireGuardVPNConfigurationProvider;

    /**
     * Parameters come in the order traffic monitor, WireGuard configuration, repository, which
     * differs from the field order; create passes them in this same order.
     */
    public AtomManager_MembersInjector(Provider<TrafficMonitor> trafficMonitorProvider, Provider<WireGuardVPNConfiguration> wireGuardVPNConfigurationProvider, Provider<AtomRepository> atomRepositoryProvider) {
        this.trafficMonitorProvider = trafficMonitorProvider;
        this.wireGuardVPNConfigurationProvider = wireGuardVPNConfigurationProvider;
        this.atomRepositoryProvider = atomRepositoryProvider;
    }

    public static MembersInjector<AtomManager> create(Provider<TrafficMonitor> trafficMonitorProvider, Provider<WireGuardVPNConfiguration> wireGuardVPNConfigurationProvider, Provider<AtomRepository> atomRepositoryProvider) {
        return new AtomManager_MembersInjector(trafficMonitorProvider, wireGuardVPNConfigurationProvider, atomRepositoryProvider);
    }

    public static void injectAtomRepository(AtomManager instance, AtomRepository atomRepository) {
        // The field is assigned directly, so AtomManager must keep it visible to this package.
        instance.atomRepository = atomRepository;
    }

    public static void injectTrafficMonitor(AtomManager instance, TrafficMonitor trafficMonitor) {
        instance.trafficMonitor = trafficMonitor;
    }

    public static void injectWireGuardVPNConfiguration(AtomManager instance, WireGuardVPNConfiguration wireGuardVPNConfiguration) {
        instance.wireGuardVPNConfiguration = wireGuardVPNConfiguration;
    }

    @Override
    public void injectMembers(AtomManager instance) {
        // get() runs on every injectMembers call, so whether two managers share an instance
        // depends on the provider's scope.
        injectTrafficMonitor(instance, this.trafficMonitorProvider.get());
        injectWireGuardVPNConfiguration(instance, this.wireGuardVPNConfigurationProvider.get());
        injectAtomRepository(instance, this.atomRepositoryProvider.get());
    }
}
