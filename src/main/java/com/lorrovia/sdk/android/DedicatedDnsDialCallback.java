/*
 * Handles the outcome of validating dedicated DNS hosts and, if they pass, starts dialling through
 * them. Every path first stores the seconds elapsed since verifyStartTime as the host-validation
 * time on manager.timeTaken. Errors of both kinds go to manager.onDialError with the current
 * connection details. On success an unvalidated entry stops the dial with 5085. Otherwise the
 * hosts may be regrouped by protocol, turned into the manager's server queue and dialled, with
 * 5014 reported when nothing usable remains.
 */
package com.lorrovia.sdk.android;

import android.content.Context;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;

import java.util.ArrayList;
import java.util.List;
import stream.FirstMatch;
import stream.ListSource;

class DedicatedDnsDialCallback implements CollectionCallback<MultipleDedicatedDNS> {
    public final AtomManager manager;
    public final Context context;
    public final VPNProperties vpnProperties;
    public final String verifyStartTime;

    public DedicatedDnsDialCallback(AtomManager manager, String verifyStartTime, VPNProperties vpnProperties, Context context) {
        this.manager = manager;
        this.verifyStartTime = verifyStartTime;
        this.vpnProperties = vpnProperties;
        this.context = context;
    }

    @Override
    public void onError(AtomException exception) {
        this.manager.timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(this.verifyStartTime));
        this.manager.onDialError(exception, ConnectionDetails.getConnectionDetails());
    }

    @Override
    public void onNetworkError(AtomException exception) {
        this.manager.timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(this.verifyStartTime));
        this.manager.onDialError(exception, ConnectionDetails.getConnectionDetails());
    }

    @Override
    public void onSuccess(List<MultipleDedicatedDNS> dnsModel) {
        this.manager.timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(this.verifyStartTime));
        // On a null or empty list this callback reports 5014 without dialling.
        if (dnsModel != null && dnsModel.size() > 0) {
            for (MultipleDedicatedDNS dedicatedDNS : dnsModel) {
                // Null entries are skipped by this check, and one non-null unvalidated entry is
                // enough to stop: for example [validated, null, unvalidated] reports 5085 at the
                // third entry and never dials.
                if (dedicatedDNS != null && !dedicatedDNS.isValidated()) {
                    this.manager.onDialError(new AtomException(5085, Errors.getErrorMessage(5085)), ConnectionDetails.getConnectionDetails());
                    return;
                }
            }

            // With switching off or no primary protocol, the hosts are used as given, in their
            // original order.
            if (this.vpnProperties.isProtocolSwitchEnabled && this.vpnProperties.getProtocol() != null) {
                this.manager.offlineInventoryProvider.buildProtocolSwitch(this.vpnProperties);

                // Hosts ordered by primary, secondary and tertiary protocol
                List<MultipleDedicatedDNS> dedicatedDNSList = new ArrayList<>();
                // Groups are appended primary, then secondary, then tertiary. With primary P and
                // secondary S, the hosts [s1, p1, x1, s2] become [p1, s1, s2]; a host whose
                // protocol matches none of the set protocols is left out.
                dedicatedDNSList.addAll(new FirstMatch<MultipleDedicatedDNS>(new ListSource<>(dnsModel), dns -> dns != null && dns.getProtocol().equals(this.vpnProperties.getProtocol().getProtocol())).toList());

                if (this.vpnProperties.getSecondaryProtocol() != null) {
                    dedicatedDNSList.addAll(new FirstMatch<MultipleDedicatedDNS>(new ListSource<>(dnsModel), dns -> dns != null && dns.getProtocol().equals(this.vpnProperties.getSecondaryProtocol().getProtocol())).toList());
                }
                if (this.vpnProperties.getTertiaryProtocol() != null) {
                    dedicatedDNSList.addAll(new FirstMatch<MultipleDedicatedDNS>(new ListSource<>(dnsModel), dns -> dns != null && dns.getProtocol().equals(this.vpnProperties.getTertiaryProtocol().getProtocol())).toList());
                }
                // Reassigning dnsModel makes the server queue below use the regrouped list; if no
                // host matched, that list is empty.
                dnsModel = dedicatedDNSList;
            }

            // The queue is kept on the manager and the same queue is passed to
            // dialVpnUsingServers; a null or empty queue falls to 5014 instead.
            this.manager.mServerQueue = this.manager.buildServerQueueFromDedicatedHostApi(dnsModel);

            if (this.manager.mServerQueue != null && !this.manager.mServerQueue.isEmpty()) {
                this.manager.dialVpnUsingServers(this.context, this.manager.mServerQueue);
            } else {
                this.manager.onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
            }
        } else {
            this.manager.onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
        }
    }

    /**
     * Same test as the primary-protocol lambda above, minus its null check on the entry.
     */
    static boolean matchesPrimaryProtocol(VPNProperties vpnProperties, MultipleDedicatedDNS dns) {
        return dns.getProtocol().equals(vpnProperties.getProtocol().getProtocol());
    }

    static boolean matchesSecondaryProtocol(VPNProperties vpnProperties, MultipleDedicatedDNS dns) {
        return dns.getProtocol().equals(vpnProperties.getSecondaryProtocol().getProtocol());
    }

    static boolean matchesTertiaryProtocol(VPNProperties vpnProperties, MultipleDedicatedDNS dns) {
        return dns.getProtocol().equals(vpnProperties.getTertiaryProtocol().getProtocol());
    }
}
