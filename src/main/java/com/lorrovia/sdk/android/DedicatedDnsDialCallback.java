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
    public final AtomManager this$0;
    public final Context val$context;
    public final VPNProperties val$vpnProperties;
    public final String val$verifyStartTime;

    public DedicatedDnsDialCallback(AtomManager this$0, String str, VPNProperties vpnProperties, Context context) {
        this.this$0 = this$0;
        this.val$verifyStartTime = str;
        this.val$vpnProperties = vpnProperties;
        this.val$context = context;
    }

    @Override
    public void onError(AtomException exception) {
        this.this$0.timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(this.val$verifyStartTime));
        this.this$0.onDialError(exception, ConnectionDetails.getConnectionDetails());
    }

    @Override
    public void onNetworkError(AtomException exception) {
        this.this$0.timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(this.val$verifyStartTime));
        this.this$0.onDialError(exception, ConnectionDetails.getConnectionDetails());
    }

    @Override
    public void onSuccess(List<MultipleDedicatedDNS> dnsModel) {
        // Elapsed validation time is recorded before any branch, so it is set even when the dial
        // is aborted below.
        this.this$0.timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(this.val$verifyStartTime));
        // On a null or empty list this callback reports 5014 without dialling.
        if (dnsModel != null && dnsModel.size() > 0) {
            for (MultipleDedicatedDNS dedicatedDNS : dnsModel) {
                // One unvalidated host aborts the whole dial with 5085; null entries are skipped
                // by this check.
                if (dedicatedDNS != null && !dedicatedDNS.isValidated()) {
                    this.this$0.onDialError(new AtomException(5085, Errors.getErrorMessage(5085)), ConnectionDetails.getConnectionDetails());
                    return;
                }
            }

            // Reordering only happens with protocol switch on and a primary protocol set;
            // otherwise hosts keep the order they arrived in.
            if (this.val$vpnProperties.isProtocolSwitchEnabled && this.val$vpnProperties.getProtocol() != null) {
                this.this$0.offlineInventoryProvider.buildProtocolSwitch(this.val$vpnProperties);

                // Hosts ordered by primary, secondary and tertiary protocol
                List<MultipleDedicatedDNS> dedicatedDNSList = new ArrayList<>();
                // Every host reached here must have a non-null protocol, since equals is called on
                // it.
                dedicatedDNSList.addAll(new FirstMatch<MultipleDedicatedDNS>(new ListSource<>(dnsModel), dns -> dns != null && dns.getProtocol().equals(this.val$vpnProperties.getProtocol().getProtocol())).toList());

                if (this.val$vpnProperties.getSecondaryProtocol() != null) {
                    dedicatedDNSList.addAll(new FirstMatch<MultipleDedicatedDNS>(new ListSource<>(dnsModel), dns -> dns != null && dns.getProtocol().equals(this.val$vpnProperties.getSecondaryProtocol().getProtocol())).toList());
                }
                if (this.val$vpnProperties.getTertiaryProtocol() != null) {
                    dedicatedDNSList.addAll(new FirstMatch<MultipleDedicatedDNS>(new ListSource<>(dnsModel), dns -> dns != null && dns.getProtocol().equals(this.val$vpnProperties.getTertiaryProtocol().getProtocol())).toList());
                }
                // Hosts whose protocol matches none of the primary, secondary or tertiary
                // protocols are dropped from the queue.
                dnsModel = dedicatedDNSList;
            }

            // Overwrites any previous queue on the manager.
            this.this$0.mServerQueue = this.this$0.buildServerQueueFromDedicatedHostApi(dnsModel);

            if (this.this$0.mServerQueue != null && !this.this$0.mServerQueue.isEmpty()) {
                AtomManager atomManager = this.this$0;
                atomManager.dialVpnUsingServers(this.val$context, atomManager.mServerQueue);
            } else {
                // 5014 covers both a null and an empty queue.
                this.this$0.onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
            }
        } else {
            this.this$0.onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
        }
    }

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
