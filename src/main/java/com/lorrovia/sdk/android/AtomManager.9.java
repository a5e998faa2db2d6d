package com.lorrovia.sdk.android;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.model.verifyhost.VerifyHost;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import connection.ConnectionStateListener;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.StatusListener;
import de.blinkt.openvpn.core.VpnStatus;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;
import org.strongswan.android.logic.VpnStateService;
import stream.FirstMatch;
import stream.ListSource;

/**
 * Receives state changes from the strongSwan, OpenVPN and WireGuard paths through its three
 * listener interfaces, and records each dial attempt in the shared ConnectionDetails instance.
 */
public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    private static final String EVENT_RECOMMENDED_LOCATION = "AnalyticsRecommendedLocationEvent";
    private static final String VPN_PROPERTIES = "VPNProperties";
    /**
     * Each listener list has a matching list of class names. Removal goes by class name, so code
     * that changes one list has to change its partner too.
     */
    private static final List<VPNStateListener> mVpnStateListeners;
    private static final List<String> mVpnStateListenerObjectNames;
    private static final List<ConnectedLocationListener> mConnectedLocationListener;
    private static final List<String> mConnectedLocationListenerObjectNames;

    private boolean isLastConnectionWasUTB;
    private boolean isConnectingCalled;
    private boolean isIKEVDisconnectAndStopRetryCalled;

    private String mLastDialedHostServerType;
    private String mLastDialedHostMethod;
    private String mLastDialedHost;
    public Queue<Server> mServerQueue;
    private String mLastConnectedTime;
    private long mConnectedNotificationTime;

    public VPNProperties vpnProperties;
    public TimeTaken timeTaken;

    private static EventListener eventListener;

    private static AtomManager sInstance;
    public AtomRepository atomRepository;
    public List<com.lorrovia.core.models.Country> mCountryList;
    public List<Channel> mChannelList;
    public List<com.lorrovia.core.models.City> mCityList;
    public List<Protocol> mProtocolList;

    public Context mContext;
    private VPNCredentials vpnCredentials;
    private String mSecretKey;
    private ApiUrls mApiUrls;
    private int resellerId;
    private String vpnType;
    private Protocol mLastDialedProtocol;
    private int updScannedPort;
    private de.blinkt.openvpn.VpnProfile ovpnProfile;

    /**
     * If atomRepository is null this returns without calling the callback, so the caller never
     * gets a result. A null success response is also dropped without notice.
     */
    private void remoteValidationForDedicatedIp(final Callback<VerifyHost> callback) {
        if(atomRepository==null){
            return;
        }
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("sUsername",vpnCredentials.getUsername());
        hashMap.put("sHost",vpnProperties.dedicatedHostName);
        // sProtocolSlug is sent only when a protocol is selected. Every other field is always
        // sent.
        if (vpnProperties.getProtocol() != null){
            hashMap.put("sProtocolSlug",vpnProperties.getProtocol().getProtocol());
        }
        hashMap.put("sDeviceType","android");

        atomRepository.validateDedicatedIp(mApiUrls.getInventoryValidateDedicatedIp(), mApiUrls.getAuthAccessToken(),mSecretKey, hashMap, new Callback<VerifyHost>() {
            @Override
            public void onError(AtomException error) {
                callback.onError(error);
            }

            @Override
            public void onNetworkError(AtomException error) {
                callback.onNetworkError(error);
            }

            @Override
            public void onSuccess(VerifyHost response) {
                if(response!=null){
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Network errors reach the caller as onError, because CollectionCallback is not told them
     * apart. A null body never reaches the callback; it is reported as dial error 5014 instead.
     */
    private void remoteValidationForMultipleDedicatedDNS(final MultipleDedicatedDNSRequest request, final CollectionCallback<MultipleDedicatedDNS> callback) {
        if(atomRepository==null){
            return;
        }

        atomRepository.validateMultipleDedicatedDNS(mApiUrls.getInventory_validatedMultipleDedicatedIP(), mApiUrls.getAuthAccessToken(),mSecretKey,request, new Callback<MultipleDedicatedDNSBody>() {
            @Override
            public void onError(AtomException error) {
                callback.onError(error);
            }

            @Override
            public void onNetworkError(AtomException error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(MultipleDedicatedDNSBody response) {
                if (response != null) {
                    callback.onSuccess(response.getHosts());
                } else {
                    onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
                }
            }
        });
    }

    /**
     * Each step swallows its own exception, so a failure in VpnStatus does not stop the local
     * listener list from being cleared.
     */
    public static synchronized void removeAllVPNStateListener() {
        try {
            VpnStatus.removeStateListeners();
        } catch (Exception ignored) {
        }

        try {
            mVpnStateListeners.clear();
        } catch (Exception ignored) {
        }
    }

    public static void removeConnectedLocationListener(ConnectedLocationListener connectedLocationListener) {
        String connectedLocationListenerName = connectedLocationListener.getClass().getName();
        if (mConnectedLocationListenerObjectNames.contains(connectedLocationListenerName)) {
            mConnectedLocationListenerObjectNames.remove(connectedLocationListenerName);
            mConnectedLocationListener.remove(connectedLocationListener);
        }
    }

    /**
     * Nothing happens unless this listener's class name was registered. The name entry is removed
     * first, then the instance itself.
     */
    public static void removeVPNStateListener(VPNStateListener vpnStateListener) {
        String vpnStateListenerName = vpnStateListener.getClass().getName();
        if (mVpnStateListenerObjectNames.contains(vpnStateListenerName)) {
            mVpnStateListenerObjectNames.remove(vpnStateListenerName);
            mVpnStateListeners.remove(vpnStateListener);
        }
    }

    /**
     * Starts a fresh dial session. The old session id is read before the singleton is replaced, so
     * the new session can carry it as previousSessionId.
     */
    private void resetConnectionDetails(VPNProperties properties) {
        // Resetting the connection details and timings
        Common.saveBoolean(mContext, "notification_disconnect", false);
        Common.saveBoolean(mContext, "disconnect_event_sent", false);
        String previousSessionId = ConnectionDetails.getConnectionDetails().getSessionId();
        ConnectionDetails.setConnectionDetails(new ConnectionDetails());
        ConnectionDetails.getConnectionDetails().setDeviceType("android");
        ConnectionDetails.getConnectionDetails().setResellerId(resellerId);
        ConnectionDetails.getConnectionDetails().setReconnecting(false);
        ConnectionDetails.getConnectionDetails().setDisconnectedManually(false);
        ConnectionDetails.getConnectionDetails().setLastStateConnected(false);
        setIsMultiPortEnabledFromProtocol("0");
        ConnectionDetails.getConnectionDetails().setSessionId(UUID.randomUUID().toString());
        ConnectionDetails.getConnectionDetails().setPreviousSessionId(previousSessionId);
        ConnectionDetails.getConnectionDetails().setDialedWithOVPNObfuscatedServer(false);
        ConnectionDetails.getConnectionDetails().setOVPNObfuscatedSupported(false);
        ConnectionDetails.getConnectionDetails().setDialedWithQuantumServer(false);
        // These flags are reset on the static instance, not on this object.
        if (sInstance != null) {
            sInstance.isConnectingCalled = false;
            sInstance.isIKEVDisconnectAndStopRetryCalled = false;
        }
        mLastDialedHostServerType = "";
        mLastDialedHostMethod = "";
        mLastDialedHost = "";
        // This overrides the false set above. The order matters: a connection that follows a UTB
        // connection is marked as reconnecting.
        ConnectionDetails.getConnectionDetails().setReconnecting(isLastConnectionWasUTB);
        // The internet-check time is kept when the check is enabled and zeroed when it is not. The
        // other two timings are always zeroed.
        if (!properties.doCheckInternetConnectivity) {
            timeTaken.setTimeTakenToCheckInternet(0.0);
        }
        timeTaken.setTimeTakenToBuildServerQueue(0.0);
        timeTaken.setTimeTakenToValidateHost(0.0);
    }

    /**
     * Assigns a new list instead of clearing the old one, so anything still holding the previous
     * queue keeps its contents.
     */
    private void resetServerQueue() {
        mServerQueue = new LinkedList<>();
    }

    private boolean runningOnAndroidTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * A new timestamp is written only when a connect was started through this manager. Otherwise
     * the stored value is reloaded, so the first connect time survives a later state change. The
     * notification time is refreshed on every call.
     */
    private void saveLastConnectedTime() {
        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(mContext);
        if (isConnectingCalled) {
            String format = "yyyy-MM-dd HH:mm:ss.SSS";
            Calendar c = Calendar.getInstance();
            // Locale.US keeps the digits ASCII on any device locale. The output looks like
            // "yyyy-MM-dd HH:mm:ss.SSS", with millisecond precision.
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
            mLastConnectedTime = df.format(c.getTime());
            prefs.edit().putString("lastConnectedTime", mLastConnectedTime).apply();
        }
        mConnectedNotificationTime = System.currentTimeMillis();
        // Falls back to the in-memory value when the preference has never been written.
        mLastConnectedTime = prefs.getString("lastConnectedTime", mLastConnectedTime);
        StatusListener.mLastConnectedTime = mLastConnectedTime;
    }

    /**
     * If either argument is null, the profile is returned unchanged and nothing is saved.
     */
    private de.blinkt.openvpn.VpnProfile saveUserCredentialsInVPNProfile(Context context, de.blinkt.openvpn.VpnProfile vpnProfile, VPNCredentials vpnCredentials) {
        if (vpnCredentials != null && vpnProfile != null) {
            vpnProfile.mUsername = vpnCredentials.getUsername();
            vpnProfile.mPassword = vpnCredentials.getPassword();
            ProfileManager pm = ProfileManager.getInstance(context);
            pm.saveProfile(context, vpnProfile);
        }
        return vpnProfile;
    }

    /**
     * With persistence on, the properties are stored as XStream JSON. With it off, a stored copy
     * is cleared, but only when one exists.
     */
    private void saveVPNProperties(AtomConfiguration atomConfig) {
        if (atomConfig.isPersistVPNDetails()) {
            Common.saveData(mContext, VPN_PROPERTIES, Common.getJSONByXStream(vpnProperties));
        } else if (Common.getSaveData(mContext, VPN_PROPERTIES) != null) {
            Common.saveData(mContext, VPN_PROPERTIES, null);

        }
    }

    /**
     * eventListener is static and is not null-checked, so it must be set before this is called.
     */
    final void sendRecommendedLocationEvent(final IP2LocationResponse ip2LocationResponse, final com.lorrovia.core.models.Location recommendedLocation, boolean isLocationAPISuccess) {
        ConnectionDetails.getConnectionDetails().setIp2LocationResponse(ip2LocationResponse);
        ConnectionDetails.getConnectionDetails().setRecommendedLocation(recommendedLocation);
        ConnectionDetails.getConnectionDetails().setLocationAPISuccess(isLocationAPISuccess);
        eventListener.onAnalyticsEvent(EVENT_RECOMMENDED_LOCATION, null, ConnectionDetails.getConnectionDetails());
    }

    /**
     * The last URL that succeeded takes priority as the active URL. Null arguments keep the
     * current config and URL model.
     */
    private void setAtomConfiguration(AtomConfiguration atomConfig, ApiUrls apiUrlModel) {
        String activeApiUrl = Common.getSaveData(mContext, "last_success_url");
        if (!TextUtils.isEmpty(activeApiUrl)) {
            activeUrl = activeApiUrl;
        }
        if (atomConfig != null) {
            this.atomConfig = atomConfig;
        }
        if (apiUrlModel != null) {
            this.apiUrlModel = apiUrlModel;
        }
    }

    /**
     * Fills the shared ConnectionDetails for one server and returns that same instance. The redial
     * count restarts at 0 for every server dialed.
     */
    private ConnectionDetails setConnectionDetails(Server server, VPNProperties vpnProperties) {
        ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
        ConnectionDetails.getConnectionDetails().setLastStateConnected(false);
        vpnProperties.autoRedialCount = 0;
        if (mProtocolList != null && server != null) {
            // If no protocol in the list matches the server, the protocol, vpnType and last dialed
            // protocol all keep their earlier values.
            Protocol mostMatchProtocol = new FirstMatch<>(new ListSource<>(mProtocolList), new ProtocolServerMatcher(server)).find();
            if (mostMatchProtocol != null) {
                ConnectionDetails.getConnectionDetails().setProtocol(mostMatchProtocol);
                setLastDialedProtocol(mostMatchProtocol);
                vpnType = getVPNType(mostMatchProtocol.getProtocol());
            }
        } else {
            // Used when there is no protocol list or no server. With a null server, an empty
            // Protocol is recorded.
            Protocol mostMatchProtocol = new Protocol();
            if (server != null && server.getProtocol() != null) {
                mostMatchProtocol.setProtocol(server.getProtocol());
                mostMatchProtocol.setName(Common.getProtocolName(server.getProtocol()));
            }
            ConnectionDetails.getConnectionDetails().setProtocol(mostMatchProtocol);
            vpnType = getVPNType(mostMatchProtocol.getProtocol());
            setLastDialedProtocol(mostMatchProtocol);
        }
        if (server != null) {
            ConnectionDetails.getConnectionDetails().setServerAddress(server.getHost());
            ConnectionDetails.getConnectionDetails().setServerType(server.getServerType());
            ConnectionDetails.getConnectionDetails().setFastestServerFindingMethod(server.getSpeedTestMethod());
            ConnectionDetails.getConnectionDetails().setNasIdentifier(server.getNasIdentifier());
            ConnectionDetails.getConnectionDetails().setFiltered(server.isFilterSuccess());
            ConnectionDetails.getConnectionDetails().setIperfClientIp(server.getIperfClientIp());
            ConnectionDetails.getConnectionDetails().setIperfClientStatus(server.getIperfClientStatus() == 1);
            ConnectionDetails.getConnectionDetails().setIperfPortRange(server.getIperfPortRange());
            ConnectionDetails.getConnectionDetails().setDialedWithQuantumServer(server.getQrServer() == 1);
            ConnectionDetails.getConnectionDetails().setServerGroup(server.getServerGroup());
            if (server.getOvpnObf() == 1) {
                ConnectionDetails.getConnectionDetails().setDialedWithOVPNObfuscatedServer(true);
            }
            ConnectionDetails.getConnectionDetails().setExperimentedServer(server.isExperimentServer() == 1);
            if (vpnProperties.getServerFilters() == null || vpnProperties.getServerFilters().isEmpty()) {
                ConnectionDetails.getConnectionDetails().setFilterEnabled(false);
            } else {
                ConnectionDetails.getConnectionDetails().setProvidedFilters(vpnProperties.getServerFilters());
                ConnectionDetails.getConnectionDetails().setFilterEnabled(true);
            }
            // A speed-test method of "DC", in any case, counts as dialing with optimization.
            ConnectionDetails.getConnectionDetails().setDialedWithOptimization(server.getSpeedTestMethod() != null && server.getSpeedTestMethod().equalsIgnoreCase("DC"));

            if (!TextUtils.isEmpty(server.getConfigurationVersion())) {
                ConnectionDetails.getConnectionDetails().setOVPNConfigVersion(server.getConfigurationVersion());
            }
        }
        ConnectionDetails.getConnectionDetails().setManualPort(getVPNProperties().manualPortNumber);
        ConnectionDetails.getConnectionDetails().setAutomaticPortEnabled(vpnProperties.isAutomaticPortEnabled);
        ConnectionDetails.getConnectionDetails().setBririRaEnabled(vpnProperties.isBririRaEnabled);
        ConnectionDetails.getConnectionDetails().setReverseBririRaEnabled(vpnProperties.isReverseBririRaEnabled);
        ConnectionDetails.getConnectionDetails().setMultiportEnabled(vpnProperties.isMultiPortEnabled);
        ConnectionDetails.getConnectionDetails().setConnectionType(vpnProperties.connectionType);
        ConnectionDetails.getConnectionDetails().setUseFailoverEnabled(vpnProperties.isUseFailoverEnabled);
        ConnectionDetails.getConnectionDetails().setRecommendedProtocolEnabled(vpnProperties.isRecommendedProtocolEnabled);
        ConnectionDetails.getConnectionDetails().setDialWithLastDialedProtocolEnabled(vpnProperties.useLastSuccessfulDialedProtocol);
        ConnectionDetails.getConnectionDetails().setAutoRedialEnabled(vpnProperties.autoRedialOnConnectionDrop);
        ConnectionDetails.getConnectionDetails().setConnectionOverConnection(vpnProperties.isConnectionOverConnection);

        return connectionDetails;
    }

    private void setConnectionDetailsFromProfile(de.blinkt.openvpn.VpnProfile vpnProfile) {
        if (vpnProfile != null) {
            ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
            if (!TextUtils.isEmpty(vpnProfile.mUsername)) {
                connectionDetails.setUsername(vpnProfile.mUsername);
            }
            if (!TextUtils.isEmpty(vpnProfile.mServerName)) {
                connectionDetails.setDialedServer(vpnProfile.mServerName);
            }
            if (!TextUtils.isEmpty(vpnProfile.mServerPort)) {
                // A port that is not numeric throws NumberFormatException.
                connectionDetails.setDialedPort(Integer.parseInt(vpnProfile.mServerPort));
            }
        }
    }

    /**
     * The order sets priority. Recommended protocols from country, then city, then channel
     * overwrite one another, so the last match wins. A recommended protocol needs
     * vpnProperties.getProtocol() to be non-null for the comparison.
     */
    private void setCountryCityChannelProtocolNameToConnectionDetails(VPNProperties vpnProperties) {
        if (vpnProperties.getCountry() != null) {
            ConnectionDetails.getConnectionDetails().setCountry(vpnProperties.getCountry().getName());

            com.lorrovia.core.models.Country mCountry = new FirstMatch<>(new ListSource<>(mCountryList), new CountryProfileMatcher(vpnProperties)).find();
            if (mCountry != null && mCountry.getRecommendedProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setRecommendedProtocol(mCountry.getRecommendedProtocol());
                ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(mCountry.getRecommendedProtocol().getProtocol().equals(vpnProperties.getProtocol().getProtocol()));
            }
        }

        if (vpnProperties.getCity() != null) {
            ConnectionDetails.getConnectionDetails().setCity(vpnProperties.getCity());

            com.lorrovia.core.models.City mCity = new FirstMatch<>(new ListSource<>(mCityList), new CityProfileMatcher(vpnProperties)).find();
            if (mCity != null && mCity.getRecommendedProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setRecommendedProtocol(mCity.getRecommendedProtocol());
                ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(mCity.getRecommendedProtocol().getProtocol().equals(vpnProperties.getProtocol().getProtocol()));
            }

            // The country name found from the city's country replaces the name taken from
            // vpnProperties.getCountry().
            if (vpnProperties.getCity().getCountry() != null) {
                com.lorrovia.core.models.Country mCountry = new FirstMatch<>(new ListSource<>(mCountryList), new CountryCityMatcher(vpnProperties)).find();
                if (mCountry != null && !TextUtils.isEmpty(mCountry.getName())) {
                    ConnectionDetails.getConnectionDetails().setCountry(mCountry.getName());
                }
            }
        }

        if (vpnProperties.getChannel() != null) {
            ConnectionDetails.getConnectionDetails().setChannel(vpnProperties.getChannel());
            Channel mChannel = new FirstMatch<>(new ListSource<>(mChannelList), new ChannelProfileMatcher(vpnProperties, 1)).find();
            if (mChannel != null && mChannel.getRecommendedProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setRecommendedProtocol(mChannel.getRecommendedProtocol());
                ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(mChannel.getRecommendedProtocol().getProtocol().equals(vpnProperties.getProtocol().getProtocol()));
            }
        }

        if (vpnProperties.getProtocol() != null) {
            ConnectionDetails.getConnectionDetails().setSelectedProtocolName(vpnProperties.getProtocol().getName());
            ConnectionDetails.getConnectionDetails().setProtocol(vpnProperties.getProtocol());

            // If the slug matches, the flag copies isRecommendedProtocolEnabled. Otherwise it is
            // false.
            if (!TextUtils.isEmpty(ConnectionDetails.getConnectionDetails().getLastDialedProtocolSlug()) && vpnProperties.getProtocol() != null && ConnectionDetails.getConnectionDetails().getLastDialedProtocolSlug().equals(vpnProperties.getProtocol().getProtocol())) {
                ConnectionDetails.getConnectionDetails().setDialedWithLastDialedProtocol(vpnProperties.isRecommendedProtocolEnabled);
            } else {
                ConnectionDetails.getConnectionDetails().setDialedWithLastDialedProtocol(false);
            }
        }
    }

    private void setLastDialedProtocol(Protocol protocol) {
        mLastDialedProtocol = protocol;
    }


    /**
     * server must be non-null. Multiport dialing applies only to OpenVPN servers with multiPort ==
     * 1.
     */
    private void setServerOnVpnProfile(Context context, Server server) {
        if (server.getMultiPort() == 1 && isOVPNProtocol(server)) {
            ConnectionDetails.getConnectionDetails().setDialedWithMultiport(true);
            // The connect analytics event is sent only on the first attempt, so retries do not
            // send it again.
            if (ConnectionDetails.getConnectionDetails().getConnectionAttempts() == 1) {
                eventListener.onAnalyticsEvent("AnalyticsConnectEvent", null, ConnectionDetails.getConnectionDetails());
            }
            // A UDP port already found by scanning is dialed directly instead of trying multiple ports
            if (updScannedPort > 0 && server.getProtocol().equalsIgnoreCase("UDP")) {
                // The scanned port fills in only a missing port number. Because of that, the check
                // below always passes, and the recorded dialed port is always the scanned port.
                if (TextUtils.isEmpty(server.getPortNumber())) {
                    server.setPortNumber(String.valueOf(updScannedPort));
                }
                if (!TextUtils.isEmpty(server.getPortNumber())) {
                    ConnectionDetails.getConnectionDetails().setDialedPort(updScannedPort);
                }
                setupPropertiesToVpnProfile(context, server);
            } else {
                setupPropertiesToVpnProfileWithMultiPort(context, server, ovpnProfile, vpnProperties.isAutomaticPortEnabled, vpnProperties.manualPortNumber);
            }
        } else {
            ConnectionDetails.getConnectionDetails().setDialedWithMultiport(false);
            if (!TextUtils.isEmpty(server.getPortNumber())) {
                // A port that is not numeric throws NumberFormatException.
                ConnectionDetails.getConnectionDetails().setDialedPort(Integer.parseInt(server.getPortNumber()));
            }
            // IKEV has no dialed port, so 0 is recorded even if the server listed one.
            if (server.getProtocol() != null && server.getProtocol().equals("IKEV")) {
                ConnectionDetails.getConnectionDetails().setDialedPort(0);
            }
            if (ConnectionDetails.getConnectionDetails().getConnectionAttempts() == 1) {
                eventListener.onAnalyticsEvent("AnalyticsConnectEvent", null, ConnectionDetails.getConnectionDetails());
            }
            setupPropertiesToVpnProfile(context, server);
        }
    }


}
