package com.lorrovia.sdk.android;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.data.model.ProxyCredentials;
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask;
import com.lorrovia.proxy.utils.error.ErrorCodes;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.StatusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import listener.ConnectionStateListener;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;
import v2.FirstMatch;
import v2.ListSource;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    private static final List<VPNStateListener> mVpnStateListeners;
    public static String PROFILE_NAME = "Atom";

    public AtomRepository atomRepository;
    private de.blinkt.openvpn.VpnProfile ovpnProfile;
    private VpnProfile mIkev2Profile;
    private VpnProfileDataSource mDataSource;
    private final VpnType mVpnType;
    public VPNProperties vpnProperties;
    private VPNCredentials vpnCredentials;
    public VPNProperties lastSuccessfulVpnPropertiesForProxy;
    public List<Protocol> mProtocolList;
    public List<InventoryOvpnConfiguration> mOvpnConfigurationList;
    public List<com.lorrovia.core.models.Country> mCountryList;
    public List<InventoryCountry> mCountryInventoryList;
    public List<InventoryAcknowledgementServer> mAcknowledgementServerInventoryList;
    public List<com.lorrovia.core.models.City> mCityList;
    public List<InventoryCity> mCityInventoryList;
    public List<Channel> mChannelList;
    public List<DataCenter> mDataCenterList;
    public List<InventoryDataCenter> mInventoryDataCenterList;
    public List<InventorySmartConnect> mSmartConnectInventoryList;
    private String vpnType;
    private boolean mIsCancel;
    private boolean isPingOptimizationSuccessful;
    private String lastSuccessfulPingTime;
    private String mSecretKey;
    private ProxyCredentials proxyCredentials;
    private PingManager mPingManager;
    public Queue<Server> mServerQueue;
    private Protocol mLastDialedProtocol;
    private ApiUrls mApiUrls;
    public TimeTaken timeTaken;
    public Context mContext;
    public OfflineInventoryProvider offlineInventoryProvider;

    /**
     * Reads "charon.log" from the app files directory to get the virtual IPv4 address assigned in
     * the IKEv2 session. If the segment after the marker holds no address, it falls back to
     * Common.getIPAddress(true). An empty or unreadable log, or any exception, gives "".
     */
    private String parsedIpFromLogIKev() {
        try {
            String charonLog = Common.getStringFromFile(getAppInstance().getFilesDir().getAbsolutePath() + File.separator + "charon.log");
            if (!TextUtils.isEmpty(charonLog)) {
                String[] firstSplit = charonLog.split("installing new virtual IP");
                if (firstSplit.length > 0) {
                    Pattern pattern = Pattern.compile("(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)");
                    // Index 1 is the text after the first "installing new virtual IP" marker, up
                    // to any second marker. With no marker the array has one element, the index
                    // throws, and the catch below returns "".
                    Matcher matcher = pattern.matcher(firstSplit[1]);
                    if (matcher.find()) {
                        return matcher.group();
                    } else {
                        return Common.getIPAddress(true);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    /**
     * Nothing happens when mInventoryDataCenterList is null. Optimize time is recorded on both
     * error and success, measured from before the ping began.
     */
    private void pingAllDataCenters() {
        if (mInventoryDataCenterList != null) {
            String startTime = Common.getCurrentTime(Calendar.getInstance());
            PingManager pingManager = new PingManager();
            pingManager.doPingOnAllDataCenters(getDataCentersHashMap(mInventoryDataCenterList), new PingContract.AllDataCentersPing() {
                @Override
                public void onPingError(String errorMessage) {
                    timeTaken.setTimeTakenToOptimize(TimeUtils.getElapsedSeconds(startTime));
                }

                @Override
                public void onSuccess(HashMap<Integer, InventoryDataCenter> dataCenterHashMap) {
                    timeTaken.setTimeTakenToOptimize(TimeUtils.getElapsedSeconds(startTime));
                    if (dataCenterHashMap != null) {
                        // A new list replaces the old one rather than refilling it, so holders of
                        // the previous reference keep their copy. The order follows the HashMap's
                        // iteration.
                        mInventoryDataCenterList = new ArrayList<>();
                        mInventoryDataCenterList.addAll(dataCenterHashMap.values());
                        isPingOptimizationSuccessful = true;
                        lastSuccessfulPingTime = Common.getCurrentTime(Calendar.getInstance());
                    }
                }
            });
        }
    }

    private void populateConfigurations() {
        getAllConfigurations(new CollectionCallback<InventoryOvpnConfiguration>() {
            @Override
            public void onSuccess(List<InventoryOvpnConfiguration> collection) {
                mOvpnConfigurationList = collection;
            }

            @Override
            public void onError(AtomException exception) {

            }

            @Override
            public void onNetworkError(AtomException exception) {

            }
        });
    }

    /**
     * Only lists that are still null are fetched. The populate methods ignore errors and leave
     * their list null, so a later call retries just the lists that failed.
     */
    private void populateInventoryFromAPI() {
        if (mProtocolList == null) {
            populateProtocols();
        }
        if (mDataCenterList == null) {
            populateDataCenters();
        }
        if (mCountryList == null) {
            populateCountries();
        }
        if (mOvpnConfigurationList == null) {
            populateConfigurations();
        }
        if (mCityList == null) {
            populateCities();
        }
        if (mChannelList == null) {
            populateChannels();
        }
        if (mSmartConnectInventoryList == null) {
            populateSmartConnect();
        }
        if (mAcknowledgementServerInventoryList == null) {
            populateAcknowledgmentServers();
        }
    }

    private void populateProtocols() {
        getProtocols(new CollectionCallback<Protocol>() {
            @Override
            public void onSuccess(List<Protocol> collection) {
                mProtocolList = collection;
            }

            @Override
            public void onError(AtomException exception) {

            }

            @Override
            public void onNetworkError(AtomException exception) {

            }
        });
    }

    /**
     * Branches are tried in a fixed priority: smart connect, then one dedicated host, then several
     * dedicated hosts, then smart dialing, then optimization, then plain getBestServers. Each
     * branch records its connection method in ConnectionDetails before dialing.
     */
    private void proceedConnection(Context context, String vpnUsername, VPNProperties vpnProperties, MultipleDedicatedDNSRequest multipleDedicatedDNSRequest) throws Exception {
        try {
            ConnectionDetails.getConnectionDetails().setUsername(vpnUsername);
            ConnectionDetails.getConnectionDetails().setConnectionType(vpnProperties.connectionType);
            if (vpnProperties.isSmartConnectEnabled()) {
                if (isSmartConnectAvailableOnProtocolAndTags(vpnProperties.getProtocol(), vpnProperties.getSmartConnectTags())) {
                    ConnectionDetails.getConnectionDetails().setConnectionMethod("SmartConnect");
                    ConnectionDetails.getConnectionDetails().setSelectedProtocolName(vpnProperties.getProtocol().getName());
                    ConnectionDetails.getConnectionDetails().setProtocol(vpnProperties.getProtocol());
                    ConnectionDetails.getConnectionDetails().setRecommendedProtocol(null);
                    mLastDialedProtocol = vpnProperties.getProtocol();
                    offlineInventoryProvider.buildProtocolSwitch(vpnProperties);
                    buildMultiPortFromProtocolSwitch(vpnProperties);
                    // A new queue is made on every attempt, so servers left from an earlier
                    // attempt are never redialed.
                    mServerQueue = new LinkedList<>();
                    String startTime = Common.getCurrentTime(Calendar.getInstance());
                    offlineInventoryProvider.populateServersFromLocalSmartConnect(vpnProperties.getSmartConnectTags(), vpnProperties.getProtocol(), getLocalSecondaryProtocol(), getLocalTertiaryProtocol(), mServerQueue);
                    timeTaken.setTimeTakenToBuildServerQueue(Common.getTimesDifferenceInDouble(startTime, Common.getCurrentTime(Calendar.getInstance())));
                    // An empty smart connect queue ends this path without dialing and without an
                    // error.
                    if (mServerQueue != null && !mServerQueue.isEmpty()) {
                        // mIsCancel is read after the queue is built, so a cancel that arrives
                        // while the queue is being filled still stops the dial.
                        if (!mIsCancel) {
                            dialVpnUsingServers(mContext, mServerQueue);
                        }
                    }
                } else {
                    throw new AtomException(5096, Errors.getErrorMessage(5096));
                }
            } else {
                if (!TextUtils.isEmpty(vpnProperties.dedicatedHostName)) {
                    ConnectionDetails.getConnectionDetails().setConnectionMethod("Manual");
                    ConnectionDetails.getConnectionDetails().setSelectedProtocolName(vpnProperties.getProtocol().getName());
                    ConnectionDetails.getConnectionDetails().setProtocol(vpnProperties.getProtocol());
                    ConnectionDetails.getConnectionDetails().setRecommendedProtocol(null);
                    mLastDialedProtocol = vpnProperties.getProtocol();
                    ConnectionDetails.getConnectionDetails().setServerAddress(vpnProperties.dedicatedHostName);
                    connectDedicatedHost(context, vpnProperties);
                    // An IPv4 literal is stored as the server IP at once. A host name is resolved
                    // on a background task, so the server IP can still be unset when this method
                    // returns.
                    if (Common.validateIPv4Address(vpnProperties.dedicatedHostName)) {
                        ConnectionDetails.getConnectionDetails().setServerIP(vpnProperties.dedicatedHostName);
                    } else {
                        // The task reads the server address from ConnectionDetails, which was set
                        // to dedicatedHostName above.
                        GetIPTaskAsyncTask getIPTaskAsyncTask = new GetIPTaskAsyncTask(ConnectionDetails.getConnectionDetails().getServerAddress(), result -> ConnectionDetails.getConnectionDetails().setServerIP(result));
                        getIPTaskAsyncTask.execute();
                    }
                } else {
                    if (vpnProperties.dedicatedHosts != null && !vpnProperties.dedicatedHosts.isEmpty()) {
                        ConnectionDetails.getConnectionDetails().setConnectionMethod("Manual");
                        // The protocol is optional for several dedicated hosts, and
                        // mLastDialedProtocol is left unchanged on this path.
                        if (vpnProperties.getProtocol() != null) {
                            ConnectionDetails.getConnectionDetails().setSelectedProtocolName(vpnProperties.getProtocol().getName());
                            ConnectionDetails.getConnectionDetails().setProtocol(vpnProperties.getProtocol());
                        }
                        ConnectionDetails.getConnectionDetails().setRecommendedProtocol(null);
                        connectMultipleDedicatedHost(context, vpnProperties, multipleDedicatedDNSRequest);
                    } else {
                        if (vpnProperties.useSmartDialing) {
                            ConnectionDetails.getConnectionDetails().setConnectionMethod("Params");
                            setCountryCityChannelProtocolNameToConnectionDetails(vpnProperties);
                            ConnectionDetails.getConnectionDetails().setSmartDialingEnabled(true);
                            offlineInventoryProvider.buildProtocolSwitch(vpnProperties);
                            buildMultiPortFromProtocolSwitch(vpnProperties);
                            mServerQueue = new LinkedList<>();
                            String startTime = Common.getCurrentTime(Calendar.getInstance());
                            offlineInventoryProvider.populateServersFromLocalCountry(vpnProperties.getCountry(), vpnProperties.getProtocol(), getLocalSecondaryProtocol(), getLocalTertiaryProtocol(), mServerQueue);
                            timeTaken.setTimeTakenToBuildServerQueue(Common.getTimesDifferenceInDouble(startTime, Common.getCurrentTime(Calendar.getInstance())));

                            // When the local country inventory gives no servers, the method falls
                            // back to getBestServers.
                            if (mServerQueue == null || mServerQueue.isEmpty()) {
                                getBestServers();
                            } else {
                                if (!mIsCancel) {
                                    dialVpnUsingServers(mContext, mServerQueue);
                                }
                            }
                        } else {
                            // Optimization applies only when mPSK is empty. Otherwise the last
                            // else below builds the protocol switch and calls getBestServers
                            // without sorting.
                            if (vpnProperties.isUseOptimization() && TextUtils.isEmpty(vpnProperties.mPSK)) {
                                ConnectionDetails.getConnectionDetails().setConnectionMethod("Params");
                                setCountryCityChannelProtocolNameToConnectionDetails(vpnProperties);
                                ConnectionDetails.getConnectionDetails().setOptimizationEnabled(true);
                                offlineInventoryProvider.buildProtocolSwitch(vpnProperties);
                                buildMultiPortFromProtocolSwitch(vpnProperties);
                                mServerQueue = new LinkedList<>();
                                boolean usePingQueue = false;

                                // City takes precedence over country. When both are set, the
                                // country's data centers are not considered here.
                                if (vpnProperties.getCity() != null) {
                                    // User has asked to connect to a dedicated city
                                    // Check whether the city's data centers are valid
                                    if (vpnProperties.getCity().getDataCenters() != null) {
                                        usePingQueue = offlineInventoryProvider.isValidDataCenters(vpnProperties.getCity().getDataCenters());
                                        if (usePingQueue) {
                                            // Sort the city's data centers by ping
                                            if (mPingManager == null) {
                                                mPingManager = new PingManager();
                                            }
                                            vpnProperties.sDataCenters = mPingManager.getSortedDataCenters(vpnProperties.getCity().getDataCenters());
                                        }
                                    }

                                } else if (vpnProperties.getCountry() != null) {
                                    // User has asked to connect to a dedicated country
                                    // Check whether the country's data centers are valid
                                    if (vpnProperties.getCountry().getDataCenters() != null) {
                                        usePingQueue = offlineInventoryProvider.isValidDataCenters(vpnProperties.getCountry().getDataCenters());
                                        if (usePingQueue) {
                                            // Sort the country's data centers by ping
                                            if (mPingManager == null) {
                                                mPingManager = new PingManager();
                                            }
                                            vpnProperties.sDataCenters = mPingManager.getSortedDataCenters(vpnProperties.getCountry().getDataCenters());
                                        }
                                    }
                                }

                                List<InventoryDataCenter> inventoryDataCenters = null;
                                // fetch data centers from inventory
                                if (!usePingQueue && vpnProperties.getCity() != null) {
                                    InventoryCity inventoryCity = (InventoryCity) new FirstMatch<>(new ListSource<>(mCityInventoryList),
                                            new CityMatchPredicate(vpnProperties)).orNull();
                                    if (inventoryCity != null) {
                                        inventoryDataCenters = offlineInventoryProvider.getDataCentersByCityId(inventoryCity.getId());
                                    }
                                } else if (!usePingQueue && vpnProperties.getCountry() != null) {
                                    InventoryCountry inventoryCountry = (InventoryCountry) new FirstMatch<>(new ListSource<>(mCountryInventoryList),
                                            new CountryMatchPredicate(vpnProperties)).orNull();
                                    if (inventoryCountry != null) {
                                        inventoryDataCenters = offlineInventoryProvider.getDataCentersByCountrySlug(inventoryCountry.getCountry());
                                    }
                                }

                                // Sort the inventory data centers by ping
                                if (inventoryDataCenters != null) {
                                    if (mPingManager == null) {
                                        mPingManager = new PingManager();
                                    }
                                    // When this runs, it replaces any sDataCenters set above. All
                                    // sorts share one lazily created mPingManager.
                                    vpnProperties.sDataCenters = mPingManager.getSortedDataCentersFromInventory(inventoryDataCenters);
                                }

                                // Called even when no sorted list was produced, for example when
                                // no inventory city or country matched.
                                getBestServers();

                            } else {
                                offlineInventoryProvider.buildProtocolSwitch(vpnProperties);
                                buildMultiPortFromProtocolSwitch(vpnProperties);
                                getBestServers();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    private void processBririRaApplications(Context context, boolean isReverseTunnelingEnabled) {
        if (!isReverseTunnelingEnabled) {
            ConnectionDetails.getConnectionDetails().setReverseBririRaEnabled(false);
            ConnectionDetails.getConnectionDetails().setBririRaEnabled(true);
            // The host app's own package is appended to the allowed list. For example, ["a", "b"]
            // becomes ["a", "b", own package], length 3. applicationPackages and ovpnProfile must
            // be non-null.
            String[] selectedPackages = new String[vpnProperties.applicationPackages.length + 1];
            System.arraycopy(vpnProperties.applicationPackages, 0, selectedPackages, 0, vpnProperties.applicationPackages.length);
            selectedPackages[selectedPackages.length - 1] = context.getPackageName();
            ovpnProfile.mAllowedAppsVpn = allowedVPNApps(selectedPackages);
        } else {
            ConnectionDetails.getConnectionDetails().setReverseBririRaEnabled(true);
            ConnectionDetails.getConnectionDetails().setBririRaEnabled(false);
            // In reverse mode the list is passed on as given, without the host app's package.
            String[] selectedPackages = new String[vpnProperties.applicationPackages.length];
            System.arraycopy(vpnProperties.applicationPackages, 0, selectedPackages, 0, vpnProperties.applicationPackages.length);
            ovpnProfile.mAllowedAppsVpn = allowedVPNApps(selectedPackages);
        }
    }

    private void profileInitialization(Context context) {
        mContext = context;
        ovpnProfile = getVpnProfileManger(context).getProfileByName(PROFILE_NAME);
        mDataSource = new VpnProfileDataSource(context);
        try {
            mDataSource.open();
        } catch (SQLException e) {

        }
        // Profile id 1 is read even when open() threw, because that SQLException is swallowed.
        mIkev2Profile = mDataSource.getVpnProfile(1);

        if (ovpnProfile == null) {
            isProfileWriteSuccess(context);
        }
        // A missing IKEv2 profile is created with a random UUID, an empty gateway, and null MTU
        // and port. If the insert fails, the profile is still kept in memory.
        if (mIkev2Profile == null) {
            mIkev2Profile = new VpnProfile();
            mIkev2Profile.setUUID(UUID.randomUUID());
            mIkev2Profile.setName(PROFILE_NAME);
            mIkev2Profile.setVpnType(mVpnType);
            mIkev2Profile.setCertificateAlias(null);
            mIkev2Profile.setRemoteId("pointtoserver.com");
            mIkev2Profile.setGateway("");
            mIkev2Profile.setMTU(null);
            mIkev2Profile.setPort(null);
            try {
                mDataSource.insertProfile(mIkev2Profile);
            } catch (Exception ex) {

            }
        }
    }

    @Deprecated
    public static void registerConnectionListener(Context context, VPNStateListener statusChangeListener) {
        // Duplicates, judged by equals, are not added twice. The context argument is unused.
        if (!mVpnStateListeners.contains(statusChangeListener)) mVpnStateListeners.add(statusChangeListener);
    }

    private void reconnectIkevVPN(Context context) {
        try {
            // When cancelled, neither the reconnect flags nor the session counters are touched.
            if (!mIsCancel) {
                ConnectionDetails.getConnectionDetails().setReconnecting(true);
                ConnectionDetails.getConnectionDetails().setSessionDuration(0);
                ConnectionDetails.getConnectionDetails().setTotalSessionLength(0);
                Intent intent = new Intent(context, LaunchIkevVpn.class);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {

        }

    }

    private void reconnectOVPN(Context context) {
        try {
            startDialing(context);
        } catch (Exception e) {

        }
    }

    private void reconnectVPNFromLastConnectedProfile(Context context) {
        try {
            enableIks();
            de.blinkt.openvpn.VpnProfile profile = ProfileManager.getLastConnectedProfile(context, atomConfig.getVpnInterfaceName());
            // A missing last profile or server name is reported as 5062 through onDialError. It is
            // also posted to the repository when one exists.
            if (profile == null || profile.mServerName == null) {
                ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
                AtomException exception = new AtomValidationException(5062, Errors.getErrorMessage(5062), new NullPointerException());
                onDialError(exception, connectionDetails);
                if (atomRepository != null) {
                    atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5062), 5062);
                }
                return;
            }
            ConnectionDetails.getConnectionDetails().setReconnecting(true);
            ConnectionDetails.getConnectionDetails().setSessionDuration(0);
            ConnectionDetails.getConnectionDetails().setTotalSessionLength(0);
            setConnectionDetailsFromProfile(profile);
            // Cancel is checked only after the reconnect flags are set, so a cancelled call still
            // leaves ConnectionDetails marked as reconnecting.
            if (!mIsCancel)
                launchVPN(profile, context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void reconnectProxy(Context context) {
        if (proxyCredentials == null) {
            ConnectionDetails.getConnectionDetails().setCancelled(false);
            ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);
            ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(false);
            // An existing disconnection method type is kept. ManualDisconnected is set only when
            // none is recorded.
            if (ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == null) {
                ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.ManualDisconnected);
            }
            int recentError6004 = ErrorCodes.INSTANCE.get_6004();
            String recentError6004Message = ErrorCodes.INSTANCE.getErrorMessage(recentError6004);

            AtomException atomException = new AtomException(recentError6004, recentError6004Message);
            onDialError(atomException, ConnectionDetails.getConnectionDetails());
            return;
        }

        // With credentials but no saved properties, the method does nothing.
        if (lastSuccessfulVpnPropertiesForProxy != null) {
            // Reconnecting while the proxy is still connected is rejected with 6005.
            if (AtomProxyManager.instance.isConnected()) {
                int recentError6005 = ErrorCodes.INSTANCE.get_6005();
                String recentError6005Message = ErrorCodes.INSTANCE.getErrorMessage(recentError6005);

                AtomValidationException atomValidationException = new AtomValidationException(recentError6005, recentError6005Message, new IllegalStateException(recentError6005Message));
                onDialError(atomValidationException, ConnectionDetails.getConnectionDetails());
                return;
            }

            // The current vpnProperties are overwritten by the last successful proxy properties
            // before dialing.
            vpnProperties = lastSuccessfulVpnPropertiesForProxy;
            connectVPN(context, vpnProperties);
        }
    }

    private void reconnectVPN(Context context) {
        try {
            enableIks();
            ConnectionDetails.getConnectionDetails().setReconnecting(true);
            ConnectionDetails.getConnectionDetails().setSessionDuration(0);
            ConnectionDetails.getConnectionDetails().setTotalSessionLength(0);
            // The connect start time is reset so that connect duration is measured from this
            // reconnect.
            StatusListener.mConnectToServerStartTime = Common.getCurrentTime(Calendar.getInstance());
            // The comparison ignores case. Any value other than "STRONG_SWAN" takes the OpenVPN
            // path, and any exception is swallowed.
            if(getCurrentVPNType().equalsIgnoreCase("STRONG_SWAN")) {
                vpnType = "STRONG_SWAN";
                reconnectIkevVPN(context);
            } else {
                vpnType = "OPEN_VPN";
                reconnectOVPN(context);
            }

        } catch (Exception ex) {

        }
    }

}
