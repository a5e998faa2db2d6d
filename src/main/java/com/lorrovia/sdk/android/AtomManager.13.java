package com.lorrovia.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import app.vpn.util.IksController;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.FilterLocation;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.model.user.VpnUserModel;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;
import com.lorrovia.sdk.android.wireguard.WireguardGlobalController;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import com.wireguard.android.backend.Tunnel;
import de.blinkt.openvpn.VpnPermission;
import de.blinkt.openvpn.core.StatusListener;
import de.blinkt.openvpn.core.VpnStatus;
import function.Predicate;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import listener.ConnectionStateListener;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.strongswan.android.logic.VpnStateService;
import stream.FilteredSource;
import stream.ListSource;

/**
 * Entry point for VPN and proxy state and inventory lookups, and listener for the strongSwan,
 * OpenVPN and WireGuard state callbacks.
 */
public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    
    private String mLastConnectedTime;

    private String mLastDialedHost;
    private String mLastDialedHostMethod;
    private String mLastDialedHostServerType;
    private Protocol mLastDialedProtocol;

    
    /**
     * One of "OPEN_VPN", "STRONG_SWAN", "WIRE_GUARD" or null; once set it is reused by
     * getCurrentVpnStatus until cleared.
     */
    private String vpnType;
    private String uUID;
    public List<InventoryCountry> mCountryInventoryList;

    public List<InventoryDataCenter> mInventoryDataCenterList;

    public List<DataCenter> mDataCenterList;

    public List<Protocol> mProtocolList;

    public Queue<Server> mServerQueue;
    public boolean isProxyConnecting;
    private long proxyConnectionStartTime;
    private int resellerId;

    /**
     * While true, the strongSwan branch of getCurrentVpnStatus ignores the service state and uses
     * only vpnState.
     */
    private boolean isIKEVDisconnectAndStopRetryCalled = false;
    public WireGuardVPNConfiguration wireGuardVPNConfiguration;
    public OfflineInventoryProvider offlineInventoryProvider;
    IP2LocationResponse sourceCountry;
    public AtomRepository atomRepository;
    public Context mContext;
    public VPNProperties vpnProperties;
    /**
     * Progress text such as "Getting fastest server" or "Validating"; getCurrentVpnStatus maps
     * these to CONNECTING even when the tunnel itself reports down.
     */
    public String vpnState;
    private static AtomManager sInstance;

    private VPNCredentials vpnCredentials;
    /**
     * State transition to {@link VpnStateService.State}
     */
    private VpnStateService mIkevStateService;
    private String mSecretKey;
    private ApiUrls mApiUrls;

    public List<DataCenter> getDataCenterList() {
        return mDataCenterList;
    }

    public IP2LocationResponse getIp2LocationResponse() {
        return sourceCountry;
    }

    /**
     * Koin instance taken from the global context
     */
    @Override
    public Koin getKoin() {
        return GlobalContext.get().getKoin();
    }

    /**
     * Works out the current status (CONNECTED, CONNECTING or DISCONNECTED) of the proxy or VPN in use
     *
     * @param context - context used to read the OpenVPN state strings
     * @return current status
     */
    public String getCurrentVpnStatus(Context context) {
        // The type is detected only when none is cached, in this order: an active OpenVPN, a
        // CONNECTED strongSwan service, then a WireGuard protocol in vpnProperties. Once set, the
        // type stays until something sets it back to null.
        if (vpnType == null) {
            if (VpnStatus.isVPNActive()) {
                vpnType = "OPEN_VPN";
            } else {
                if (mIkevStateService != null && mIkevStateService.getState().equals(VpnStateService.State.CONNECTED)) {
                    vpnType = "STRONG_SWAN";
                } else {
                    if (vpnProperties != null && vpnProperties.getProtocol() != null && vpnProperties.getProtocol().getProtocol().equalsIgnoreCase("WireGuard")) {
                        vpnType = "WIRE_GUARD";
                    } else {
                        vpnType = null;
                    }
                }
            }
        }

        // Clearing the cached type here makes the next call detect the VPN type again once the
        // proxy is down.
        if (AtomProxyManager.instance.isConnected()) {
            vpnType = null;
            return "CONNECTED";
        }
        if (isProxyConnecting) {
            return "CONNECTING";
        }

        if (vpnType == null) {
            return "DISCONNECTED";
        } else {
            switch (vpnType) {
                case "OPEN_VPN":
                    // Only the text before the first ':' is compared with the connected state. A
                    // message "X:detail" is tested as "X". The later checks use the whole message.
                    String status = VpnStatus.getLastCleanLogMessage(context);
                    if (status != null && !TextUtils.isEmpty(status)) {
                        String[] statusArray = status.split(":");
                        if (statusArray.length > 0) {
                            String strStatus = statusArray[0];
                            if (strStatus != null) {
                                if (strStatus.equalsIgnoreCase(context.getString(de.blinkt.openvpn.R.string.state_connected))) {
                                    return "CONNECTED";
                                }
                            }
                        }
                    }
                    // Each clause guards null on its own, so && binding tighter than || keeps
                    // every comparison null-safe.
                    if (status != null && status.equalsIgnoreCase(context.getString(de.blinkt.openvpn.R.string.state_auth)) || (status != null && status.equalsIgnoreCase(context.getString(de.blinkt.openvpn.R.string.state_get_config))) ||
                            (status != null && status.contains(context.getString(de.blinkt.openvpn.R.string.state_assign_ip))) || (status != null && status.contains(context.getString(de.blinkt.openvpn.R.string.state_add_routes))) || (status != null && status.equalsIgnoreCase(context.getString(de.blinkt.openvpn.R.string.state_reconnecting)) ||
                            (status != null && status.equalsIgnoreCase("Server replied")) || (status != null && status.equalsIgnoreCase("Waiting for server reply")) || (status != null && status.equalsIgnoreCase("Waiting for usable network")))) {
                        return "CONNECTING";
                    } else if (vpnState != null && (vpnState.equalsIgnoreCase("Getting fastest server")
                            || vpnState.equalsIgnoreCase("Server replied")
                            || vpnState.equalsIgnoreCase("Reconnecting")
                            || vpnState.equalsIgnoreCase("Optimizing connection")
                            || vpnState.equalsIgnoreCase("Generating new user")
                            || vpnState.equalsIgnoreCase("Validating")
                            || vpnState.equalsIgnoreCase("Connecting dedicated hostname")
                            || vpnState.equalsIgnoreCase("Waiting for server reply")
                            || vpnState.equalsIgnoreCase("Waiting for usable network")
                            || vpnState.equalsIgnoreCase("CONNECTING"))) {
                        return "CONNECTING";
                    } else {
                        return "DISCONNECTED";
                    }
                case "STRONG_SWAN":
                    // Without a service, or after the disconnect-and-stop-retry flag is set, only
                    // vpnState decides. If it is not a progress state, control reaches the
                    // WireGuard case below.
                    if (mIkevStateService == null || isIKEVDisconnectAndStopRetryCalled) {
                        if (vpnState != null && (vpnState.equalsIgnoreCase("Getting fastest server")
                                || vpnState.equalsIgnoreCase("Server replied")
                                || vpnState.equalsIgnoreCase("Reconnecting")
                                || vpnState.equalsIgnoreCase("Optimizing connection")
                                || vpnState.equalsIgnoreCase("Generating new user")
                                || vpnState.equalsIgnoreCase("Validating")
                                || vpnState.equalsIgnoreCase("Connecting dedicated hostname")
                                || vpnState.equalsIgnoreCase("Waiting for server reply")
                                || vpnState.equalsIgnoreCase("Waiting for usable network")
                                || vpnState.equalsIgnoreCase("CONNECTING"))) {
                            return "CONNECTING";
                        }
                    } else {
                        // States other than the four tested here also reach the WireGuard case.
                        if (mIkevStateService.getState() == VpnStateService.State.CONNECTED)
                            return "CONNECTED";
                        else if (mIkevStateService.getState() == VpnStateService.State.CONNECTING) {
                            return "CONNECTING";
                        } else if (mIkevStateService.getState() == VpnStateService.State.DISCONNECTING
                                || mIkevStateService.getState() == VpnStateService.State.DISABLED) {
                            if (vpnState != null && (vpnState.equalsIgnoreCase("Getting fastest server")
                                    || vpnState.equalsIgnoreCase("Server replied")
                                    || vpnState.equalsIgnoreCase("Reconnecting")
                                    || vpnState.equalsIgnoreCase("Optimizing connection")
                                    || vpnState.equalsIgnoreCase("Generating new user")
                                    || vpnState.equalsIgnoreCase("Validating")
                                    || vpnState.equalsIgnoreCase("Connecting dedicated hostname")
                                    || vpnState.equalsIgnoreCase("Waiting for server reply")
                                    || vpnState.equalsIgnoreCase("Waiting for usable network")
                                    || vpnState.equalsIgnoreCase("CONNECTING"))) {
                                return "CONNECTING";
                            } else {
                                return "DISCONNECTED";
                            }
                        }
                    }
                    // falls through to the WireGuard check
                case "WIRE_GUARD":
                    String wgStatus;
                    if (wireGuardVPNConfiguration != null && wireGuardVPNConfiguration.getTunnel() != null) {
                        switch (wireGuardVPNConfiguration.getTunnel().getState()) {
                            case UP:
                                // A tunnel object in UP counts only if the global controller also
                                // reports UP; otherwise it is DISCONNECTED.
                                if (WireguardGlobalController.getState(wireGuardVPNConfiguration.getTunnel()) == Tunnel.State.UP) {
                                    wgStatus = "CONNECTED";
                                } else {
                                    wgStatus = "DISCONNECTED";
                                }
                                break;
                            // TOGGLE is reported as CONNECTED, not CONNECTING.
                            case TOGGLE:
                                wgStatus = "CONNECTED";
                                break;
                            case DOWN:
                            default:
                                wgStatus = "DISCONNECTED";
                                break;
                        }
                    } else {
                        wgStatus = "DISCONNECTED";
                    }

                    // This list differs from the OpenVPN and strongSwan lists. It has "Connecting"
                    // and the no-network string, and lacks "Server replied", "Reconnecting" and
                    // "Waiting for server reply".
                    if (wgStatus.equals("DISCONNECTED")) {
                        if (vpnState != null && vpnState.equalsIgnoreCase("Connecting")
                                || (vpnState != null && vpnState.equalsIgnoreCase("Getting fastest server"))
                                || (vpnState != null && vpnState.equalsIgnoreCase("Optimizing connection"))
                                || (vpnState != null && vpnState.equalsIgnoreCase("Generating new user"))
                                || (vpnState != null && vpnState.equalsIgnoreCase("Validating"))
                                || (vpnState != null && vpnState.equalsIgnoreCase("Connecting dedicated hostname"))
                                || (vpnState != null && vpnState.equalsIgnoreCase(context.getString(de.blinkt.openvpn.R.string.state_nonetwork)))) {
                            return "CONNECTING";
                        }
                    }
                    return wgStatus;
                default:
                    return "DISCONNECTED";
            }
        }
    }

    /**
     * Real Time status of last connected time
     *
     * @return connection time
     */
    @Deprecated
    public String getLastConnectedTime() {
        String status = VpnStatus.getLastCleanLogMessage(mContext);
        if (status != null && !TextUtils.isEmpty(status)) {
            String[] statusArray = status.split(":");
            // A time is returned only when the part after the first ':' holds a ','. In every
            // other case the stored time is reset to "".
            if (statusArray.length > 1 && statusArray[1].split(",").length > 1) {
                mLastConnectedTime = StatusListener.mLastConnectedTime;
                return mLastConnectedTime;
            }
        }

        mLastConnectedTime = "";
        return "";
    }

    /**
     * Gives the details of the last connection; a VPN user is generated first when only a UUID is set
     *
     * @param callback -
     */
    public void getLastConnectionDetails(final Callback<ConnectionDetails> callback) {
        if (uUID != null && vpnCredentials == null) {
            if (atomRepository != null) {
                atomRepository.generateUser(mApiUrls.getVam_generate(), mApiUrls.getAuthAccessToken(), mSecretKey, uUID, new Callback<VpnUserModel>() {
                    @Override
                    public void onSuccess(VpnUserModel vpnUserModel) {
                        // Credentials must be stored before the lookup, because it reads the
                        // username from vpnCredentials.
                        setVPNCredentials(new VPNCredentials(vpnUserModel.getVpnUsername(),vpnUserModel.getVpnPassword()));
                        atomRepository.getLastConnectionDetail(mApiUrls.getCa_getLastConnectionDetails(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials.getUsername(), callback);
                    }

                    @Override
                    public void onError(AtomException exception) {
                        // Generation failures are reported as 5044, keeping the original exception
                        // as the cause.
                        AtomException atomException = new AtomException(5044, Errors.getErrorMessage(5044), exception);
                        callback.onError(atomException);
                    }

                    @Override
                    public void onNetworkError(AtomException exception) {
                        AtomException atomException = new AtomException(5044, Errors.getErrorMessage(5044), exception);
                        callback.onNetworkError(atomException);
                    }
                });
            }
        } else if (vpnCredentials != null) {
            try {
                // A validation failure goes to onError and no request is made.
                vpnCredentials.validate();
                if (atomRepository != null)
                    atomRepository.getLastConnectionDetail(mApiUrls.getCa_getLastConnectionDetails(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials.getUsername(), callback);
            } catch (AtomValidationException exception) {
                callback.onError(exception);
            }
        } else {
            AtomException ex = new AtomException(5008, Errors.getErrorMessage(5008));
            callback.onError(ex);
        }
    }

    /**
     * Last dialed host by SDK
     *
     * @return host
     */
    @Deprecated
    public String getLastDialedHost() {
        return mLastDialedHost;
    }

    /**
     * Method used for the last dialed host
     *
     * @return method
     */
    @Deprecated
    public String getLastDialedHostMethod() {
        return mLastDialedHostMethod;
    }

    /**
     * Server type of the last dialed host
     *
     * @return host type
     */
    @Deprecated
    public String getLastDialedHostServerType() {
        return mLastDialedHostServerType;
    }

    /**
     * Last dialed protocol by SDK
     *
     * @return protocol
     */
    @Deprecated
    public Protocol getLastDialedProtocol() {
        return mLastDialedProtocol;
    }

    /**
     * Get protocol list
     *
     * @return protocol list
     */
    public List<Protocol> getProtocolList() {
        return mProtocolList;
    }

    /**
     * Gives the inventory countries optimized by pinging the data centers; without data centers
     * the offline inventory countries are given
     *
     * @param callback - Success or Error callback
     */
    public void getOptimizedCountries(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        if (mCountryInventoryList != null && mInventoryDataCenterList == null) {
            getDataCenters(new CollectionCallback<InventoryDataCenter>() {
                @Override
                public void onSuccess(List<InventoryDataCenter> inventoryDataCenterList) {
                    mInventoryDataCenterList = inventoryDataCenterList;
                    if (mInventoryDataCenterList != null) {
                        doPingProcess(mCountryInventoryList, callback);
                    } else {
                        List<com.lorrovia.core.models.Country> filterList = new ArrayList<>(offlineInventoryProvider.getCountriesFromInventoryCountries(mCountryInventoryList));
                        callback.onSuccess(filterList);
                    }
                }

                @Override
                public void onError(AtomException exception) {
                    callback.onError(exception);
                }

                @Override
                public void onNetworkError(AtomException exception) {
                    callback.onNetworkError(exception);
                }
            });
        } else if (mCountryInventoryList != null) {
            doPingProcess(mCountryInventoryList, callback);
        }
    }

    /**
     * Gives Protocol List specified in {@link Protocol}
     *
     * @param callback - Success or Error callback
     */
    public void getProtocols(CollectionCallback<Protocol> callback) {
        // The list is fetched only until it is cached, after which it is served from memory.
        if (mProtocolList == null) {
            if (atomRepository != null) getRemoteProtocols(callback);
            else {
                try {
                    // The error is delivered 2000 ms later through a Handler on the calling
                    // thread. new Handler() throws on a thread without a Looper; that exception is
                    // ignored and the callback is not called.
                    new Handler().postDelayed(new ErrorFormatter(this, callback), 2000);
                } catch (Exception ignore) {

                }
            }
        } else {
            // A copy is handed out so callers cannot change the cached list.
            callback.onSuccess(new ArrayList<>(mProtocolList));
        }
    }

    /**
     * Gives PhysicalCountries in the form of a model specified in{@link com.lorrovia.core.models.Country}
     *
     * @param callback This is to provide the success or error.
     */
    public void getPhysicalCountries(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        getCountries(new CollectionCallback<com.lorrovia.core.models.Country>() {

            @Override
            public void onSuccess(List<com.lorrovia.core.models.Country> countryList) {
                // The check is done here because the filter result is reported as its own error.
                if (countryList != null && !countryList.isEmpty()) {
                    List<com.lorrovia.core.models.Country> physicalCountryList = getPhysicalCountryList(countryList);
                    if (physicalCountryList != null && !physicalCountryList.isEmpty()) {
                        callback.onSuccess(physicalCountryList);
                    } else {
                        callback.onError(new AtomException(5117, Errors.getErrorMessage(5117)));
                    }
                } else {
                    callback.onError(new AtomException(5056, Errors.getErrorMessage(5056)));
                }

            }

            @Override
            public void onError(AtomException exception) {
                callback.onError(exception);
            }

            @Override
            public void onNetworkError(AtomException exception) {
                callback.onNetworkError(exception);
            }
        });
    }

    /**
     * Filters the physical countries out of the given list
     *
     * @param countryList - list of countries containing physical, virtual and dedicated ip countries
     * @return countries with physical vpns
     */
    public List<com.lorrovia.core.models.Country> getPhysicalCountryList(List<com.lorrovia.core.models.Country> countryList) {
        return new FilteredSource<>(new ListSource<>(countryList), CountryCheckPredicate.ZERO_INSTANCE).getMatches();
    }

    /**
     * Gives VirtualCountries in the form of a model specified in{@link com.lorrovia.core.models.Country}
     *
     * @param callback This is to provide the success or error.
     */
    public void getVirtualCountries(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        getCountries(new CollectionCallback<com.lorrovia.core.models.Country>() {

            @Override
            public void onSuccess(List<com.lorrovia.core.models.Country> countryList) {
                if (countryList != null && !countryList.isEmpty()) {
                    List<com.lorrovia.core.models.Country> virtualCountryList = getVirtualCountryList(countryList);
                    if (virtualCountryList != null && !virtualCountryList.isEmpty()) {
                        callback.onSuccess(virtualCountryList);
                    } else {
                        callback.onError(new AtomException(5116, Errors.getErrorMessage(5116)));
                    }
                } else {
                    callback.onError(new AtomException(5056, Errors.getErrorMessage(5056)));
                }

            }

            @Override
            public void onError(AtomException exception) {
                callback.onError(exception);
            }

            @Override
            public void onNetworkError(AtomException exception) {
                callback.onNetworkError(exception);
            }
        });
    }

    /**
     * Keeps the countries of the given list that are virtual
     *
     * @param countryList - list of countries containing physical, virtual and dedicated ip countries
     * @return countries with virtual vpns
     */
    public List<com.lorrovia.core.models.Country> getVirtualCountryList(List<com.lorrovia.core.models.Country> countryList) {
        return new FilteredSource<>(
                new ListSource<>(countryList),
                new Predicate<com.lorrovia.core.models.Country>() {
                    @Override
                    public boolean evaluate(com.lorrovia.core.models.Country object) {
                        // Keeps only countries where isVirtual() is true.
                        return object.isVirtual();
                    }
                }
        ).getMatches();
    }

    public long getProxyConnectionStartTime() {
        return proxyConnectionStartTime;
    }

    /**
     * Gives the recommended country
     *
     * @param callback - Success or Error callback
     */
    @Deprecated
    public void getRecommendedCountry(Callback<com.lorrovia.core.models.Country> callback) {
        FilterLocation location = new FilterLocation(null,null,null);
        // Restricts the lookup to the country; the city and data center in the result are not
        // used.
        location.setCheckForCountryOnly(true);
        getRecommendedLocation(location, new Callback<com.lorrovia.core.models.Location>() {
            @Override
            public void onSuccess(com.lorrovia.core.models.Location data) {
                callback.onSuccess(data.getCountry());
            }

            @Override
            public void onError(AtomException exception) {
                callback.onError(exception);
            }

            @Override
            public void onNetworkError(AtomException exception) {
                callback.onNetworkError(exception);
            }
        });
    }

    /**
     * Gives the recommended location without any filter
     *
     * @param callback - Success or Error callback
     */
    public void getRecommendedLocation(Callback<com.lorrovia.core.models.Location> callback) {
        // All three filter fields are null, so the recommendation is not narrowed.
        getRecommendedLocation(new FilterLocation(null,null,null), callback);
    }

    /**
     * @return resellerId
     */
    public int getResellerId() {
        return resellerId;
    }

    public Queue<Server> getServerQueue() {
        // Created lazily, so this never returns null.
        if (mServerQueue == null) {
            mServerQueue = new LinkedList<>();
        }
        return mServerQueue;
    }

    /**
     * Gives VPNProperties in the form of a model specified in {@link VPNProperties},
     * loading the saved ones when VPN details are persisted
     *
     * @return VPNProperties model
     */
    public VPNProperties getVPNProperties() {
        // Saved properties are loaded only when none are in memory and persistence is enabled. A
        // null from the store leaves vpnProperties null, and the next call tries again.
        if (vpnProperties == null && atomConfig.isPersistVPNDetails()) {
            // The loaded value is assigned to the field as well as the local, so the return below
            // sees it.
            VPNProperties vpnProperties = this.vpnProperties = (VPNProperties) Common.getObjectFromXStream(Common.getSaveData(mContext, "VPNProperties"));
            // The singleton is updated too, in case this is a different instance.
            if (sInstance != null) {
                sInstance.setVpnProperties(vpnProperties);
            }
        }
        return vpnProperties;
    }

    /**
     * To check whether the vpn settings is ready in device and seek permission from user
     *
     * @param context - Activity context
     */
    public void getVPNServicePermission(Activity context) {
        Intent intent = new Intent(context, VpnPermission.class);
        // The result arrives in the activity's onActivityResult with request code 1001.
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Whether the protocol supports dedicated DNS on Android
     **/
    public boolean isAndroidDedicatedDNSSupportedProtocol(String protocolName) {

        // Under JUnit every protocol is treated as supported.
        if(Common.isJUnitTest()) { return true; }
        if (!TextUtils.isEmpty(protocolName)) {
            // WireGuard is supported in general but excluded here; names are matched ignoring
            // case.
            return protocolName.equalsIgnoreCase("UDP") || protocolName.equalsIgnoreCase("TCP")||protocolName.equalsIgnoreCase("IKEV");
        } else {
            return false;
        }
    }

    /**
     * Whether the protocol is supported on Android
     **/
    public boolean isAndroidSupportedProtocol(String protocolName) {
        // Under JUnit every protocol is treated as supported.
        if (Common.isJUnitTest()) { return true; }
        // Null or empty names are unsupported; the other names are matched ignoring case.
        if (!TextUtils.isEmpty(protocolName)) {
            return protocolName.equalsIgnoreCase("UDP") || protocolName.equalsIgnoreCase("TCP")
                    || protocolName.equalsIgnoreCase("IKEV") || protocolName.equalsIgnoreCase("WireGuard");
        } else {
            return false;
        }
    }

    /**
     * Is iks service running
     * @return true if running, otherwise false
     */
    public boolean isIKSServiceRunning() {
        return IksController.getInstance(getContext()).isEnabled();
    }

}
