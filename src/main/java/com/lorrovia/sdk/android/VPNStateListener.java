package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AtomConfiguration;

/**
 * Receives the VPN connection's progress: state texts, connecting, connected and disconnected
 * with the connection details, traffic, redials and errors. Register with
 * AtomManager.addVPNStateListener.
 */
public interface VPNStateListener {
    void onStateChange(String state);

    void onConnecting();

    void onConnecting(VPNProperties vpnProperties, AtomConfiguration atomConfiguration);

    void onConnected();

    void onConnected(ConnectionDetails connectionDetails);

    void onDisconnected(boolean isCancelled);

    void onDisconnected(ConnectionDetails connectionDetails);

    void onRedialing(AtomException exception, ConnectionDetails connectionDetails);

    void onDialError(AtomException exception, ConnectionDetails connectionDetails);

    void onUnableToAccessInternet(AtomException exception, ConnectionDetails connectionDetails);

    void onPacketsTransmitted(String in, String out, String bytesIn, String bytesOut);
}
