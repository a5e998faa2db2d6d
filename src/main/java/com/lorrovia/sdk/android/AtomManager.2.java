package com.lorrovia.sdk.android;

import android.content.Context;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.model.verifyhost.VerifyHost;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import connection.ConnectionStateListener;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import org.strongswan.android.logic.VpnStateService;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    private static EventListener eventListener;
    public TimeTaken timeTaken;
    public OfflineInventoryProvider offlineInventoryProvider;
    public List<InventorySmartConnect> mSmartConnectInventoryList;
    public List<InventoryCountry> mCountryInventoryList;
    public List<InventoryCity> mCityInventoryList;
    public List<InventoryChannel> mChannelInventoryList;
    public List<InventoryOvpnConfiguration> mOvpnConfigurationList;
    public Queue<Server> mServerQueue;

    private void connectDedicatedHost(final Context context, final VPNProperties vpnProperties) {
        onStateChange("Connecting dedicated hostname");
        if (vpnProperties != null) {
            ConnectionDetails.getConnectionDetails().setServerAddress(vpnProperties.getDedicatedHostName());
            ConnectionDetails.getConnectionDetails().setServerType(vpnProperties.getServerType());
            ConnectionDetails.getConnectionDetails().setFastestServerFindingMethod("DedicatedIP");

            if (vpnProperties.getProtocol().getProtocol().equals("IKEV")) {
                ConnectionDetails.getConnectionDetails().setProtocol(vpnProperties.getProtocol());
                ConnectionDetails.getConnectionDetails().setOVPNConfigVersion("");
                eventListener.onAnalyticsEvent("AnalyticsConnectEvent", null, ConnectionDetails.getConnectionDetails());

                if (offlineInventoryProvider.isIkevDNSExistInLocalData(vpnProperties.dedicatedHostName, vpnProperties.getProtocol())) {
                    dialIkevVPN(context, vpnProperties);
                } else {
                    final String verifyStartTime = Common.getCurrentTime(Calendar.getInstance());
                    remoteValidationForDedicatedIp(new Callback<VerifyHost>() {
                        @Override
                        public void onError(AtomException error) {
                            timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                            if (error != null) {
                                // Errors 5085 and 70301..70400 end the attempt; any other error still dials
                                if (error.code != 5085 && (error.code < 70301 || error.code > 70400))
                                    dialIkevVPN(context, vpnProperties);
                                else
                                    onDialError(error, ConnectionDetails.getConnectionDetails());
                            }
                        }

                        @Override
                        public void onNetworkError(AtomException error) {
                            timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                            if (error != null) {
                                if (error.code != 5085 && (error.code < 70301 || error.code > 70400))
                                    dialIkevVPN(context, vpnProperties);
                                else
                                    onDialError(error, ConnectionDetails.getConnectionDetails());
                            }
                        }

                        @Override
                        public void onSuccess(VerifyHost result) {
                            timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                            if (result != null)
                                dialIkevVPN(context, vpnProperties);
                            else
                                onDialError(new AtomException(5085, Errors.getErrorMessage(5085)), ConnectionDetails.getConnectionDetails());
                        }
                    });
                }
            } else {

                Server server = new Server();

                if(!TextUtils.isEmpty(vpnProperties.getConfiguration())) {

                    String dedicatedHostName = vpnProperties.getDedicatedHostName().trim();
                    if (vpnProperties.getConfiguration().contains(dedicatedHostName)) {

                        server.setConfiguration(vpnProperties.getConfiguration());
                        server.setConfigurationVersion("");
                        server.setHost(vpnProperties.getDedicatedHostName());
                        server.setProtocol(vpnProperties.getProtocol().getProtocol());
                        server.setSpeedTestMethod("DedicatedIP");
                        server.setPortNumber("" + vpnProperties.getProtocol().getDefaultPortNumber());
                        setupPropertiesForDedicatedIp();
                        eventListener.onAnalyticsEvent("AnalyticsConnectEvent", null, ConnectionDetails.getConnectionDetails());
                        setupPropertiesToVpnProfile(context, server);
                    } else {
                        onDialError(new AtomValidationException(5086, Errors.getErrorMessage(5086), new IllegalArgumentException(Errors.getErrorMessage(5086))), ConnectionDetails.getConnectionDetails());
                    }
                } else {

                    String smartConnectConfigVersion = offlineInventoryProvider.getConfigurationVersionFromSmartConnect(mSmartConnectInventoryList, vpnProperties.dedicatedHostName, vpnProperties.getProtocol());
                    server.setConfigurationVersion(smartConnectConfigVersion);
                    server.setSpeedTestMethod("DedicatedIP");
                    server.setHost(vpnProperties.getDedicatedHostName());
                    server.setProtocol(vpnProperties.getProtocol().getProtocol());

                    String ovpnConfiguration = offlineInventoryProvider.getOvpnConfigurationFromLocal(mOvpnConfigurationList, smartConnectConfigVersion, vpnProperties.getProtocol());
                    server.setConfiguration(ovpnConfiguration);

                    if (TextUtils.isEmpty(ovpnConfiguration)) {
                        String countryConfigVersion = offlineInventoryProvider.getConfigurationVersionFromCountryDNS(mCountryInventoryList, vpnProperties.dedicatedHostName, vpnProperties.getProtocol());
                        server.setConfigurationVersion(countryConfigVersion);

                        ovpnConfiguration = offlineInventoryProvider.getOvpnConfigurationFromLocal(mOvpnConfigurationList, countryConfigVersion, vpnProperties.getProtocol());
                        if (!TextUtils.isEmpty(ovpnConfiguration)) {
                            server.setConfiguration(ovpnConfiguration);
                        }
                    }

                    if (TextUtils.isEmpty(ovpnConfiguration)) {
                        String cityConfigVersion = offlineInventoryProvider.getConfigurationVersionFromCityDNS(mCityInventoryList, vpnProperties.dedicatedHostName, vpnProperties.getProtocol());
                        server.setConfigurationVersion(cityConfigVersion);

                        ovpnConfiguration = offlineInventoryProvider.getOvpnConfigurationFromLocal(mOvpnConfigurationList, cityConfigVersion, vpnProperties.getProtocol());
                        if (!TextUtils.isEmpty(ovpnConfiguration)) {
                            server.setConfiguration(ovpnConfiguration);
                        }
                    }

                    if (TextUtils.isEmpty(ovpnConfiguration)) {
                        String channelConfigVersion = offlineInventoryProvider.getConfigurationVersionFromChannelDNS(mChannelInventoryList, vpnProperties.dedicatedHostName, vpnProperties.getProtocol());
                        server.setConfigurationVersion(channelConfigVersion);

                        ovpnConfiguration = offlineInventoryProvider.getOvpnConfigurationFromLocal(mOvpnConfigurationList, channelConfigVersion, vpnProperties.getProtocol());
                        if (!TextUtils.isEmpty(ovpnConfiguration)) {
                            server.setConfiguration(ovpnConfiguration);
                        }
                    }

                    if(!TextUtils.isEmpty(server.getConfiguration()))
                        mServerQueue = buildDedicatedServerQueue(server);

                    if (mServerQueue != null && !mServerQueue.isEmpty())
                        dialOVPNFromQueue(context, mServerQueue);
                    else {
                        final String verifyStartTime = Common.getCurrentTime(Calendar.getInstance());
                        remoteValidationForDedicatedIp(new Callback<VerifyHost>() {
                            @Override
                            public void onError(AtomException error) {
                                timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                                if (error != null) {
                                    if (error.code != 5085 && (error.code < 70301 || error.code > 70400)) {
                                        mServerQueue = buildServerQueueForDedicatedHost(vpnProperties.dedicatedHostName, vpnProperties.getProtocol());

                                        if (mServerQueue != null && !mServerQueue.isEmpty())
                                            dialOVPNFromQueue(context, mServerQueue);
                                        else {
                                            onDialError(error, ConnectionDetails.getConnectionDetails());
                                        }
                                    } else {
                                        onDialError(error, ConnectionDetails.getConnectionDetails());
                                    }
                                }
                            }

                            @Override
                            public void onNetworkError(AtomException error) {
                                timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                                if (error != null) {
                                    if (error.code != 5085 && (error.code < 70301 || error.code > 70400)) {
                                        mServerQueue = buildServerQueueForDedicatedHost(vpnProperties.dedicatedHostName, vpnProperties.getProtocol());

                                        if (mServerQueue != null && !mServerQueue.isEmpty())
                                            dialOVPNFromQueue(context, mServerQueue);
                                        else {
                                            onDialError(error, ConnectionDetails.getConnectionDetails());
                                        }
                                    } else {
                                        onDialError(error, ConnectionDetails.getConnectionDetails());
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(VerifyHost result) {
                                timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                                if (result != null) {
                                    mServerQueue = new LinkedList<>();
                                    mServerQueue = buildServerQueueFromDedicatedHostApi(result, vpnProperties);
                                    if (mServerQueue != null && !mServerQueue.isEmpty())
                                        dialOVPNFromQueue(context, mServerQueue);
                                    else
                                        onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private void connectMultipleDedicatedHost(final Context context, final VPNProperties vpnProperties, MultipleDedicatedDNSRequest multipleDedicatedDNSRequest) {

        onStateChange("Connecting dedicated hostname");

        if (vpnProperties != null) {
            ConnectionDetails.getConnectionDetails().setFastestServerFindingMethod("DedicatedIP");
            ConnectionDetails.getConnectionDetails().setOVPNConfigVersion("");

            final String verifyStartTime = Common.getCurrentTime(Calendar.getInstance());
            eventListener.onAnalyticsEvent("AnalyticsConnectEvent", null, ConnectionDetails.getConnectionDetails());

            remoteValidationForMultipleDedicatedDNS(multipleDedicatedDNSRequest, new CollectionCallback<MultipleDedicatedDNS>() {
                @Override
                public void onError(AtomException error) {
                    timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                    if (error != null) {
                        if (error.code != 5085 && (error.code < 70301 || error.code > 70400)) {
                            mServerQueue = buildServerQueueForDedicatedHost(vpnProperties.dedicatedHostName, vpnProperties.getProtocol());

                            if (mServerQueue != null && !mServerQueue.isEmpty())
                                dialOVPNFromQueue(context, mServerQueue);
                            else {
                                onDialError(error, ConnectionDetails.getConnectionDetails());
                            }
                        } else {
                            onDialError(error, ConnectionDetails.getConnectionDetails());
                        }
                    }
                }

                @Override
                public void onNetworkError(AtomException error) {
                    timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                    if (error != null) {
                        if (error.code != 5085 && (error.code < 70301 || error.code > 70400)) {
                            mServerQueue = buildServerQueueForDedicatedHost(vpnProperties.dedicatedHostName, vpnProperties.getProtocol());

                            if (mServerQueue != null && !mServerQueue.isEmpty())
                                dialOVPNFromQueue(context, mServerQueue);
                            else {
                                onDialError(error, ConnectionDetails.getConnectionDetails());
                            }
                        } else {
                            onDialError(error, ConnectionDetails.getConnectionDetails());
                        }
                    }
                }

                @Override
                public void onSuccess(List<MultipleDedicatedDNS> result) {

                    timeTaken.setTimeTakenToValidateHost(TimeUtils.getElapsedSeconds(verifyStartTime));

                    mServerQueue = buildServerQueueFromDedicatedHostApi(result);
                    if (mServerQueue != null && !mServerQueue.isEmpty())
                        dialOVPNFromQueue(context, mServerQueue);
                    else
                        onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
                }
            });
        }
    }

}
