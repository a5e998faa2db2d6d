package com.lorrovia.sdk.android;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.data.model.ProxyCredentials;
import com.lorrovia.proxy.utils.AtomProxyStatusListener;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.common.TrafficUpdate;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.model.verifyhost.Configuration;
import com.lorrovia.sdk.android.data.model.verifyhost.VerifyHost;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.di.AtomController;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;
import com.lorrovia.sdk.android.wireguard.WireguardGlobalController;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import connectivity.ConnectionStateListener;
import connectivity.InternetAvailabilityChecker;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;
import stream.FilteredSource;
import stream.ListSource;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    public interface InitializeCallback {
        void onInitialized(AtomManager atomManager);
    }

    public static final int REQUEST_VPN_PERMISSION = 1001;
    public static final int RESULT_VPN_PERMISSION_APPROVED = 1002;
    public static final int RESULT_VPN_PERMISSION_CANCELED = 1003;
    public static String atomState;
    public static boolean isSDKPermissionGranted = false;
    public static boolean isConnectedEventSent = false;
    private static final String TAG = AtomManager.class.getSimpleName();
    private static final String SECRET_KEY = "secretKey";
    private static final String S3BaseUrl = "https://assets.example/android/4.2.0/";
    private static final String apiUrl = S3BaseUrl + "api_urls.json";
    /**
     * Inserts "policy/" in front of the "android" path segment and appends
     * "policyjson_{resellerId}.json". The braces stay literal in this constant. replace affects
     * every "android" in the base URL, so the base must contain it only once.
     */
    private static final String policyJsonUrl = S3BaseUrl.replace("android", "policy/android").concat("policyjson_{resellerId}.json");
    private static final List<VPNStateListener> mVpnStateListeners = new ArrayList<>();
    /**
     * Holds the class names of mVpnStateListeners, in step with that list, and is used only to
     * reject duplicates.
     */
    private static final List<String> mVpnStateListenerObjectNames = new ArrayList<>();
    private static final List<ConnectedLocationListener> mConnectedLocationListener = new ArrayList<>();
    private static final List<String> mConnectedLocationListenerObjectNames = new ArrayList<>();
    private static AtomManager sInstance;
    public static String PROFILE_NAME = "Atom";

    private static boolean isConnectEventSent = false;
    private static AtomConfiguration mAtomConfiguration;
    private static Application appInstance;
    private static ConnectedLocationListener connectionListener;
    private static EventListener eventListener;
    private boolean isConnectingCalled;
    private boolean isIKEVDisconnectAndStopRetryCalled;
    public boolean isProxyConnecting = false;
    public String vpnState;
    public int numOfRunningActivities = 0;
    public TrafficMonitor trafficMonitor;
    public boolean isPortScanFailed = false;
    public VPNProperties vpnProperties;
    public VPNProperties lastSuccessfulVpnPropertiesForProxy;
    public WireGuardVPNConfiguration wireGuardVPNConfiguration;
    public List<Channel> mChannelList;
    public InternetAvailabilityChecker mInternetAvailabilityChecker;
    public AtomRepository atomRepository;
    public OfflineInventoryProvider offlineInventoryProvider;
    public TimeTaken timeTaken;
    public MultipleDedicatedDNSRequest multipleDedicatedDNSBody;
    public List<DataCenter> mDataCenterList;
    public Queue<Server> mServerQueue;
    public List<Protocol> mProtocolList;
    public List<com.lorrovia.core.models.Country> mCountryList;
    public List<com.lorrovia.core.models.City> mCityList;
    public List<InventoryDataCenter> mInventoryDataCenterList;
    public List<InventoryOvpnConfiguration> mOvpnConfigurationList;
    public List<InventoryCity> mCityInventoryList;
    public List<InventoryAcknowledgementServer> mAcknowledgementServerInventoryList;
    public List<com.lorrovia.core.models.Country> mCacheProxyCountries;
    public List<InventoryChannel> mChannelInventoryList;
    public List<InventoryProtocol> mProtocolInventoryList;
    public List<InventoryCountry> mCountryInventoryList;
    public List<InventorySmartConnect> mSmartConnectInventoryList;
    public List<String> mpEventsList;
    public WireguardGlobalController wireguardGlobalController = null;
    IP2LocationResponse sourceCountry;
    List<com.lorrovia.core.models.Country> mCountriesForSmartDialingList;
    private PingManager mPingManager;
    private int resellerId;
    private String uUID;
    private String mSecretKey;
    private String vpnType;
    private VPNCredentials vpnCredentials;
    public final String LOCAL_DATA_FILENAME = "localdata.json";
    public final String REMOTE_CONFIG_FILENAME = "remoteconfig.json";
    private VPNProperties cocVpnProperties;
    private String getServerRequestTime;
    private String internetCheckTime;
    private long mConnectedNotificationTime;
    private String mLastDialedHost;
    private String mLastDialedHostMethod;
    private String mLastDialedHostServerType;
    private Protocol mLastDialedProtocol;
    private String lastSessionId = "";
    private long lastTimeInMs = 0;
    private String initiatingCOCTime = "";
    private ApiUrls mApiUrls;
    public Context mContext;
    private IOpenVPNServiceInternal mOVpnService;
    private String mLastConnectedTime;
    private VpnProfile mIkev2Profile;
    private VpnProfileDataSource mDataSource;
    private final VpnType mVpnType = VpnType.IKEV2_EAP;
    private long proxyConnectionStartTime = 0;
    private VpnStateService mIkevStateService;
    private Intent vpnStateServiceIntent;
    private Protocol tertiaryProtocol;
    private Protocol secondaryProtocol;
    private String connectedTime = "";
    private int updScannedPort = 53;
    private String isMultiPortEnabledFromProtocol = "0";
    private de.blinkt.openvpn.VpnProfile ovpnProfile;
    private final HashMap<String, VPNCredentials> credentialsHashMap = new HashMap<>();
    private PolicyJsonResponse policyJson;
    private boolean mIsCancel;
    /**
     * Bound to the looper of the thread that constructs this object, so that thread must have a
     * Looper.
     */
    private final Handler mHandler = new Handler();
    private ProxyCredentials proxyCredentials;
    private boolean isUserGenerationNeeded = false;
    private int lastNetWatchState = -1;
    private boolean isLastConnectionWasUTB;

    private String lastMPKey;
    private String lastSuccessfulPingTime;
    private boolean isPingOptimizationSuccessful;
    private AtomController atomController;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.  We are communicating with our
            // service through an IDL interface, so get a client-side
            // representation of that from the raw service object.
            mOVpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mOVpnService = null;
        }
    };

    private final ServiceConnection mIkevServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast only works when the service runs in the same process and returns its
            // LocalBinder.
            onIkevServiceCreated(((VpnStateService.LocalBinder) service).getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Common.printTestLog("mIkevServiceConnection onServiceDisconnected");
            mIkevStateService = null;
        }
    };

    // Forwards proxy status, traffic and errors to the registered VPN state listeners
    private final AtomProxyStatusListener mProxyStateListener = new AtomProxyStatusListener() {
        @Override
        public void onLogReceived(String log) {
            String tag = TAG;
        }

        @Override
        public void onPacketReceived(String sessionDownload, String sessionUpload, String downloadSpeed, String uploadSpeed) {
            if (mVpnStateListeners != null) {
                for (VPNStateListener listener : mVpnStateListeners) {
                    listener.onPacketsTransmitted(sessionDownload, sessionUpload, downloadSpeed, uploadSpeed);
                }
            }
        }

        @Override
        public void onStatusChanged(String status, Boolean flag) {
            // Cleared before the switch so only a "Connecting" status leaves it true.
            AtomManager.this.isProxyConnecting = false;
            AtomManager.this.onStateChange(status);
            // Status strings are matched exactly and case-sensitively. "dial_error" is lower case
            // while the others are capitalised. Any other value only reaches onStateChange.
            switch (status) {
                case "dial_error":
                    AtomManager.this.onDialError(new AtomException(5014, Errors.getErrorMessage(5014)),
                            ConnectionDetails.getConnectionDetails());
                    break;
                case "Disconnected":
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AtomManager.this.trafficMonitor.endSession();
                        }
                    });
                    AtomManager.this.clearLastConnectedTime();
                    AtomManager.this.onDisconnected(false);
                    break;
                case "Connecting":
                    AtomManager.this.isProxyConnecting = true;
                    AtomManager.this.onConnecting();
                    break;
                case "Connected":
                    // Traffic monitoring is posted to the main looper because the LiveData calls
                    // inside, observeForever here and setValue in clearConnectedStatus, must run
                    // on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AtomManager.this.trafficMonitor.startSession();
                            AtomManager.this.trafficMonitor.getTrafficStatus().observeForever(update -> {
                                if (update == null) {
                                    return;
                                }
                                // Each traffic update is pushed both to the proxy notification and
                                // to the VPN state listeners.
                                AtomProxyManager.instance.onTrafficUpdate(update.getSessionDownloadString(),
                                        update.getSessionUploadString(), update.getDownloadSpeedString(),
                                        update.getUploadSpeedString(), AtomManager.this.getProxyNotification());
                                onPacketReceived(update.getSessionDownloadString(), update.getSessionUploadString(),
                                        update.getDownloadSpeedString(), update.getUploadSpeedString());
                            });
                        }
                    });
                    AtomManager.this.saveLastConnectedTime();
                    AtomManager.onConnected();
                    break;
                default:
                    break;
            }
        }
    };

    private final BroadcastReceiver mCancelPermissionDialog = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismissing the permission dialog is handled as a disconnect, with the flag set to
            // true.
            onDisconnected(true);
        }
    };

    public static void addVPNStateListener(VPNStateListener listener) {
        // Listeners are de-duplicated by class name, not by instance. A second object of an
        // already registered class is silently ignored, and the new one never receives callbacks.
        String name = listener.getClass().getName();
        if (!mVpnStateListenerObjectNames.contains(name)) {
            mVpnStateListenerObjectNames.add(name);
            mVpnStateListeners.add(listener);
        }

        // A listener added while a tunnel is already up would otherwise miss the connected event,
        // so onConnected is fired at once. Both the OpenVPN status and the IKEv2 state must report
        // connected.
        if (VpnStatus.isVPNActive() && VpnStateService.getCurrentVPNState().equals(VpnStateService.State.CONNECTED)) {
            // VPN is Connected
            onConnected();
        }
    }

    public static void addConnectedLocationListener(ConnectedLocationListener listener) {
        String name = listener.getClass().getName();
        if (!mConnectedLocationListenerObjectNames.contains(name)) {
            mConnectedLocationListenerObjectNames.add(name);
            mConnectedLocationListener.add(listener);
        }
    }

    private void applyAtomConfiguration(AtomConfiguration configuration) {
        if (configuration != null && !TextUtils.isEmpty(configuration.getVpnInterfaceName())) {
            // PROFILE_NAME is static and is only overwritten by a non-empty name. A null
            // configuration or empty name keeps the current value, which starts as "Atom".
            PROFILE_NAME = configuration.getVpnInterfaceName();
        }
    }

    private void atomInit(Application application, InitializeCallback callback) {
        initializeMP(application);
        // The interface name is applied before profile initialization so a profile built there can
        // take the configured PROFILE_NAME.
        applyAtomConfiguration(mAtomConfiguration);
        profileInitialization(application.getBaseContext());
        // sInstance is published only after setup, just before the callback, so the callback can
        // already use the instance.
        sInstance = this;
        if (callback != null) {
            callback.onInitialized(this);
        }
    }

    private Queue<Server> buildDedicatedServerQueue(Server server) {
        // mServerQueue is replaced on every call, and a null server leaves it empty.
        mServerQueue = new LinkedList<>();
        if (server != null) {
            server.setProtocol(server.getProtocol());
            server.setHost(server.getHost());
            server.setServerType(server.getServerType());
            server.setMultiPort(server.getMultiPort());
            mServerQueue.add(server);
        }
        return mServerQueue;
    }

    private void buildMultiPortFromProtocolSwitch(VPNProperties properties) {
        // Nothing is processed until the protocol inventory has been loaded.
        if (mProtocolInventoryList != null) {
            new FilteredSource<>(new ListSource<>(mProtocolInventoryList), new MultiPortProtocolFilter(this, properties)).consumeAll();
        }
    }

    private Queue<Server> buildServerQueueForDedicatedHost(String host, Protocol protocol) {
        String currentTime = Common.getCurrentTime(Calendar.getInstance());
        LinkedList<Server> servers = new LinkedList<>();
        if (mOvpnConfigurationList != null) {
            // Yields one server per OVPN configuration that has a non-empty configuration for this
            // protocol. With three configurations of which two match, the queue holds two servers.
            // The port is always the protocol's default. protocol and timeTaken must not be null.
            for (int i = 0; i < mOvpnConfigurationList.size(); i++) {
                List protocolConfigurations = mOvpnConfigurationList.get(i).getProtocol();
                InventoryProtocolConfiguration configuration = (InventoryProtocolConfiguration) new FilteredSource<>(
                        new ListSource<>(protocolConfigurations), new ProtocolConfigurationFilter(protocol)).firstOrNull();
                if (configuration != null && !TextUtils.isEmpty(configuration.getConfiguration())) {
                    Server server = new Server();
                    server.setConfigurationVersion(mOvpnConfigurationList.get(i).getConfigurationVersion());
                    server.setConfiguration(configuration.getConfiguration());
                    server.setHost(host);
                    server.setSpeedTestMethod("DedicatedIP");
                    server.setProtocol(protocol.getProtocol());
                    server.setPortNumber("" + protocol.getDefaultPortNumber());
                    servers.add(server);
                }
            }
        }
        // The build time is recorded even when the queue comes back empty.
        timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getTimeDifference(currentTime));
        return servers;
    }

    private Queue<Server> buildServerQueueFromDedicatedHostApi(VerifyHost host, VPNProperties properties) {
        String currentTime = Common.getCurrentTime(Calendar.getInstance());
        LinkedList<Server> servers = new LinkedList<>();
        if (host != null && host.getConfigurations() != null) {
            // Unlike the dedicated-host variant, configurations are not filtered for emptiness.
            // properties and its protocol must be non-null whenever at least one configuration
            // exists.
            for (int i = 0; i < host.getConfigurations().size(); i++) {
                Server server = new Server();
                Configuration configuration = host.getConfigurations().get(i);
                server.setConfigurationVersion(configuration.getConfigurationVersion());
                server.setConfiguration(configuration.getConfiguration());
                server.setHost(properties.getDedicatedHostName());
                server.setSpeedTestMethod("DedicatedIP");
                server.setProtocol(properties.getProtocol().getProtocol());
                server.setPortNumber("" + properties.getProtocol().getDefaultPortNumber());
                servers.add(server);
            }
        }
        timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getTimeDifference(currentTime));
        return servers;
    }

    private void clearConnectedStatus() {
        if (trafficMonitor.getTrafficStatus() != null) {
            trafficMonitor.getTrafficStatus().setValue(new TrafficUpdate(0L, 0L, 0L, 0L));
        }
    }

    private void clearLastConnectedTime() {
        SharedPreferences sharedPreferences = Preferences.getDefaultSharedPreferences(AtomManager.this.getContext());
        String lastTime = sharedPreferences.getString("lastConnectedTime", "");
        // Both values are the same span, from the stored lastConnectedTime to now. The stored
        // preference itself is left in place, and it defaults to an empty string if no time was
        // ever saved.
        ConnectionDetails.getConnectionDetails().setTotalSessionLength(Common.getTimesDifferenceInInteger(lastTime, Common.getCurrentTime(Calendar.getInstance())));
        ConnectionDetails.getConnectionDetails().setSessionDuration(Common.getTimesDifferenceInInteger(lastTime, Common.getCurrentTime(Calendar.getInstance())));
    }

    private void clearNotificationIfExist(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                // Cancels by the configured notification id with a null tag. Any exception, such
                // as a missing configuration or notification, is swallowed so the caller keeps
                // going.
                notificationManager.cancel(null,
                        getInstance().getAtomConfiguration().getAtomNotification().getNotificationId());
            } catch (Exception e) {
            }
        }
    }

    private void configureProfile(Context context) throws Exception {
        InputStream profileStream = Common.getStringFromAssetsFile(context, "profile.conf");
        ConfigParser parser = new ConfigParser();
        // A missing profile.conf asset hands the parser a null reader instead of failing here.
        parser.parseConfig(profileStream != null ? new InputStreamReader(profileStream) : null);
        ovpnProfile = parser.convertProfile();
        // The name is set before adding and saving, so the stored profile carries the configured
        // interface name. The single profile is saved first, then the profile list.
        ovpnProfile.mName = PROFILE_NAME;
        ProfileManager profileManager = getVpnProfileManger(context);
        profileManager.addProfile(ovpnProfile);
        profileManager.saveProfile(context, ovpnProfile);
        profileManager.saveProfileList(context);
    }

    private void applyBririRaToVPNProfiles(Context context) {
        // The profile flag is true unless plain split tunneling is on. Off/off gives true with the
        // app list cleared below. Split only gives false, so just the listed apps use the tunnel.
        // Reverse gives true whatever the split flag says. ovpnProfile and vpnProperties must
        // already be set, so configureProfile has to run first.
        ovpnProfile.mAllowedAppsVpnAreDisallowed = !this.vpnProperties.isBririRaEnabled;

        if (this.vpnProperties.isReverseBririRaEnabled) {
            ovpnProfile.mAllowedAppsVpnAreDisallowed = true;
        }

        if (vpnProperties.isBririRaEnabled || vpnProperties.isReverseBririRaEnabled) {
            // The stored flag is only ever set to true here; this method never resets it when both
            // modes are off.
            Common.saveBoolean(context, "atom_split_tunneling_enabled", true);
            processBririRaApplications(context, this.vpnProperties.isReverseBririRaEnabled);
        } else {
            ovpnProfile.mAllowedAppsVpn.clear();
        }
    }

    private HashSet<String> allowedVPNApps(String[] bririRa) {
        HashSet<String> appSet = new HashSet<>();
        // Duplicate package names collapse into one entry. A null array makes Collections.addAll
        // throw.
        Collections.addAll(appSet, bririRa);
        return appSet;
    }

}
