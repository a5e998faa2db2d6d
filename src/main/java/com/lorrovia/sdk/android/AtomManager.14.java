package com.lorrovia.sdk.android;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Observer;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.SmartConnectTag;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.data.model.ProxyCredentials;
import com.lorrovia.proxy.utils.ContinuationCallback;
import com.lorrovia.proxy.utils.error.AtomProxyException;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.NotificationHelper;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.common.TrafficUpdate;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.ping.DedicatedIPServerPing;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;
import com.lorrovia.sdk.android.wireguard.WireguardGlobalController;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import com.wireguard.android.backend.Tunnel;
import connectivity.ConnectionStateListener;
import de.blinkt.openvpn.core.StatusListener;
import java.util.List;

import kotlin.Result;
import org.json.JSONException;
import org.strongswan.android.logic.VpnStateService;

/**
 * Holds credentials, VPN properties and inventory lists, and receives state callbacks from the
 * IKEv2 service, the WireGuard controller and network connectivity changes. It forwards them to
 * the static list of VPNStateListener.
 */
public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {


    public TimeTaken timeTaken;
    private static Application appInstance;
    private static final List<VPNStateListener> mVpnStateListeners;
    private int resellerId;
    private String uUID;
    private VPNCredentials vpnCredentials;
    public VPNProperties vpnProperties;
    public Context mContext;

    private boolean isConnectingCalled;
    private boolean isIKEVDisconnectAndStopRetryCalled;
    public String vpnState;
    private long mConnectedNotificationTime;
    private VpnStateService mIkevStateService;
    public int numOfRunningActivities;

    private boolean isPingOptimizationSuccessful;
    private String lastSuccessfulPingTime;

    private boolean mIsCancel;

    private String mLastConnectedTime;

    private PingManager mPingManager;

    public TrafficMonitor trafficMonitor;

    private final ServiceConnection mIkevServiceConnection;

    public List<Protocol> mProtocolList;

    public List<InventoryDataCenter> mInventoryDataCenterList;
    public List<InventorySmartConnect> mSmartConnectInventoryList;

    private static AtomManager sInstance;

    private Protocol secondaryProtocol;
    private Protocol tertiaryProtocol;

    public WireGuardVPNConfiguration wireGuardVPNConfiguration;

    public OfflineInventoryProvider offlineInventoryProvider;

    private String isMultiPortEnabledFromProtocol;

    IP2LocationResponse sourceCountry;

    private PolicyJsonResponse policyJson;

    private ProxyCredentials proxyCredentials;

    private ApiUrls mApiUrls;

    /**
     * Method to Verify if obfuscated server is required or not
     *
     * @return Boolean : true/false.
     */
    public boolean isObfuscatedServerRequired() {

        // The policy is loaded lazily from the local "policy.json". While the load keeps returning
        // null, it is retried on every call.
        if (offlineInventoryProvider != null && policyJson == null) {
            policyJson = offlineInventoryProvider.getPolicyJsonFromLocal("policy.json");
        }

        // Without a known source country the answer is false, even when a policy exists.
        if (sourceCountry == null) {
            return false;
        }

        if (policyJson != null) {

            // A matching city tagged TAG_OVPN_OBF wins outright. If the city is found but not
            // tagged, the country check still decides.
            if (sourceCountry.getCity() != null) {
                City obfuscatedCity = (City) new v2.i_2<>(new v2.e_2<>(policyJson.getCity()), new BuilderCityPredicate(this)).e();
                if (obfuscatedCity != null && obfuscatedCity.getTag() != null && obfuscatedCity.getTag().contains("TAG_OVPN_OBF")) {
                    return true;
                }
            }

            if (sourceCountry.getCountry() != null) {
                Country obfuscatedCountry = (Country) new v2.i_2<>(new v2.e_2<>(policyJson.getCountry()), new CountryObfuscationFilter(this)).e();
                return obfuscatedCountry != null && obfuscatedCountry.getTag() != null && obfuscatedCountry.getTag().contains("TAG_OVPN_OBF");
            }
            // A policy with neither city nor country known for the source gives false.
            return false;
        }

        // Without a policy, fall back to the first country of the default policy in the local inventory
        InventoryResponse inventoryResponse = offlineInventoryProvider.getLocalFileData();
        // Any missing level of the inventory response yields false. Only the first country of the
        // default policy is consulted: [A tagged TAG_OVPN_OBF, B] returns true, while [B, A
        // tagged] returns false.
        if (inventoryResponse != null && inventoryResponse.getBody() != null && inventoryResponse.getBody().getDefaultPolicy() != null) {
            if (inventoryResponse.getBody().getDefaultPolicy().getCountry() != null && !inventoryResponse.getBody().getDefaultPolicy().getCountry().isEmpty()) {
                Country country = inventoryResponse.getBody().getDefaultPolicy().getCountry().get(0);
                return country.getTag() != null && country.getTag().contains("TAG_OVPN_OBF");
            } else
                return false;
        }

        return false;
    }


    /**
     * Returns Boolean indicating if Smart Connect is available on provided protocol and tags.
     *
     * @param protocol
     * @param smartConnectTags List of TAGs object.
     * @return Boolean : true/false
     * @throws AtomException
     */
    public boolean isSmartConnectAvailableOnProtocolAndTags(Protocol protocol, List<SmartConnectTag> smartConnectTags) throws AtomException {
        // Protocol validation runs first and throws even when no instance exists.
        Preconditions.Conditions.checkNotNull(protocol, "protocol", 5036);
        Preconditions.Conditions.checkValidProtocol(protocol, "protocol", 5036);
        // Without a created instance the answer is false rather than an error.
        if (sInstance != null) {
            Preconditions.Conditions.checkProtocolSupport(mProtocolList, protocol);
            // Every failure here, including the empty-inventory case and any lookup error,
            // surfaces as the same AtomException 5096.
            try {
                if (offlineInventoryProvider == null)
                    offlineInventoryProvider = new OfflineInventoryProvider(sInstance);
                // An empty or missing smart connect inventory is reported by exception, not by
                // false.
                if (this.mSmartConnectInventoryList == null || this.mSmartConnectInventoryList.isEmpty()) {
                    throw new AtomException(5096, Errors.getErrorMessage(5096));
                } else {
                    return offlineInventoryProvider.isSmartConnectServerExist(protocol, smartConnectTags);
                }
            } catch (Exception e) {
                throw new AtomException(5096, Errors.getErrorMessage(5096));
            }
        } else
            return false;

    }

    public boolean isVPNServicePrepared(Context context) {
        try {
            // VpnService.prepare returns null once the user has granted VPN consent. Any exception
            // counts as not prepared.
            Intent vpnService = VpnService.prepare(context);
            return vpnService == null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Records the disconnect as manual and from the notification. With no registered listeners,
     * the analytics event is sent here. "disconnect_event_sent" stores whether that tracking
     * succeeded.
     */
    public void onIkevDisconnected() {
        if (getInstance() != null) {
            getInstance().vpnState = "Disconnected";
            trafficMonitor.endSession();
            clearConnectedStatus();
            clearLastConnectedTime();
        }
        try {
            ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);
            ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(true);
            ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.DisconnectedFromNotification);
            // With listeners present, onDisconnected handles the reporting instead.
            if (mVpnStateListeners == null || mVpnStateListeners.isEmpty()) {
                try {
                    Common.saveBoolean(getContext(), "notification_disconnect", true);
                    Common.saveBoolean(getContext(), "disconnect_event_sent", true);
                    Common.printTestLog("AtomManager.onDisconnectFromNotification Disconnected Event sent");
                    MPAnalyticsManager.trackVpnDisconnectedEvent(ConnectionDetails.getConnectionDetails(), getInstance().getVPNProperties());
                } catch (JSONException e) {
                    Common.saveBoolean(getContext(), "disconnect_event_sent", false);
                }
            } else {
                onDisconnected(false);
            }
        } catch (Exception e) {
            Common.saveBoolean(getContext(), "disconnect_event_sent", false);
        }
    }

    public void onIkevServiceCreated(Service service) {
        Common.printTestLog("mIkevServiceConnection onServiceConnected");
        mIkevStateService = (VpnStateService) service;
        mIkevStateService.registerListener(this);
        // The state is checked right after registering, so a tunnel already up when the service
        // binds is still reported as connected.
        if (mIkevStateService.getState().ordinal() == 2) {
            onConnected();
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            boolean isOptimizationRequired = false;
            double optimizationTimeIntervalInSeconds = -1;

            // Any failure reading the remote config leaves optimization off.
            try {
                if (offlineInventoryProvider.getRemoteConfig().isOptimizationOnNetworkChangeEnable() == 1) {
                    isOptimizationRequired = true;
                    optimizationTimeIntervalInSeconds = offlineInventoryProvider.getRemoteConfig().getOptimizationTimeIntervalInSeconds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            double timeDifferenceInSeconds = TimeUtils.getElapsedSeconds(lastSuccessfulPingTime);

            // Both branches effectively need the remote flag equal to 1, because the interval
            // stays -1 otherwise. The second branch fires on elapsed time alone. For example, an
            // interval of 300 with the last successful ping 400 seconds ago triggers pinging even
            // when the VPN properties disable optimization.
            if (((vpnProperties != null && vpnProperties.isUseOptimization()) && isOptimizationRequired) || (optimizationTimeIntervalInSeconds > 0 && timeDifferenceInSeconds >= optimizationTimeIntervalInSeconds)) {
                // Pings only while disconnected, with a context set and exactly one running
                // activity.
                if (getCurrentVpnStatus(appInstance).equalsIgnoreCase("DISCONNECTED") && mContext != null && numOfRunningActivities == 1) {
                    pingAllDataCenters();
                }
            }
        }
    }

    public void onWireGuardConnected() {
        saveLastConnectedTime();
        onStateChange("Connected");
        wireGuardVPNConfiguration.updateNotification("CONNECTED");
        onConnected();

        // LiveData.observeForever must be called on the main thread, so the traffic session is
        // started there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                trafficMonitor.startSession();
                // Each update refreshes the notification only while the status is CONNECTED. It
                // always forwards session totals and speeds to every listener.
                trafficMonitor.getTrafficStatus().observeForever(trafficUpdate -> {
                    if (trafficUpdate != null) {
                        if (getCurrentVpnStatus(getAppInstance()).equalsIgnoreCase("CONNECTED")) {
                            NotificationHelper.INSTANCE.updateStatusNotification(mContext
                                    , getAtomConfiguration()
                                    , "CONNECTED"
                                    , mConnectedNotificationTime
                                    , trafficUpdate
                            );
                        }
                        for (VPNStateListener vpnStateListener : mVpnStateListeners) {
                            vpnStateListener.onPacketsTransmitted(trafficUpdate.getSessionDownloadString(), trafficUpdate.getSessionUploadString(), trafficUpdate.getDownloadSpeedString(), trafficUpdate.getUploadSpeedString());
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onWireGuardStateChanged(Tunnel.State state) {
        Common.printTestLog("AtomManager.onWireGuardStateChanged " + state.name());
        switch (state) {
            case DOWN:
                onWireGuardDisconnected();
                break;
            // TOGGLE does not say which way the tunnel went, so its current state is queried. UP
            // counts as connected and anything else as disconnected.
            case TOGGLE:
                Tunnel.State tunnelState = WireguardGlobalController.getState(wireGuardVPNConfiguration.getTunnel());
                if (tunnelState == Tunnel.State.UP)
                    onWireGuardConnected();
                else
                    onWireGuardDisconnected();
                break;
            case UP:
                onWireGuardConnected();
                break;
            default:
                break;
        }
    }

    public void pingDedicatedIPServer(DedicatedIPServerPing dedicatedIPServerPing, Callback<DedicatedIPServerPing> pingCallback) {

        if (mPingManager == null) {
            mPingManager = new PingManager();
        }
        try {
            // An empty server address is reported through onError, and no ping is attempted.
            Preconditions.Conditions.checkNotEmpty(dedicatedIPServerPing.getServerAddress(), "Server Address", 5126);
        } catch (AtomValidationException e) {
            pingCallback.onError(e);
            return;
        }

        // The ping runs only after a connectivity check with a 2000 timeout. The result reaches
        // the callback through DedicatedIPServerPingHandler.
        Common.internetConnectivityAvailable(getAppInstance().getApplicationContext(), 2000, mApiUrls, AtomManager.getInstance().getVPNProperties(), new DedicatedIPServerPingHandler(this, pingCallback, dedicatedIPServerPing));

    }

    /**
     * Requests the acknowledgement servers; the result is ignored.
     */
    public void populateAcknowledgmentServers() {
        getAcknowledgementServers(new CollectionCallback<InventoryAcknowledgementServer>() {
            @Override
            public void onSuccess(List<InventoryAcknowledgementServer> result) {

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
     * Requests the list of Channels; the result is ignored.
     */
    public void populateChannels() {
        getChannels(new CollectionCallback<Channel>() {
            @Override
            public void onSuccess(List<Channel> result) {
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
     * Requests the list of Cities; the result is ignored.
     */
    public void populateCities() {
        getCities(new CollectionCallback<com.lorrovia.core.models.City>() {


            @Override
            public void onSuccess(List<com.lorrovia.core.models.City> result) {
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
     * Requests the list of Countries; the result is ignored.
     */
    public void populateCountries() {
        getCountries(new CollectionCallback<com.lorrovia.core.models.Country>() {
            @Override
            public void onSuccess(List<com.lorrovia.core.models.Country> result) {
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
     * Stores the data center list and pings all of them unless ping optimization already
     * succeeded. Errors leave the previous list in place.
     */
    public void populateDataCenters() {
        getDataCenters(new CollectionCallback<InventoryDataCenter>() {
            @Override
            public void onSuccess(List<InventoryDataCenter> result) {
                mInventoryDataCenterList = result;
                if (!isPingOptimizationSuccessful) {
                    pingAllDataCenters();
                }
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
     * Requests the list of SmartConnect servers; the result is ignored.
     */
    public void populateSmartConnect() {
        getSmartConnect(new CollectionCallback<InventorySmartConnect>() {
            @Override
            public void onSuccess(List<InventorySmartConnect> result) {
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
     * A null dialing type reconnects the non-proxy way.
     */
    public void reconnect(Context context, DialingType dialingType) {

        if (dialingType != null && dialingType == DialingType.PROXY) {
            reconnectProxy(context);
        } else {
            reconnect(context);
        }
    }

    public void setIsMultiPortEnabledFromProtocol(String isMultiPortEnabledFromProtocol) {
        this.isMultiPortEnabledFromProtocol = isMultiPortEnabledFromProtocol;
    }


    public void setLocalSecondaryProtocol(Protocol localSecondaryProtocol) {
        this.secondaryProtocol = localSecondaryProtocol;
    }

    public void setLocalTertiaryProtocol(Protocol localTertiaryProtocol) {
        this.tertiaryProtocol = localTertiaryProtocol;
    }

    /**
     * The stored credentials are replaced before the proxy answers. On failure they become null;
     * on success they are replaced by those the proxy manager reports, and proxy countries are
     * fetched.
     */
    public void setProxyCredentials(String userName, String password, Callback<Void> callback) {
        // Logs out the previous proxy session only when both the user name and the password differ
        // from the stored ones.
        if (proxyCredentials != null && !proxyCredentials.getUserName().equals(userName) && !proxyCredentials.getPassword().equals(password)) {
            AtomProxyManager.instance.logout();
        }
        proxyCredentials = new ProxyCredentials("", "", userName, "", password);
        AtomProxyManager.instance.withCredentials(proxyCredentials, new ContinuationCallback<String>() {
            @Override
            public void resumeWith(Object o) {
                if (o instanceof Result.Failure) {
                    proxyCredentials = null;
                    Throwable error = ((Result.Failure) o).exception;
                    // Only AtomProxyException failures reach the callback, converted to an
                    // AtomException with the same code and message.
                    if (error instanceof AtomProxyException) {
                        AtomProxyException atomException = (AtomProxyException) error;
                        callback.onError(new AtomException(atomException.getCode(), atomException.getMessage()));
                    }
                } else if (o instanceof String) {
                    proxyCredentials = AtomProxyManager.instance.getCredentials();
                    fetchProxyCountriesInBackground();
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void setResellerId(int i) {
        this.resellerId = i;
    }

    public void setTimeTakenToGetConnectionSpeedResponse(double response) {
        timeTaken.setTimeTakenToGetConnectionSpeedResponse(response);
    }


    /**
     * UUID and VPN credentials are mutually exclusive; setting one clears the other.
     */
    public AtomManager setUUID(String uuid) {
        this.uUID = uuid;
        this.vpnCredentials = null;
        return this;
    }

    /**
     * UUID and VPN credentials are mutually exclusive; setting one clears the other.
     */
    public AtomManager setVPNCredentials(VPNCredentials vpnCredentials) {

        // Persisting the profile flag is skipped when running under JUnit.
        if (!Common.isJUnitTest()) {
            Common.saveBooleanMultiProcess(mContext, "isVPNProfileSet", true);
        }
        this.vpnCredentials = vpnCredentials;
        this.uUID = null;
        return this;
    }

    public void setVpnProperties(VPNProperties vpnProperties) {
        this.vpnProperties = vpnProperties;
    }

    /**
     * The state is read from the service rather than taken from the argument. Connection state and
     * error state are handled in two independent switches, so one callback can both update status
     * and start a redial.
     */
    @Override
    public void stateChanged(VpnStateService.State state) {
        ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
        VpnStateService.State connectionState = mIkevStateService.getState();
        VpnStateService.ErrorState ikevErrorState = mIkevStateService.getErrorState();
        Common.printTestLog("Atom Manager IKEV connectionState " + connectionState.name());
        Common.printTestLog("Atom Manager IKEV errors " + ikevErrorState.name());
        switch (connectionState) {
            case DISABLED:
                StatusListener.mLastConnectedTime = "";
                // A canceled connection reports nothing. Only a manual disconnect that did not
                // come from the notification calls onDisconnected and resets autoRedialCount to 0;
                // the notification path is handled in onIkevDisconnected.
                if (!mIsCancel) {
                    if (ConnectionDetails.getConnectionDetails().isDisconnectedManually() && !ConnectionDetails.getConnectionDetails().isDisconnectedFromNotification()) {
                        Common.printTestLog("Ikev stateChanged DISABLED: onDisconnected called");
                        onDisconnected(mIsCancel);
                        getInstance().getVPNProperties().autoRedialCount = 0;
                    }
                } else {
                    Common.printTestLog("IKEV DISABLED but Canceled true");
                }
                break;

            case CONNECTING:
                // Skipped when connecting was already reported or a disconnect with stop-retry was
                // requested.
                if (!isConnectingCalled && !isIKEVDisconnectAndStopRetryCalled) {
                    onConnecting();
                    StatusListener.mLastConnectedTime = "";
                    onStateChange("Connecting");
                }
                break;
            case CONNECTED:
                saveLastConnectedTime();
                onConnected();
                trafficMonitor.startSession();
                trafficMonitor.getTrafficStatus().observeForever(new Observer<TrafficUpdate>() {
                    @Override
                    public void onChanged(TrafficUpdate trafficUpdate) {
                        if (trafficUpdate != null) {
                            if (getCurrentVpnStatus(getAppInstance()).equalsIgnoreCase("CONNECTED")) {
                                NotificationHelper.INSTANCE.updateStatusNotification(mContext
                                        , getAtomConfiguration()
                                        , "CONNECTED"
                                        , mConnectedNotificationTime
                                        , trafficUpdate
                                );
                            }
                            for (VPNStateListener vpnStateListener : mVpnStateListeners) {
                                vpnStateListener.onPacketsTransmitted(trafficUpdate.getSessionDownloadString(), trafficUpdate.getSessionUploadString(), trafficUpdate.getDownloadSpeedString(), trafficUpdate.getUploadSpeedString());
                            }
                        }
                    }
                });
                break;
            case DISCONNECTING:
                trafficMonitor.endSession();
                clearConnectedStatus();
                // The notification is reset with a connected time of 0 and the last traffic value
                // still held by the monitor.
                NotificationHelper.INSTANCE.updateStatusNotification(mContext
                        , getAtomConfiguration()
                        , "Disconnected"
                        , 0
                        , trafficMonitor.getTrafficStatus().getValue()
                );
                break;
            default:
                break;
        }
        // Every error state clears the last connected time and passes a coded AtomException to
        // tryRedialing. The inner exception keeps the raw state name. LOOKUP_FAILED and
        // UNREACHABLE share code 5064.
        switch (ikevErrorState) {
            case AUTH_FAILED:
                StatusListener.mLastConnectedTime = "";
                AtomException e = new AtomException(5038, Errors.getErrorMessage(5038), new AtomException(0, "AUTH_FAILED"));
                tryRedialing(mContext, e, connectionDetails);
                break;
            case LOOKUP_FAILED:
                StatusListener.mLastConnectedTime = "";
                e = new AtomException(5064, Errors.getErrorMessage(5064), new AtomException(0, "LOOKUP_FAILED"));
                tryRedialing(mContext, e, connectionDetails);
                break;
            case PEER_AUTH_FAILED:
                StatusListener.mLastConnectedTime = "";
                e = new AtomException(5065, Errors.getErrorMessage(5065), new AtomException(0, "PEER_AUTH_FAILED"));
                tryRedialing(mContext, e, connectionDetails);
                break;
            case UNREACHABLE:
                StatusListener.mLastConnectedTime = "";
                e = new AtomException(5064, Errors.getErrorMessage(5064), new AtomException(0, "UNREACHABLE"));
                tryRedialing(mContext, e, connectionDetails);
                break;
            case GENERIC_ERROR:
                StatusListener.mLastConnectedTime = "";
                e = new AtomException(5063, Errors.getErrorMessage(5063), new AtomException(0, "GENERIC_ERROR"));
                tryRedialing(mContext, e, connectionDetails);
                break;
            default:
                break;
        }
    }

    /**
     * Unbinds only when a connection object exists.
     */
    public void unBindIKEVStateService(Context context) {

        if (mIkevServiceConnection != null)
            context.unbindService(mIkevServiceConnection);

    }
}
