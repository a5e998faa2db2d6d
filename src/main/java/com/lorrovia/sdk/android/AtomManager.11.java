package com.lorrovia.sdk.android;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import callbacks.ConnectionStateListener;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.data.model.ProxyCredentials;
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.di.AtomController;
import com.lorrovia.sdk.android.multiport.portmanager.PortManager;
import com.lorrovia.sdk.android.multiport.portmanager.PortSearchInterface;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import java.io.File;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import matching.FirstMatch;
import matching.ListSource;
import org.strongswan.android.logic.VpnStateService;

@SuppressWarnings("unused")
public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    /**
     * Candidate servers are taken one per redial attempt with poll.
     */
    public Queue<Server> mServerQueue;

    private AtomController atomController;

    private static final List<VPNStateListener> mVpnStateListeners;

    private boolean mIsCancel;

    private Intent vpnStateServiceIntent;

    private IOpenVPNServiceInternal mOVpnService;

    private de.blinkt.openvpn.VpnProfile ovpnProfile;

    public OfflineInventoryProvider offlineInventoryProvider;

    private static EventListener eventListener;

    private String vpnType;

    private VPNCredentials vpnCredentials;

    public VPNProperties vpnProperties;

    private boolean isLastConnectionWasUTB;

    private boolean isUserGenerationNeeded;

    private String initiatingCOCTime;

    private String internetCheckTime;
    public TimeTaken timeTaken;

    public List<InventoryProtocol> mProtocolInventoryList;

    public List<Protocol> mProtocolList;
    public List<Channel> mChannelList;
    public List<com.lorrovia.core.models.City> mCityList;
    public List<com.lorrovia.core.models.Country> mCountryList;
    /**
     * Proxy country validation reads this cache, and it is cleared on a successful proxy logout.
     */
    public List<com.lorrovia.core.models.Country> mCacheProxyCountries;
    // Tracks whether the port scan failed for the current server
    public boolean isPortScanFailed;

    private String lastSessionId;
    private long lastTimeInMs;
    public boolean isProxyConnecting;
    private ApiUrls mApiUrls;
    private String uUID;
    private String mSecretKey;
    public Context mContext;
    private ProxyCredentials proxyCredentials;
    public AtomRepository atomRepository;
    private final ServiceConnection mIkevServiceConnection;

    private void vpnProfileSetup(final Context context, final String mName, final Server server) {
        // With a configuration present, any stored profile of the same name is removed first, so
        // the new configuration replaces it. Without one, the stored profile is reused as is.
        if (!TextUtils.isEmpty(server.getConfiguration())) {
            de.blinkt.openvpn.VpnProfile selectedOVPNProfile =
                    ProfileManager.getInstance(context).getProfileByName(mName);
            if (selectedOVPNProfile != null) {
                ProfileManager.getInstance(context).removeProfile(context, selectedOVPNProfile);
            }
            configureProfile(context, mName, server);
        } else {
            ovpnProfile = getVpnProfileManger(context).getProfileByName(mName);
        }
    }

    private void setupPropertiesToVpnProfileWithMultiPort(final Context context, final Server server,
                                                          final de.blinkt.openvpn.VpnProfile mSelectedProfile, boolean isMultiPortEnable, int port) {
        if (server != null) {
            setConnectionDetails(server, vpnProperties);
            // When the inventory list is null, this returns without dialing or reporting an error.
            if (mProtocolInventoryList != null) {
                ListSource<InventoryProtocol> allStudents = new ListSource<>(mProtocolInventoryList);
                LayoutUpgradePlansBinding criteria = new LayoutUpgradePlansBinding(server);
                FirstMatch<InventoryProtocol> firstMatchFinder = new FirstMatch<>(allStudents,criteria);
                InventoryProtocol protocol = firstMatchFinder.find();
                if(protocol!= null) {
                    try {
                        // A port of 0, or multi-port being enabled, triggers a scan. Any other
                        // value is dialed directly as a user-chosen port.
                        if (port == 0 || isMultiPortEnable) {
                            // scanPort
                            if (!mIsCancel) {
                                isPortScanFailed = false;
                                String startTime = Common.getCurrentTime(Calendar.getInstance());
                                new PortManager(context, server.getAcknowledgementServer(), server.getHost(),
                                        protocol, mSelectedProfile,
                                        new PortSearchInterface() {
                                            @Override
                                            public void onScanSuccess(int portNumber) {
                                                timeTaken.setTimeTakenToMultiPortScan(TimeUtils.getElapsedSeconds(startTime));
                                                Connection[] mConnections = mSelectedProfile.mConnections;
                                                // The port the scan settled on is read from the last
                                                // connection entry of the profile. The server keeps
                                                // its previous port when that entry's port is empty.
                                                if (!TextUtils.isEmpty(mConnections[mConnections.length - 1].mServerPort)) {
                                                    server.setPortNumber(mConnections[mConnections.length - 1].mServerPort);
                                                }

                                                // The scan finishes asynchronously, so a cancel
                                                // issued while it ran must stop the dial here.
                                                if (!mIsCancel) {
                                                    setupPropertiesToVpnProfile(context, server);
                                                }
                                            }

                                            @Override
                                            public void onScanFail() {

                                                // onScanFail can be reported more than once per
                                                // scan. The flag makes the fallback to the
                                                // protocol's default port dial only once, and it is
                                                // reset before each new scan starts.
                                                if (!isPortScanFailed) {
                                                    isPortScanFailed = true;
                                                    timeTaken.setTimeTakenToMultiPortScan(TimeUtils.getElapsedSeconds(startTime));
                                                    if (!mIsCancel && protocol != null) {
                                                        server.setPortNumber(String.valueOf(getDefaultPorNumber(protocol)));
                                                        setupPropertiesToVpnProfile(context, server);
                                                    }
                                                }
                                            }
                                        });
                            }
                        } else {
                            // port set by the user, falling back to the protocol's default port
                            try {
                                ConnectionDetails.getConnectionDetails().setDialedPort(port);
                                server.setPortNumber(String.valueOf(port));
                            } catch (Exception e) {
                                ConnectionDetails.getConnectionDetails().setDialedPort(getDefaultPorNumber(protocol));
                                server.setPortNumber(String.valueOf(getDefaultPorNumber(protocol)));
                            }
                            setupPropertiesToVpnProfile(context, server);
                        }
                    } catch (Exception ex) {
                        ConnectionDetails connDetails = ConnectionDetails.getConnectionDetails();
                        onDialError(new AtomException(5040, Errors.getErrorMessage(5040),
                                new AtomException(0, "Exception while port scanning!")), connDetails);
                    }
                }
                else {
                    ConnectionDetails connDetails = ConnectionDetails.getConnectionDetails();
                    onDialError(new AtomException(5040, Errors.getErrorMessage(5040),
                            new AtomException(5036, Errors.getErrorMessage(5036))), connDetails);
                }
            }
        }
    }

    private void startConnect(VPNProperties vpnProperties, final Context context) {
        // COC timing is measured from initiatingCOCTime only for connection over connection.
        // Otherwise it is zeroed, so an old value does not carry over.
        if (vpnProperties != null && vpnProperties.isConnectionOverConnection) {
            double timeTaken = TimeUtils.getElapsedSeconds(initiatingCOCTime);
            this.timeTaken.setTimeTakenToInitiateCOC(timeTaken);
            Common.printTestLog("Total time taken to Initiate COC: " + timeTaken);
        } else {
            timeTaken.setTimeTakenToInitiateCOC(0.0);
        }

        onStateChange("Connecting");
        for (VPNStateListener listener : mVpnStateListeners) {
            listener.onConnecting(vpnProperties, getAtomConfiguration());
        }
        // If resolving the type throws, including for a null protocol, OPEN_VPN is assumed.
        try {
            vpnType=getVPNType(vpnProperties.getProtocol().getProtocol());
        } catch (Exception e) {
            vpnType="OPEN_VPN";
        }
        // Proxy dialing has no VPN type. isProxyConnecting marks the attempt instead.
        if (vpnProperties.getDialingType() == DialingType.PROXY) {
            vpnType=null;
            isProxyConnecting = true;
        }
        Common.saveData(context, "start_time", Common.getCurrentTime(Calendar.getInstance()));
        Common.saveBoolean(mContext, "isReconnectingCalled", false);
        isLastConnectionWasUTB = false;
        // This clears a cancel left from an earlier attempt, so it does not block this one.
        mIsCancel = false;
        internetCheckTime = Common.getCurrentTime(Calendar.getInstance());
        if (vpnProperties.doCheckInternetConnectivity) {
            if (!mIsCancel) {
                onStateChange(mContext.getString(de.blinkt.openvpn.R.string.state_nonetwork));
                // The dial continues in onInternetConnectivityResult once the check reports.
                Common.internetConnectivityAvailable(mContext, 4000, AtomManager.getInstance().mApiUrls,
                        vpnProperties, available -> onInternetConnectivityResult(vpnProperties, available));
            }
        } else {
            // The check is skipped, so its time is zeroed rather than left from a previous
            // attempt.
            timeTaken.setTimeTakenToCheckInternet(0.0);
            if (!mIsCancel) {
                connectVPN(mContext, vpnProperties);
            }
        }
    }

    private void startDialing(Context context) {
        // ovpnProfile must already be set by the profile setup, because its UUID selects the
        // profile to launch.
        if (!mIsCancel) {
            Intent intent = new Intent(context,
                    LaunchVPN.class);
            intent.setAction("android.intent.action.MAIN");
            intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", ovpnProfile.getUUID().toString());
            // This flag is required when starting an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void tryDialingUsingDefaultCredentials(VPNCredentials defaultCredentials, VPNProperties cloneVPNProperties) {
        // With null default credentials, nothing is dialed.
        if (defaultCredentials != null) {
            isUserGenerationNeeded = true;
            vpnCredentials = defaultCredentials;
            connectVPN(mContext, cloneVPNProperties);
        }
    }

    private void tryRedialing(Context context, AtomException exception, ConnectionDetails connectionDetails) {
        // A redial happens only for a real exception other than code 5039, with servers still
        // queued. Otherwise the connection is torn down and retries stop.
        if (exception != null && exception.code != 5039 && mServerQueue != null && !mServerQueue.isEmpty()) {
            // After a UTB connection, the redial notice and OpenVPN stop are skipped, but the next
            // queued server is still dialed.
            if (!connectionDetails.isLastConnectionWasUTB()) {
                if (connectionDetails.getProtocol() != null && (connectionDetails.getProtocol().getProtocol().equalsIgnoreCase("UDP") ||
                        connectionDetails.getProtocol().getProtocol().equalsIgnoreCase("UDP"))) {
                    // For UDP, the running OpenVPN service is stopped before the next server is
                    // dialed.
                    if (mOVpnService != null) {
                        try {
                            mOVpnService.stopVPN(false);
                            Intent intent1 = new Intent();
                            intent1.setAction("stopService");
                            intent1.setClass(mContext, OpenVPNService.class);
                            mContext.startService(intent1);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                onRedialing(exception, connectionDetails);
            }
            Server server = mServerQueue.poll();

            if (server != null) {
                // The attempt counter stops growing once it reaches 6, though dialing continues
                // while servers remain.
                if (ConnectionDetails.getConnectionDetails().getConnectionAttempts() < 6)
                    ConnectionDetails.getConnectionDetails().setConnectionAttempts(ConnectionDetails.getConnectionDetails().getConnectionAttempts() + 1);
                setConnectionDetails(server, vpnProperties);
                ConnectionDetails.getConnectionDetails().setDialedWithSmartDialing(!TextUtils.isEmpty(server.getSpeedTestMethod()) &&
                        server.getSpeedTestMethod().equalsIgnoreCase("LFO"));
                // WireGuard hosts are used as given. The port must be numeric, because
                // Integer.parseInt throws NumberFormatException otherwise.
                if (server.getProtocol().equalsIgnoreCase("WireGuard")) {
                    ConnectionDetails.getConnectionDetails().setServerIP(server.getHost());
                    ConnectionDetails.getConnectionDetails().setDialedPort(Integer.parseInt(server.getPortNumber()));
                    setServerOnVpnProfile(mContext, server);
                } else if (Common.validateIPv4Address(server.getHost())) {
                    ConnectionDetails.getConnectionDetails().setServerIP(server.getHost());
                    setServerOnVpnProfile(context, server);
                } else {

                    GetIPTaskAsyncTask getIPTaskAsyncTask = new GetIPTaskAsyncTask(
                            server.getHost(), ip -> onServerIpResolved(context, server, ip));
                    if (!mIsCancel) {
                        getIPTaskAsyncTask.execute();
                    }
                }
            }
        } else {
            disconnectAndStopRetry(mContext, exception, connectionDetails);
        }
    }

    /**
     * When the server API fails, servers are rebuilt from the bundled localdata.json inventory, if
     * it exists.
     */
    private void tryRedialingIfAPIFails(AtomException exception) {
        if (vpnProperties.getProtocol() != null) {
            File localInventoryFile = new File(mContext.getFilesDir(), "localdata.json");
            if (offlineInventoryProvider.isLocalFileExistInApp(localInventoryFile)) {
                // A fresh queue is built so that servers left over from the failed attempt are not
                // redialed.
                mServerQueue = new LinkedList<>();
                if (TextUtils.isEmpty(vpnProperties.getPSK())) {
                    String startTime = Common.getCurrentTime(Calendar.getInstance());
                    // With failover disabled the queue stays empty, and dialVpnUsingServers
                    // receives no servers.
                    if (vpnProperties.isUseFailoverEnabled) {
                        if (vpnProperties.getChannel() != null) {
                            offlineInventoryProvider.populateServersFromLocalChannel(vpnProperties.getChannel(), vpnProperties.getProtocol(),
                                    getLocalSecondaryProtocol(),getLocalTertiaryProtocol(),
                                    mServerQueue);
                        } else if (vpnProperties.getCity() != null) {
                            offlineInventoryProvider.populateServersFromLocalCity(vpnProperties.getCity(), vpnProperties.getProtocol(),
                                    getLocalSecondaryProtocol(),getLocalTertiaryProtocol(),
                                    mServerQueue);
                        } else if (vpnProperties.getCountry() != null) {
                            offlineInventoryProvider.populateServersFromLocalCountry(vpnProperties.getCountry(), vpnProperties.getProtocol(),
                                    getLocalSecondaryProtocol(),getLocalTertiaryProtocol(),
                                    mServerQueue);
                        }
                        timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getElapsedSeconds(startTime));
                    }
                    if (!mIsCancel) {
                        dialVpnUsingServers(mContext, mServerQueue);
                    }
                }
            } else {
                // With no local inventory, the error goes to listeners and is also posted to the
                // API when a repository exists.
                ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
                onDialError(exception,connectionDetails);
                if(atomRepository !=null)
                atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(),mApiUrls.getAuthAccessToken(),mSecretKey,vpnCredentials
                        ,Errors.getErrorMessage(exception.code),exception.code);
            }
        } else {
            ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
            onDialError(exception,connectionDetails);
            if(atomRepository !=null)
                atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(),mApiUrls.getAuthAccessToken(),mSecretKey,vpnCredentials
                        ,Errors.getErrorMessage(exception.code),exception.code);
        }
    }

    private void validate() throws AtomValidationException {
        Preconditions.Conditions.checkNotNull(vpnProperties, "vpnProperties", 5010);
        // Proxy dialing checks only the country against the cached proxy countries. Credentials
        // are not required.
        if (vpnProperties.getDialingType() == DialingType.PROXY) {
            Preconditions.Conditions.checkCountrySupport(mCacheProxyCountries, vpnProperties.getCountry());
        } else {
            // Missing or invalid credentials are accepted when a uUID exists. Only code 5006 is
            // always rethrown.
            try {
                Preconditions.Conditions.checkNotNull(vpnCredentials, "vpnCredentials", 5008);
                vpnCredentials.validate();
            } catch (AtomValidationException ave) {
                if (ave.code == 5006) {
                    throw ave;
                } else {
                    Preconditions.Conditions.checkNotNull(uUID, "uUID", 5008);
                }
            }

            // A PSK, a dedicated host name or a dedicated host list ends validation early,
            // skipping the protocol and location checks below.
            if (!TextUtils.isEmpty(vpnProperties.mPSK)){
                return;
            }

            if (!TextUtils.isEmpty(vpnProperties.dedicatedHostName)) {
                return;
            }

            if (vpnProperties.dedicatedHosts != null) {
                // The dedicated DNS protocol check applies only to MANUAL_WITH_DEDICATED_DNS
                // connections.
                if (vpnProperties.connectionType == ConnectionType.MANUAL_WITH_DEDICATED_DNS) {
                    if (vpnProperties.getProtocol() != null &&
                            !isAndroidDedicatedDNSSupportedProtocol(vpnProperties.getProtocol().getProtocol())) {
                        Preconditions.Conditions.checkValidDedicatedDNSProtocol(vpnProperties.getProtocol(), "protocol", 5137);
                    }
                }
                return;
            }

            Preconditions.Conditions.checkProtocolSupport(mProtocolList, vpnProperties.getProtocol());

            if (vpnProperties.getSecondaryProtocol() != null) {
                Preconditions.Conditions.checkProtocolSupport(mProtocolList, vpnProperties.getSecondaryProtocol());
            }
            if (vpnProperties.getTertiaryProtocol() != null) {
                Preconditions.Conditions.checkProtocolSupport(mProtocolList, vpnProperties.getTertiaryProtocol());
            }

            // Only the most specific location given is checked, in the order channel, then city,
            // then country.
            if (vpnProperties.getChannel() != null) {
                Preconditions.Conditions.checkChannelSupport(mChannelList, vpnProperties.getChannel());
            } else if (vpnProperties.getCity() != null) {
                Preconditions.Conditions.checkCitySupport(mCityList, vpnProperties.getCity());
            } else if (vpnProperties.getCountry() != null) {
                Preconditions.Conditions.checkCountrySupport(mCountryList, vpnProperties.getCountry());
            }


            if (vpnProperties.getServerFilters() != null && !vpnProperties.getServerFilters().isEmpty()) {
                Preconditions.Conditions.checkValidServerFilter(vpnProperties.serverFilters);

            }
            if (vpnProperties.enableIKS) {
                Preconditions.Conditions.checkEnableIKSValidity();
            }
            try {
                saveVPNProperties(atomConfig);
            } catch (Exception e) {

            }

        }
    }

    public void bindIKEVStateService(Context context) {
        if (vpnStateServiceIntent != null) {
            // The flag value 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
            // running. The intent is built once and then reused.
            context.bindService(vpnStateServiceIntent, mIkevServiceConnection, 1);
        } else {
            vpnStateServiceIntent = new Intent(context, VpnStateService.class);
            context.bindService(vpnStateServiceIntent, mIkevServiceConnection, 1);
        }
    }

    public void cancel(Context context) {
        String localsessionId = ConnectionDetails.getConnectionDetails().getSessionId();
        // This is set before the status check so that pending asynchronous steps (port scan, DNS
        // lookup, connectivity check) stop, even when the VPN is already connected. It stays true
        // until the next startConnect clears it.
        mIsCancel = true;
        if (getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTING")) {
            if (atomController != null && AtomController.mStatus != null) {
                AtomController.mStatus.setIsCancel(true);
            }
            ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.Cancelled);
            ConnectionDetails.getConnectionDetails().setLastStateConnected(false);
            disconnectVPN(context);
            onDisconnected(true);
            // Disabling IKS is limited to API level 22 and above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                disableIks();
            }
            // The time of this cancel suppresses cancel-failed events that follow within 800 ms.
            lastTimeInMs = System.currentTimeMillis();

        } else if (!getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTED")) {
            long timeDifferenceInMs = System.currentTimeMillis() - lastTimeInMs;
            if (!localsessionId.equals(lastSessionId) && timeDifferenceInMs > 800) {
                // Report a cancel that arrived while the VPN was neither connecting nor connected
                eventListener.onAnalyticsEvent("AnalyticsCancelFailedEvent", null, ConnectionDetails.getConnectionDetails());
            }
            lastSessionId = localsessionId;
        }
    }

    public void clearLockDownNotification() {
        Intent intent = null;
        try {
            intent = new Intent(mContext.getApplicationContext(), OpenVPNService.class);

            intent.setAction("de.blinkt.openvpn.CLEAR_LOGOUT_NOTIFICATION");

            mContext.getApplicationContext().startService(intent);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public boolean clearProxyProfile() {
        AtomProxyManager atomProxyManager = AtomProxyManager.instance;
        // The cached proxy countries and credentials are cleared only when logout succeeds.
        // Otherwise they are kept.
        if (atomProxyManager.logout()) {
            mCacheProxyCountries = null;
            proxyCredentials = null;
            return true;
        }
        return false;
    }

    public void clearVPNProfile() {
        Common.saveBooleanMultiProcess(mContext, "isVPNProfileSet", false);
        Common.saveData(mContext, "lastSavedWireGuardConfig", "");
    }

}
