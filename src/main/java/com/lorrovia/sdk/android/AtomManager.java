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
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import android.os.CountDownTimer;
import app.vpn.util.IksController;
import com.lorrovia.core.models.DedicatedDNS;
import com.lorrovia.proxy.data.model.ConnectResult;
import com.lorrovia.proxy.data.model.ProxyCountry;
import com.lorrovia.proxy.utils.ContinuationCallback;
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask;
import com.lorrovia.proxy.utils.error.AtomProxyException;
import com.lorrovia.sdk.android.data.model.user.VpnUserModel;
import de.blinkt.openvpn.core.StatusListener;
import java.util.Iterator;
import com.lorrovia.core.models.AccessToken;
import com.lorrovia.sdk.android.connection.speedTest.SpeedTestStrategy;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.speedtest.SpeedTestBody;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import java.util.Random;
import android.content.IntentFilter;
import android.location.Location;
import android.os.AsyncTask;
import com.lorrovia.sdk.android.multiport.portmanager.PortManager;
import com.lorrovia.sdk.android.multiport.portmanager.PortSearchInterface;
import com.google.gson.internal.LinkedTreeMap;
import com.gartedex.proxy.core.AtomProxyNotification;
import com.silencedut.taskscheduler.Task;
import de.blinkt.openvpn.R;
import java.lang.ref.WeakReference;
import stream.FirstMatch;
import com.wireguard.crypto.KeyPair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ir.drax.netwatch.NetWatch;
import ir.drax.netwatch.NetWatchState;
import ir.drax.netwatch.NetworkChangeListener;
import predicate.ItemFilter;
import connectivity.ConnectivityReceiver;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.data.model.mixpanel.MPBody;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;
import com.lorrovia.sdk.android.data.model.ping.DedicatedIPServerPing;
import java.net.ConnectException;
import java.util.Map;
import android.os.Build;
import com.lorrovia.sdk.android.common.NotificationHelper;
import de.blinkt.openvpn.LaunchVPN;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import org.json.JSONException;
import android.database.SQLException;
import com.lorrovia.proxy.utils.error.ErrorCodes;
import java.io.File;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.app.UiModeManager;
import de.blinkt.openvpn.core.Connection;
import function.Condition;
import android.os.RemoteException;
import de.blinkt.openvpn.core.OpenVPNService;
import android.provider.Settings;
import java.text.ParseException;
import java.util.Date;
import android.app.Activity;
import com.lorrovia.core.models.FilterLocation;
import com.wireguard.android.backend.Tunnel;
import de.blinkt.openvpn.VpnPermission;
import function.Predicate;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import android.app.Service;
import android.net.VpnService;
import androidx.lifecycle.Observer;
import com.lorrovia.core.models.SmartConnectTag;
import kotlin.Result;
import androidx.fragment.app.Fragment;
import java.io.ByteArrayInputStream;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.silencedut.taskscheduler.TaskScheduler;
import ir.drax.netwatch.OnKillApp;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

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
    private Observer<TrafficUpdate> mTrafficObserver;
    public boolean isPortScanFailed = false;
    public VPNProperties vpnProperties;
    public VPNProperties lastSuccessfulVpnPropertiesForProxy;
    public WireGuardVPNConfiguration wireGuardVPNConfiguration;
    public List<Channel> mChannelList;
    public InternetAvailabilityChecker mInternetAvailabilityChecker;
    public AtomRepository atomRepository;
    public OfflineInventoryProvider offlineInventoryProvider;
    public TimeTaken timeTaken = new TimeTaken();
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
                            AtomManager.this.observeTrafficStatus(update -> {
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
                        new ListSource<>(protocolConfigurations), new ProtocolPredicate(protocol)).firstOrNull();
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
        timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getElapsedSeconds(currentTime));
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
        timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getElapsedSeconds(currentTime));
        return servers;
    }

    private void clearConnectedStatus() {
        if (trafficMonitor.getTrafficStatus() != null) {
            trafficMonitor.getTrafficStatus().setValue(new TrafficUpdate(0L, 0L, 0L, 0L));
        }
    }

    private void observeTrafficStatus(Observer<TrafficUpdate> observer) {
        if (mTrafficObserver != null) {
            trafficMonitor.getTrafficStatus().removeObserver(mTrafficObserver);
        }
        mTrafficObserver = observer;
        trafficMonitor.getTrafficStatus().observeForever(observer);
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

    private void connectVPN(Context context, VPNProperties vpnProperties) {
        // A null argument returns silently without any state change or error.
        if (vpnProperties == null)
            return;
        onStateChange("Validating");
        this.vpnProperties = vpnProperties;
        try {
            // Validation failure is reported before any connection state is touched.
            validate();
        } catch (AtomValidationException e) {
            e.printStackTrace();
            onDialError(e, ConnectionDetails.getConnectionDetails());
            return;
        }
        // Connection details are reset before the session id is read, so the id saved is the one
        // for this dial.
        resetConnectionDetails(vpnProperties);
        Common.saveData(context, "session_id", ConnectionDetails.getConnectionDetails().getSessionId());
        resetServerQueue();
        ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
        connectionDetails.setConnectionAttempts(1);
        connectionDetails.setUsername(vpnCredentials.getUsername());
        if (this.vpnProperties.dedicatedHosts != null) {
            multipleDedicatedDNSBody = new MultipleDedicatedDNSRequest();
            multipleDedicatedDNSBody.setUsername(vpnCredentials.getUsername());
            multipleDedicatedDNSBody.setDeviceType(Common.getDeviceType());

            ArrayList<MultipleDedicatedDNSRequest.DedicatedDNSRequest> hosts = new ArrayList<>();
            for (DedicatedDNS dedicatedHost : this.vpnProperties.dedicatedHosts) {
                MultipleDedicatedDNSRequest.DedicatedDNSRequest dedicatedDNSRequest = new MultipleDedicatedDNSRequest.DedicatedDNSRequest();
                dedicatedDNSRequest.setHost(dedicatedHost.getDedicatedHostName());
                dedicatedDNSRequest.setProtocol(dedicatedHost.getProtocol().getProtocol());
                hosts.add(dedicatedDNSRequest);
            }
            multipleDedicatedDNSBody.setHosts(hosts);

            ConnectionDetails.getConnectionDetails().userProvidedDNSList = Common.objectToString(multipleDedicatedDNSBody);

            String string = ConnectionDetails.getConnectionDetails().userProvidedDNSList;
        } else {
            // Cleared so a body built for an earlier dial is not sent with this one.
            multipleDedicatedDNSBody = null;
        }
        // Proxy dialing turns IKS local mode off; the VPN path below turns it back on.
        if (this.vpnProperties.getDialingType() == DialingType.PROXY) {
            try {
                IksController.getInstance(mContext).enabled = false;
                proxyConnectionStartTime = System.currentTimeMillis();
                // The callback fills ConnectionDetails only when the result is a ConnectResult,
                // but it records the properties as last successful for any result.
                AtomProxyManager.instance.connect(context, new ProxyCountry("", this.vpnProperties.getCountry().getIsoCode(), "", "", "", "", this.vpnProperties.getCountry().getName()), getProxyNotification(), new ContinuationCallback<ConnectResult>() {
                    @Override
                    public void resumeWith(Object o) {
                        lastSuccessfulVpnPropertiesForProxy = AtomManager.this.vpnProperties;
                        if (o instanceof ConnectResult) {
                            ConnectResult connectResult = (ConnectResult) o;
                            ConnectionDetails.getConnectionDetails().setUsername(connectResult.getUserName());
                            ConnectionDetails.getConnectionDetails().setCountry(AtomManager.this.vpnProperties.getCountry().getName());
                            ConnectionDetails.getConnectionDetails().setServerAddress(connectResult.getServerDetails().getProxyIpAddress());
                            ConnectionDetails.getConnectionDetails().setServerIP(connectResult.getServerDetails().getProxyIpAddress());
                            ConnectionDetails.getConnectionDetails().setDialedServer(connectResult.getServerDetails().getProxyIpAddress());
                            ConnectionDetails.getConnectionDetails().setDialedPort(Integer.valueOf(connectResult.getServerDetails().getProxyPort()));
                            ConnectionDetails.getConnectionDetails().setManualPort(Integer.valueOf(connectResult.getServerDetails().getProxyPort()));
                            ConnectionDetails.getConnectionDetails().setServerType(connectResult.getProtocol());
                            ConnectionDetails.getConnectionDetails().setResellerId(getResellerId());
                            ConnectionDetails.getConnectionDetails().setFastestServerFindingMethod(DialingType.PROXY.toString());
                            ConnectionDetails.getConnectionDetails().setConnectionMethod("Params");
                            ConnectionDetails.getConnectionDetails().setConnectionType(ConnectionType.COUNTRY);
                            ConnectionDetails.getConnectionDetails().setDialingType(DialingType.PROXY);
                            // Elapsed time uses whole-second integer division, e.g. 2500 ms gives
                            // 2.
                            ConnectionDetails.getConnectionDetails().setTotalTimeTakenToConnect((System.currentTimeMillis() - proxyConnectionStartTime) / 1000);
                        }
                    }
                });
            } catch (AtomProxyException e) {
                e.printStackTrace();
            }
            // The proxy path ends here, so protocol, IKS and credential handling below apply only
            // to VPN dialing.
            return;
        }
        connectionDetails.setProtocol(this.vpnProperties.getProtocol());
        IksController.getInstance(mContext).enabled = true;
        if (this.vpnProperties.enableIKS) {
            boolean enabledIKS = enableIks();
            ConnectionDetails.getConnectionDetails().setIKSEnabled(enabledIKS);
        }
        if (isProfileSet(context)) {

            try {
                // A cached entry for uUID replaces the current credentials; with no entry,
                // whatever vpnCredentials already holds is kept.
                if (!TextUtils.isEmpty(uUID) && null != credentialsHashMap.get(uUID))
                    vpnCredentials = credentialsHashMap.get(uUID);
                if (!TextUtils.isEmpty(uUID) && null == vpnCredentials) {
                    String requestTime = Common.getCurrentTime(Calendar.getInstance());
                    onStateChange("Generating new user");
                    connectionDetails.setUUID(uUID);
                    if (atomRepository != null)
                        atomRepository.generateUser(mApiUrls.getVam_generate(), mApiUrls.getAuthAccessToken(), mSecretKey, uUID, new Callback<VpnUserModel>() {

                            @Override
                            public void onError(AtomException code) {
                                String responseTime = Common.getCurrentTime(Calendar.getInstance());
                                ConnectionDetails.getConnectionDetails().setTimeTakenToGenerateUser(Common.getTimesDifferenceInDouble(requestTime, responseTime));
                                if (!mIsCancel) {
                                    // Cancellation is checked only after the elapsed time is
                                    // recorded, so a cancelled dial still reports how long user
                                    // generation took but never dials or reports an error.
                                    final VPNCredentials vpnCredentials = offlineInventoryProvider.getDefaultAccount();
                                    if (vpnCredentials != null) {
                                        // For these error codes the default account is not tried.
                                        if (code.code == 100016 || code.code == 100019
                                                || code.code == 100023 || code.code == 100027 || code.code == 100028
                                                || code.code == 100029 || code.code == 60001 || code.code == 60002 ||
                                                code.code == 60003) {
                                            AtomException atomException = new AtomException(5034, Errors.getErrorMessage(5034), code);
                                            ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
                                            onDialError(atomException, connectionDetails);
                                            if (atomRepository != null)
                                                atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5034), 5034);
                                        } else
                                            tryDialingUsingDefaultCredentials(vpnCredentials, AtomManager.this.vpnProperties);
                                    } else {
                                        AtomException atomException = new AtomException(5034, Errors.getErrorMessage(5034), code);
                                        ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
                                        onDialError(atomException, connectionDetails);
                                        if (atomRepository != null)
                                            atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5034), 5034);
                                    }
                                }
                            }

                            @Override
                            public void onNetworkError(AtomException code) {
                                String responseTime = Common.getCurrentTime(Calendar.getInstance());
                                ConnectionDetails.getConnectionDetails().setTimeTakenToGenerateUser(Common.getTimesDifferenceInDouble(requestTime, responseTime));
                                if (!mIsCancel) {
                                    final VPNCredentials vpnCredentials = offlineInventoryProvider.getDefaultAccount();

                                    if (vpnCredentials != null)
                                        tryDialingUsingDefaultCredentials(vpnCredentials, AtomManager.this.vpnProperties);
                                    else {
                                        ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
                                        onDialError(code, connectionDetails);
                                        if (atomRepository != null)
                                            atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5034), 5034);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(VpnUserModel data) {
                                String responseTime = Common.getCurrentTime(Calendar.getInstance());
                                ConnectionDetails.getConnectionDetails().setTimeTakenToGenerateUser(Common.getTimesDifferenceInDouble(requestTime, responseTime));
                                // The generated credentials are stored both as the current ones
                                // and in the cache under uUID, so a later dial with the same uUID
                                // skips generation.
                                if (!mIsCancel) {
                                    vpnCredentials = new VPNCredentials(data.getVpnUsername(), data.getVpnPassword());
                                    credentialsHashMap.put(uUID, new VPNCredentials(data.getVpnUsername(), data.getVpnPassword()));
                                    try {
                                        proceedConnection(context, data.getVpnUsername(), AtomManager.this.vpnProperties, multipleDedicatedDNSBody);
                                    } catch (Exception e) {
                                        if (e instanceof AtomException) {
                                            AtomException atomException = (AtomException) e;
                                            onDialError(atomException, connectionDetails);
                                        } else {
                                            AtomException atomException = new AtomException(5016, Errors.getErrorMessage(5016), e);
                                            onDialError(atomException, connectionDetails);
                                        }
                                    }
                                }
                            }
                        });
                } else {
                    if (!mIsCancel)
                        proceedConnection(context, vpnCredentials.getUsername(), this.vpnProperties, multipleDedicatedDNSBody);
                }
            } catch (Exception e) {
                if (e instanceof AtomException) {
                    AtomException atomException = (AtomException) e;
                    onDialError(atomException, connectionDetails);
                } else {
                    AtomException atomException = new AtomException(5016, Errors.getErrorMessage(5016), e);
                    onDialError(atomException, connectionDetails);
                }
            }
        } else {
            AtomException atomException = new AtomException(5016, Errors.getErrorMessage(5016));
            onDialError(atomException, connectionDetails);
            if (atomRepository != null)
                atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5016), 5016);

        }
    }

    private void connectWireGuard(Server server) {
        // A server without a WireGuard configuration fails with 5130 before any connecting state
        // is announced.
        if (TextUtils.isEmpty(server.getWireguardConfiguration())) {
            ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
            AtomException atomException = new AtomException(5130, Errors.getErrorMessage(5130));
            onDialError(atomException, connectionDetails);
            return;
        }
        onStateChange("Connecting");
        onConnecting();
        wireGuardVPNConfiguration.setProperties(mContext, server, vpnProperties, this);
        try {
            wireGuardVPNConfiguration.startWireGuard();
            // The configured timeout is in seconds, e.g. 30 gives a 30000 ms timer ticking every
            // second.
            int maxTimeout = offlineInventoryProvider.getRemoteConfig().getTimeoutForWireGuardInSeconds() * 1000;
            new CountDownTimer(maxTimeout, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Cancelling once connected keeps onFinish from running.
                    if (getCurrentVpnStatus(mContext).equalsIgnoreCase("CONNECTED"))
                        try {
                            this.cancel();
                        } catch (Exception e) {
                        }
                }

                public void onFinish() {
                    // Action is taken only if the tunnel is still connecting when time runs out.
                    // The next server is then taken from mServerQueue, and 5132 is reported as an
                    // error once the queue is empty.
                    if (getCurrentVpnStatus(mContext).equalsIgnoreCase("CONNECTING")) {
                        disconnectVPN(mContext);
                        if (mServerQueue.size() > 0) {
                            AtomException atomException = new AtomException(5132, Errors.getErrorMessage(5132));
                            onRedialing(atomException, ConnectionDetails.getConnectionDetails());
                            dialVpnUsingServers(mContext, mServerQueue);
                        } else {
                            AtomException atomException = new AtomException(5132, Errors.getErrorMessage(5132));
                            onDialError(atomException, ConnectionDetails.getConnectionDetails());
                            wireGuardVPNConfiguration.updateNotification("DISCONNECTED");
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            AtomException atomException = new AtomException(5130, Errors.getErrorMessage(5130));
            onDialError(atomException, ConnectionDetails.getConnectionDetails());
            wireGuardVPNConfiguration.updateNotification("DISCONNECTED");
        }
    }

    /**
     * Any decryption failure yields an empty string instead of an exception.
     */
    private String dcMPKey(String orp, String entS) {
        try {
            return CryptoHelper.decrypt(orp, entS);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Dials one server built from the dedicated host name and protocol rather than from a server
     * list.
     */
    private void dialIkevVPN(Context context, VPNProperties vpnProperties) {
        Server server = new Server();
        server.setHost(vpnProperties.getDedicatedHostName());
        server.setProtocol(vpnProperties.getProtocol().getProtocol());
        // "linux" is the only server type kept for IKEV by the filter in dialVpnUsingServers.
        server.setServerType("linux");
        server.setSpeedTestMethod("DedicatedIP");
        server.setConfigurationVersion("");
        setupPropertiesForDedicatedIp();
        setupPropertiesToVpnProfile(context, server);
    }

    private void dialOVPNFromQueue(Context context, Queue<Server> mServerQueue) {
        // Polling removes the server from the queue; an empty queue does nothing.
        Server server = mServerQueue.poll();
        if (server != null) {
            setupPropertiesForDedicatedIp();

            // Unlike dialVpnUsingServers, this ignores vpnProperties.useSmartDialing and looks
            // only at the server's method.
            ConnectionDetails.getConnectionDetails().setDialedWithSmartDialing(!TextUtils.isEmpty(server.getSpeedTestMethod()) && server.getSpeedTestMethod().equalsIgnoreCase("LFO"));
            // The analytics event is sent even when the dial has been cancelled.
            eventListener.onAnalyticsEvent("AnalyticsConnectEvent", null, ConnectionDetails.getConnectionDetails());
            if (!mIsCancel) {
                // The multi-port profile is used only for OVPN servers whose multi-port value is
                // exactly 1.
                if (server.getMultiPort() == 1 && isOVPNProtocol(server)) {
                    setupPropertiesToVpnProfileWithMultiPort(context, server, ovpnProfile, vpnProperties.isAutomaticPortEnabled, vpnProperties.manualPortNumber);
                } else {
                    setupPropertiesToVpnProfile(context, server);
                }
            }
        }
    }

    final void dialVpnUsingServers(Context context, Queue<Server> serverQueue) {
        // A null or empty queue is reported as 5014 before anything is copied.
        if (serverQueue == null || serverQueue.isEmpty()) {
            onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
            return;
        }
        // Copies are polled so that reading the first three servers leaves serverQueue untouched.
        // Null entries are skipped and servers with method "LFO" are not recorded as fastest.
        LinkedList<Server> copyServerList = new LinkedList<>();
        for (Server server : serverQueue) {
            if (server != null) {
                copyServerList.add(new Server(server));
            }
        }
        Server firstServerInList = copyServerList.poll();
        if (firstServerInList != null && !firstServerInList.getSpeedTestMethod().equalsIgnoreCase("LFO"))
            ConnectionDetails.getConnectionDetails().setFastestServer1(Common.objectToStringForServer(firstServerInList));

        Server secondServerInList = copyServerList.poll();
        if (secondServerInList != null && !secondServerInList.getSpeedTestMethod().equalsIgnoreCase("LFO"))
            ConnectionDetails.getConnectionDetails().setFastestServer2(Common.objectToStringForServer(secondServerInList));

        Server thirdServerInList = copyServerList.poll();
        if (thirdServerInList != null && !thirdServerInList.getSpeedTestMethod().equalsIgnoreCase("LFO"))
            ConnectionDetails.getConnectionDetails().setFastestServer3(Common.objectToStringForServer(thirdServerInList));

        // Drop IKEV servers that are not linux servers.
        for (Iterator<Server> iterator = serverQueue.iterator(); iterator.hasNext(); ) {
            Server server = iterator.next();
            if (server != null)
                if (server.getProtocol() != null && server.getProtocol().equals("IKEV"))
                    if (server.getServerType() != null && !server.getServerType().equalsIgnoreCase("linux"))
                        iterator.remove();
        }

        // The dialed server is removed, so what remains in the queue is the list tried on redial.
        Server server = serverQueue.poll();
        if (server != null) {
            setConnectionDetails(server, vpnProperties);
            ConnectionDetails.getConnectionDetails().setDialedWithSmartDialing(vpnProperties.useSmartDialing && !TextUtils.isEmpty(server.getSpeedTestMethod()) && server.getSpeedTestMethod().equalsIgnoreCase("LFO"));
            if (server.getProtocol().equalsIgnoreCase("WireGuard")) {
                ConnectionDetails.getConnectionDetails().setServerIP(server.getHost());
                // The WireGuard port must be a numeric string; parseInt throws otherwise.
                ConnectionDetails.getConnectionDetails().setDialedPort(Integer.parseInt(server.getPortNumber()));
                setServerOnVpnProfile(context, server);
            } else {
                if (Common.validateIPv4Address(server.getHost())) {
                    ConnectionDetails.getConnectionDetails().setServerIP(server.getHost());
                    setServerOnVpnProfile(context, server);
                } else {
                    // A host that is not an IPv4 literal is resolved off this call and dialing
                    // continues in the callback with the resolved address.
                    new GetIPTaskAsyncTask(server.getHost(), serverIP -> applyServerIpAndProfile(context, server, serverIP)).execute();
                }
            }
        } else {
            onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
        }

    }

    private void disconnectAndStopRetry(Context context, AtomException exception, final ConnectionDetails connectionDetails) {
        if (exception != null) {
            if (connectionDetails.getProtocol() != null && connectionDetails.getProtocol().getProtocol().equalsIgnoreCase("IKEV")) {
                Common.printTestLog("disconnectAndStopRetry IKEV");
                // The flag makes only the first IKEV call made while connecting disconnect and
                // schedule the stop-retry. It is not cleared in this class.
                if (!isIKEVDisconnectAndStopRetryCalled && getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTING")) {
                    isIKEVDisconnectAndStopRetryCalled = true;
                    disconnectIKEV(context);
                    // The stop-retry step runs 250 ms later on the main thread, after
                    // disconnectIKEV has returned; other protocols wait 100 ms after clearing the
                    // notification.
                    new Handler(Looper.getMainLooper()).postDelayed(new CompositeRunnable(this, context, exception, connectionDetails), 250);
                }
            } else {
                clearNotificationIfExist(mContext);
                new Handler(Looper.getMainLooper()).postDelayed(() -> handleDialErrorWithStatus(context, exception, connectionDetails), 100);
            }
        } else
            disconnectVPN(context);
        // Cleared on every path, including when the IKEV guard skips the disconnect.
        StatusListener.shouldCallDisconnect = false;
    }

    private void disconnectIKEV(Context context) {
        try {
            if (vpnType == null)
                return;
            // Only STRONG_SWAN with a bound service is disconnected, and vpnState changes only
            // then. Any exception is ignored.
            if (vpnType.equals("STRONG_SWAN")) {
                if (mIkevStateService != null) {
                    mIkevStateService.disconnect();
                    vpnState = "Disconnected";
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks the stop path from vpnType; a null vpnType does nothing. Any exception is printed and
     * swallowed, so callers never see a disconnect failure.
     */
    private void disconnectVPN(final Context context) {

        try {
            if (vpnType == null) return;
            if (vpnType.equals("STRONG_SWAN")) {
                // The state is set before asking the service, so it reads "Disconnected" even when
                // mIkevStateService is null.
                vpnState = "Disconnected";
                if (mIkevStateService != null) {
                    mIkevStateService.disconnect();
                }

            } else if (vpnType.equals("OPEN_VPN")) {
                if (!(mOVpnService == null)) {
                    if (!mOVpnService.stopVPN(false)) {
                        // The first stopVPN refused. Try again 200 ms later, then 100 ms after
                        // that up to three more times. That makes at most five stopVPN calls in
                        // about 300 ms. Every path ends in "Disconnected" unless the state already
                        // reads so. The no-arg Handler binds to the calling thread's Looper, so
                        // this must run on a thread that has one. Otherwise the constructor throws
                        // and the outer catch drops the retry.
                        new Handler().postDelayed(new Runnable() {
                            private void retryStopVpn() {
                                if (vpnState.equals("Disconnected")) return;
                                boolean stopped = false;
                                try {
                                    // The three calls in this loop run back to back with no delay.
                                    // The third result is never checked, because the state is
                                    // forced to "Disconnected" after the loop anyway.
                                    for (int i = 0; i < 3; i++) {
                                        if (vpnState.equals("Disconnected")) {
                                            return;
                                        }
                                        if (stopped) {
                                            vpnState = "Disconnected";
                                            return;
                                        }
                                        stopped = mOVpnService.stopVPN(false);
                                    }
                                    // Give up after 3 attempts and treat the VPN as disconnected
                                    vpnState = "Disconnected";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void run() {
                                if (vpnState.equals("Disconnected")) return;
                                try {
                                    if (!mOVpnService.stopVPN(false)) {
                                        new Handler().postDelayed(this::retryStopVpn, 100);
                                    } else {
                                        vpnState = "Disconnected";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 200);
                    } else {
                        vpnState = "Disconnected";
                    }
                } else {
                    // With no bound OpenVPN service, stopping is left to the DisconnectVPN
                    // activity. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
                    // Activity.
                    Intent disconnectIntent = new Intent(context, DisconnectVPN.class);
                    disconnectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(disconnectIntent);
                }
            } else if (vpnType.equals("WIRE_GUARD")) {
                // As with strongSwan, the state is set before the tunnel is asked to stop.
                vpnState = "Disconnected";
                disconnectWireGuard(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
            e.getMessage();
        }
    }

    public static Application getAppInstance() {
        return appInstance;
    }

    /**
     * The cached list is returned when present. With no repository yet, this polls every 2000 ms
     * with no limit until one appears. If the Handler cannot be made, the callback is never
     * called.
     */
    private void getAllConfigurations(CollectionCallback<InventoryOvpnConfiguration> collectionCallback) {

        if (mOvpnConfigurationList == null) {
            if (atomRepository != null) {
                getRemoteConfigurations(collectionCallback);
            } else {
                try {
                    new Handler().postDelayed(() -> getAllConfigurations(collectionCallback), 2000);
                } catch (Exception e) {

                }
            }
        } else {
            collectionCallback.onSuccess(mOvpnConfigurationList);
        }

    }

    /**
     * Same caching and 2000 ms polling as getAllConfigurations.
     */
    private void getAcknowledgementServers(final CollectionCallback<InventoryAcknowledgementServer> collectionCallback) {
        if (mAcknowledgementServerInventoryList == null) {
            if (atomRepository != null) {
                getRemoteAcknowledgmentServers(collectionCallback);
            } else {
                try {
                    new Handler().postDelayed(() -> getAcknowledgementServers(collectionCallback), 2000);
                } catch (Exception e) {

                }
            }
        } else {
            collectionCallback.onSuccess(mAcknowledgementServerInventoryList);
        }

    }

    /**
     * A fetched URL set is saved and applied to the configuration before anything reads it. The
     * access token is requested only when no "last_success_url" was saved as the fetch started (a
     * first start: initAtomController asked for none), and it makes no difference whether the
     * fetch succeeded.
     */
    private void getApiUrlsFromS3Url(Application application) {
        final boolean firstStart = TextUtils.isEmpty(Common.getSaveData(application, "last_success_url"));
        if (atomRepository != null) {
            atomRepository.getApiUrls("https://assets.example/android/4.2.0/api_urls.json", new com.lorrovia.sdk.android.data.callbacks.Callback<ApiUrls>() {
                @Override
                public void onSuccess(ApiUrls apiUrlModel) {
                    if (apiUrlModel != null) {

                        ApiUrls.setInstance(application, apiUrlModel);
                        mApiUrls = apiUrlModel;
                        setAtomConfiguration(mAtomConfiguration, mApiUrls);
                        // The analytics instance is rebuilt only when the key changes; the
                        // comparison ignores case.
                        if (lastMPKey == null || !lastMPKey.equalsIgnoreCase(getMPKey())) {
                            lastMPKey = getMPKey();
                            MPAnalyticsManager.setInstance(MixpanelAPI.getInstance(mContext, lastMPKey));
                        }
                        if (firstStart) {
                            getAccessToken(mAtomConfiguration.getSecretKey());
                        }
                    }
                }

                @Override
                public void onError(AtomException error) {
                    if (firstStart) {
                        getAccessToken(mAtomConfiguration.getSecretKey());
                    }
                }

                @Override
                public void onNetworkError(AtomException error) {
                    if (firstStart) {
                        getAccessToken(mAtomConfiguration.getSecretKey());
                    }
                }
            });
        }
    }

    /**
     * Stamps the request start so the elapsed time can be recorded in every callback. A PSK dial
     * is recorded as "PSK"; anything else is recorded as "Params" with its country, city, channel
     * and protocol.
     */
    private void getBestServers() throws AtomException {
        getServerRequestTime = Common.getCurrentTime(Calendar.getInstance());
        onStateChange("Getting fastest server");
        SpeedTestStrategy strategy = vpnProperties.strategy();
        if (!TextUtils.isEmpty(vpnProperties.getPSK())) {
            ConnectionDetails.getConnectionDetails().setConnectionMethod("PSK");
            ConnectionDetails.getConnectionDetails().setPSK(vpnProperties.getPSK());
        } else {
            ConnectionDetails.getConnectionDetails().setConnectionMethod("Params");
            setCountryCityChannelProtocolNameToConnectionDetails(vpnProperties);
        }
        // The WireGuard key pair must be on the properties before the server request. If it cannot
        // be made, the dial fails with 5125 and no servers are fetched.
        if (Common.isWireGuardSelectedInAnyProtocol(getVPNProperties())) {
            try {
                // New key pair for the WireGuard tunnel
                KeyPair keyPair = new KeyPair();
                getVPNProperties().setWireguardPrivateKey(keyPair.getPrivateKey().toBase64());
                getVPNProperties().setWireguardPublicKey(keyPair.getPublicKey().toBase64());
            } catch (Exception e) {
                onDialError(new AtomException(5125, Errors.getErrorMessage(5125)), ConnectionDetails.getConnectionDetails());
                return;
            }
        }
        strategy.getServers(mApiUrls, atomRepository, mSecretKey, vpnCredentials, new Callback<SpeedTestBody>() {
            @Override
            public void onSuccess(SpeedTestBody object) {
                ConnectionDetails.getConnectionDetails().setTimeTakenToFindFastestServer(Common.getTimesDifferenceInDouble(getServerRequestTime, Common.getCurrentTime(Calendar.getInstance())));
                ConnectionDetails.getConnectionDetails().setFastestServerFindingApiResponse(Common.objectToString(object));
                ConnectionDetails.getConnectionDetails().setFastestServerFindingApiCode(object.getHeader().getCode());
                // A cancelled dial still records timing and response data, but goes no further.
                if (!mIsCancel) {
                    int ovpnObf = object.getServerQueue() != null && !object.getServerQueue().isEmpty()
                            && object.getServerQueue().element() != null
                            ? ((Server) object.getServerQueue().element()).getOvpnObf() : 0;
                    if (vpnProperties.isUseFailoverEnabled) {
                        mServerQueue = object.getServerQueue();
                    } else {
                        // Without failover, drop the failover servers (FO and LFO)
                        Queue serverQueue = object.getServerQueue();
                        ListSource<Server> serverStream = new ListSource<Server>(serverQueue);
                        Condition<Server> isNotFailover = server -> !server.getSpeedTestMethod().equals("FO") && !server.getSpeedTestMethod().equals("LFO");
                        List servers = new FilteredSource<>(serverStream, isNotFailover).toList();
                        mServerQueue = new LinkedList<>(servers);
                    }
                    // Local servers are added only for non-PSK dials with failover on. Channel
                    // wins over city, and city over country. With none of them set, nothing is
                    // added, but the build time is still recorded.
                    if (TextUtils.isEmpty(vpnProperties.getPSK())) {
                        String currentTime = Common.getCurrentTime(Calendar.getInstance());
                        if (vpnProperties.isUseFailoverEnabled) {
                            if (vpnProperties.getChannel() != null) {
                                offlineInventoryProvider.populateServersFromLocalChannel(vpnProperties.getChannel(), vpnProperties.getProtocol(), getLocalSecondaryProtocol(), getLocalTertiaryProtocol(), mServerQueue);
                            } else if (vpnProperties.getCity() != null) {
                                offlineInventoryProvider.populateServersFromLocalCity(vpnProperties.getCity(), vpnProperties.getProtocol(), getLocalSecondaryProtocol(), getLocalTertiaryProtocol(), mServerQueue);
                            } else if (vpnProperties.getCountry() != null) {
                                offlineInventoryProvider.populateServersFromLocalCountry(vpnProperties.getCountry(), vpnProperties.getProtocol(), getLocalSecondaryProtocol(), getLocalTertiaryProtocol(), mServerQueue);
                            }
                            timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getElapsedSeconds(currentTime));
                        }
                    } else {
                        ConnectionDetails.getConnectionDetails().setDialedWithOptimization(false);
                    }
                    // The queue must be mapped and made ready before dialing consumes it.
                    mapAndReadyServerQueue(ovpnObf);
                    dialVpnUsingServers(mContext, mServerQueue);
                }
            }

            @Override
            public void onError(AtomException error) {
                ConnectionDetails.getConnectionDetails().setTimeTakenToFindFastestServer(Common.getTimesDifferenceInDouble(getServerRequestTime, Common.getCurrentTime(Calendar.getInstance())));
                if (!mIsCancel) {
                    int errorCode = error.code;
                    // These codes are retried through tryRedialingIfAPIFails, but only when some
                    // non-WireGuard protocol is selected. For WireGuard-only dials they fail
                    // without being posted. Any other code fails the dial and is posted with its
                    // own code.
                    if (errorCode != 5014 && errorCode != 5015 && errorCode != 5002 && errorCode != 5003 && errorCode != 5008 && errorCode != 5081) {
                        onDialError(error, ConnectionDetails.getConnectionDetails());
                        if (atomRepository != null) {
                            atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(error.code), error.code);
                        }
                    } else if (Common.isAnyProtocolOtherThanWireGuard(getVPNProperties())) {
                        tryRedialingIfAPIFails(error);
                    } else {
                        onDialError(error, ConnectionDetails.getConnectionDetails());
                    }
                }
            }

            @Override
            public void onNetworkError(AtomException error) {
                ConnectionDetails.getConnectionDetails().setTimeTakenToFindFastestServer(Common.getTimesDifferenceInDouble(getServerRequestTime, Common.getCurrentTime(Calendar.getInstance())));
                if (!mIsCancel) {
                    int errorCode = error.code;
                    // Unlike onError, only 5014 and 5015 can be retried here. Other network errors
                    // are always posted as 5015, whatever their real code.
                    if (errorCode != 5015 && errorCode != 5014) {
                        onDialError(error, ConnectionDetails.getConnectionDetails());
                        if (atomRepository != null) {
                            atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5015), 5015);
                        }
                    } else if (Common.isAnyProtocolOtherThanWireGuard(getVPNProperties())) {
                        tryRedialingIfAPIFails(error);
                    } else {
                        onDialError(error, ConnectionDetails.getConnectionDetails());
                    }
                }
            }
        });
    }

    /**
     * After 250 ms on the main looper, the pending connection-over-connection properties are
     * dialed. They are cleared after startConnect, so each set is used at most once.
     */
    void disconnectedOnConnectionOverConnection() {
        Common.printTestLog("******************************");
        Common.printTestLog("Connection Disconnected Successfully Due to COC");
        Common.printTestLog("******************************");
        new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cocVpnProperties != null) {
                    ConnectionDetails.getConnectionDetails().setConnectionOverConnection(true);
                    vpnProperties = cocVpnProperties;
                    startConnect(vpnProperties, getContext());
                    cocVpnProperties = null;
                } else Common.printTestLog("VPN Properties null in COC");
            }
        }, 250);
    }

    /**
     * Data centers from all countries are merged by id, so a center shared by several countries is
     * pinged once and the last one seen is kept. Countries with no data centers are skipped.
     */
    private void doPingProcess(List<InventoryCountry> inventoryOvpnConfigurationList, final CollectionCallback<com.lorrovia.core.models.Country> collectionCallback) {
        HashMap<Integer, InventoryDataCenter> all_datacenters = new HashMap<>();
        for (InventoryCountry country : inventoryOvpnConfigurationList) {
            List<InventoryDataCenter> datacenters = offlineInventoryProvider.getDataCentersByCountrySlug(country.getCountry());
            if (datacenters != null) {
                for (InventoryDataCenter dct : datacenters)
                    all_datacenters.put(dct.getId(), dct);
            }

        }
        if (mCountryInventoryList != null) {
            mPingManager = new PingManager();
            mPingManager.doPingOnAllDataCenters(AtomManager.this, all_datacenters, mCountryInventoryList, new PingManager.PingCompletionListener() {
                @Override
                public void onSuccess(List<com.lorrovia.core.models.Country> countries) {
                    collectionCallback.onSuccess(countries);
                    // nextInt(2) gives 0 or 1, so this yields 1 or 2. About half of successful
                    // pings start a background proxy-country fetch.
                    if (new Random().nextInt(3 - 1) + 1 == 2) {
                        fetchProxyCountriesInBackground();
                    }
                }

                @Override
                public void onError(AtomException atomException) {
                    collectionCallback.onError(atomException);
                }
            });
        } else
            collectionCallback.onError(new AtomException(5069,
                    Errors.getErrorMessage(5069)));
    }

    /**
     * All results are ignored; the call only runs getCountries with DialingType.PROXY.
     */
    private void fetchProxyCountriesInBackground() {
        getCountries(new CollectionCallback<com.lorrovia.core.models.Country>() {
            @Override
            public void onSuccess(List<com.lorrovia.core.models.Country> object) {
            }

            @Override
            public void onError(AtomException error) {

            }

            @Override
            public void onNetworkError(AtomException error) {

            }
        }, DialingType.PROXY);
    }

    /**
     * Runs only while isUserGenerationNeeded is set. Success stores the credentials under uUID and
     * clears the flag. A failure leaves the flag set, so the next call asks again.
     */
    void generateUserFromUUID() {
        if (isUserGenerationNeeded) {
            String requestTime = Common.getCurrentTime(Calendar.getInstance());
            atomRepository.generateUser(mApiUrls.getVam_generate(), mApiUrls.getAuthAccessToken(), mSecretKey, uUID, new Callback<VpnUserModel>() {
                @Override
                public void onSuccess(VpnUserModel object) {
                    String currentTime = Common.getCurrentTime(Calendar.getInstance());
                    ConnectionDetails.getConnectionDetails().setTimeTakenToGenerateUser(Common.getTimesDifferenceInDouble(requestTime, currentTime));
                    credentialsHashMap.put(uUID, new VPNCredentials(object.getVpnUsername(), object.getVpnPassword()));
                    isUserGenerationNeeded = false;
                }

                @Override
                public void onError(AtomException error) {
                    // false is passed as the third argument of onDialError. Failures are posted as
                    // 5034 whatever the real code.
                    onDialError(error, ConnectionDetails.getConnectionDetails(), false);
                    if (atomRepository != null) {
                        atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5034), 5034);
                    }
                }

                @Override
                public void onNetworkError(AtomException error) {
                    onDialError(error, ConnectionDetails.getConnectionDetails(), false);
                    if (atomRepository != null) {
                        atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5034), 5034);
                    }
                }
            });
        }
    }

    /**
     * A reseller id that is not an integer throws inside the try. The three follow-up loads are
     * then silently skipped, but the analytics events are still fetched. Any token failure falls
     * back to populateInventoryFromAPI.
     */
    private void getAccessToken(String key) {
        atomRepository.getAccessToken(mApiUrls.getAuthAccessToken(), key, new com.lorrovia.sdk.android.data.callbacks.Callback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken object) {
                if (object.getResellerId() != null) {
                    try {
                        resellerId = Integer.parseInt(object.getResellerId());
                        ConnectionDetails.getConnectionDetails().setResellerId(resellerId);
                        getLocalDataFromS3Url();
                        getRemoteConfigFromS3();
                        getPolicyJson(resellerId);
                    } catch (Exception e) {

                    }
                }
                getMPEvents(new CollectionCallback<String>() {
                    @Override
                    public void onSuccess(List<String> object) {
                        // A null list keeps the previous events. The list is saved before the
                        // validator is built from it.
                        if(object!=null)
                        {
                            mpEventsList = object;
                            MPValidator.saveMPEvents(mContext,mpEventsList);
                            MPValidator.build(mContext);
                        }
                    }

                    @Override
                    public void onError(AtomException error) {

                    }

                    @Override
                    public void onNetworkError(AtomException error) {

                    }
                });

            }

            @Override
            public void onError(AtomException error) {
                populateInventoryFromAPI();
            }

            @Override
            public void onNetworkError(AtomException error) {
                populateInventoryFromAPI();
            }
        });
    }

    /**
     * This returns the nearest non-virtual country that offers the given protocol, or null when
     * the list is unset, empty or has no match. The coordinates arrive as strings, so non-numeric
     * values throw NumberFormatException. Strict less-than means a tie keeps the earlier list
     * entry.
     */
    final com.lorrovia.core.models.Country getClosestCountry(IP2LocationResponse countryResponse, String protocol) {
        Location lastLocation = new Location(countryResponse.getIso2());
        lastLocation.setLatitude(Double.parseDouble(countryResponse.getLatitude()));
        lastLocation.setLongitude(Double.parseDouble(countryResponse.getLongitude()));

        com.lorrovia.core.models.Country nearestCountry = null;
        float distanceToClosestLocation = Float.MAX_VALUE;
        if (mCountryList != null && !mCountryList.isEmpty()) {
            for (int i = 0; i < mCountryList.size(); i++) {
                com.lorrovia.core.models.Country country = mCountryList.get(i);
                if (country != null && !country.isVirtual()) {
                    Location locationCountry = new Location(country.getIsoCode());
                    locationCountry.setLatitude(country.getLatitude());
                    locationCountry.setLongitude(country.getLongitude());
                    float distanceInMeters = lastLocation.distanceTo(locationCountry);

                    if ((distanceInMeters < distanceToClosestLocation) && Common.hasProtocols(country.getProtocols(), protocol)) {
                        distanceToClosestLocation = distanceInMeters;
                        nearestCountry = country;
                    }
                }
            }
        }
        return nearestCountry;
    }

    final com.lorrovia.core.models.City getClosestCity(IP2LocationResponse countryResponse, com.lorrovia.core.models.Country country, String protocol) {
        Location lastLocation = new Location(countryResponse.getCountry());
        lastLocation.setLatitude(Double.parseDouble(countryResponse.getLatitude()));
        lastLocation.setLongitude(Double.parseDouble(countryResponse.getLongitude()));

        com.lorrovia.core.models.City nearestCity = null;
        float distanceToClosestLocation = Float.MAX_VALUE;

        // A country with no embedded cities falls back to the global city list filtered by
        // CountryCityPredicate. The country argument must be non-null.
        List<com.lorrovia.core.models.City> cityList = country.getCities().isEmpty() ?
                new FirstMatch<>(new ListSource<com.lorrovia.core.models.City>(mCityList), new CountryCityPredicate(country)).toList() :
                country.getCities();

        if (!cityList.isEmpty()) {
            for (int i = 0; i < cityList.size(); i++) {
                com.lorrovia.core.models.City city = cityList.get(i);
                if (city != null) {
                    Location locationCity = new Location(city.getName());
                    locationCity.setLatitude(city.getLatitude());
                    locationCity.setLongitude(city.getLongitude());
                    float distanceInMeters = lastLocation.distanceTo(locationCity);

                    // Cities without the protocol are skipped regardless of distance. The result
                    // is null if none qualify.
                    if ((distanceInMeters < distanceToClosestLocation) && Common.hasProtocols(city.getProtocols(), protocol)) {
                        distanceToClosestLocation = distanceInMeters;
                        nearestCity = city;
                    }
                }
            }
        }
        return nearestCity;
    }

    private String getCurrentVPNType() {
        // An unset type is treated as OpenVPN.
        return vpnType != null ? vpnType : "OPEN_VPN";
    }

    /**
     * Polling consumes the queue. Every non-linux server before the match is discarded for good,
     * and the returned server is removed as well. Once the queue is exhausted, null is returned.
     */
    private Server getLinuxServer() {
        if (mServerQueue != null && !mServerQueue.isEmpty()) {
            while (!mServerQueue.isEmpty()) {
                Server server = mServerQueue.poll();
                if (server != null && !TextUtils.isEmpty(server.getServerType()) && server.getServerType().equalsIgnoreCase("linux")) {
                    return server;
                }
            }
        }
        return null;
    }

    /**
     * This returns null unless the policy defines a default country and the country list is
     * loaded. An inventory country matched by DefaultCountryFilter takes precedence over the raw
     * policy entry.
     */
    final com.lorrovia.core.models.Location getDefaultRecommendedLocation() {

        if (offlineInventoryProvider.getDefaultCountryFromPolicy() != null && mCountryList != null) {
            com.lorrovia.core.models.Country country = new FirstMatch<>(new ListSource<com.lorrovia.core.models.Country>(mCountryList), new DefaultCountryFilter(this)).firstOrNull();
            com.lorrovia.core.models.Location location = new com.lorrovia.core.models.Location();
            if (country != null) {
                location.setCountry(country);
            } else {
                // will use policy data instead of inventory
                location.setCountry(offlineInventoryProvider.getDefaultCountryFromPolicy());
            }
            return location;
        }
        return null;
    }

    private Protocol getLocalSecondaryProtocol() {
        return secondaryProtocol;
    }

    private Protocol getLocalTertiaryProtocol() {
        return tertiaryProtocol;
    }

    private void getPolicyJson(int resellerId) {
        if (atomRepository != null) {
            // The placeholder is replaced textually, so reseller id 7 requests
            // "policyjson_7.json".
            String url = "https://cdn.sdk.example/policy/android/4.2.0/policyjson_{resellerId}.json"
                    .replace("{resellerId}", resellerId + "");
            atomRepository.getPolicyJson(url, new Callback<PolicyJsonResponse>() {
                @Override
                public void onSuccess(PolicyJsonResponse response) {
                    // Only a non-null response replaces the cached policy and is written to
                    // "policy.json". Errors are discarded and the previous policy stays in effect.
                    if (response != null) {
                        policyJson = response;
                        offlineInventoryProvider.savePolicyJsonToLocal("policy.json", policyJson);
                    }
                }

                @Override
                public void onError(AtomException e) {
                    e.getMessage();
                }

                @Override
                public void onNetworkError(AtomException e) {
                    e.getMessage();
                }
            });
        }
    }

    private void getLocalDataFromS3Url() {
        if (atomRepository != null) {
            atomRepository.getLocalData(getLocalDataUrl(), new Callback<Object>() {
                @Override
                public void onSuccess(Object localData) {
                    if (localData != null) {
                        try {
                            final InventoryResponse response = Common.getObjectFromGSON(Common.getJSON(localData, LinkedTreeMap.class), InventoryResponse.class);
                            // A response that fails the reseller check, or any parse exception,
                            // falls back to loading the inventory from the API. A null body does
                            // neither and leaves the inventory as it was.
                            if (isValidResellerId(response)) {
                                AsyncTask.execute(new Task() {
                                    @Override
                                    public Object doInBackground() {
                                        try {
                                            // The non-null "success" result is the only signal
                                            // that tells onSuccess to load the file. A failed
                                            // write returns null, which skips the whole follow-up
                                            // chain: inventory load, ping, port scan and
                                            // analytics.
                                            offlineInventoryProvider.saveContentToLocalAppFile(mContext, Common.getJSON(response), "localdata.json");
                                            return "success";
                                        } catch (Exception e) {
                                            return null;
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        if (o != null) {
                                            offlineInventoryProvider.populateInventoryFromLocal(offlineInventoryProvider.getLocalFileData());
                                            // Data centers are pinged here only when ping
                                            // optimization has not already succeeded. The
                                            // connectivity subscription is tied to that same
                                            // condition.
                                            if (!isPingOptimizationSuccessful) {
                                                pingAllDataCenters();
                                                // subscribe to connectivity changes; the receiver is registered with the first listener
                                                InternetAvailabilityChecker checker = mInternetAvailabilityChecker;
                                                AtomManager manager = sInstance;
                                                if (manager != null) {
                                                    // The checker holds only a weak reference, so a
                                                    // registered listener never keeps the manager alive.
                                                    // A cleared reference stops receiving updates
                                                    // without being unregistered.
                                                    checker.listeners.add(new WeakReference<ConnectionStateListener>(manager));
                                                    // Only the first listener triggers receiver
                                                    // registration. Later listeners instead get the
                                                    // current connectivity state pushed to them at once,
                                                    // since no new broadcast would reach them.
                                                    if (checker.listeners.size() == 1) {
                                                        Context context = checker.contextRef.get();
                                                        // The receiverRegistered guard keeps the same
                                                        // broadcast from being registered twice. A collected
                                                        // context skips registration but still clears the
                                                        // cancelled flag.
                                                        if (context != null && !checker.receiverRegistered) {
                                                            checker.receiver = new ConnectivityReceiver();
                                                            checker.receiver.checkerRef = new WeakReference<>(checker);
                                                            context.registerReceiver(checker.receiver,
                                                                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                                                            checker.receiverRegistered = true;
                                                        }
                                                        checker.cancelled = false;
                                                    } else {
                                                        checker.notifyListeners(checker.internetConnected);
                                                    }
                                                }
                                            }
                                            // The port scan runs only while disconnected. It needs
                                            // both inventories loaded and targets the DNS of the
                                            // first acknowledgement server, so that list must be
                                            // non-empty here.
                                            if (getCurrentVpnStatus(mContext).equalsIgnoreCase("DISCONNECTED")) {
                                                if (mProtocolInventoryList != null && mAcknowledgementServerInventoryList != null) {
                                                    // Only the first protocol named "UDP"
                                                    // (case-insensitive) is scanned. With no such entry,
                                                    // no scan starts.
                                                    InventoryProtocol protocol = new FirstMatch<>(new ListSource<InventoryProtocol>(mProtocolInventoryList),
                                                            (ItemFilter<InventoryProtocol>) item -> item.getProtocol().equalsIgnoreCase("UDP")).firstOrNull();
                                                    if (protocol != null) {
                                                        new PortManager(mContext, mAcknowledgementServerInventoryList.get(0).getDns(), protocol, new PortSearchInterface() {

                                                            @Override
                                                            public void onScanSuccess(int port) {
                                                                // The scanned port is stored before the re-ping so
                                                                // the new ping can use it. A failed scan leaves the
                                                                // previous port in place.
                                                                updScannedPort = port;
                                                                pingAllDataCenters();

                                                            }

                                                            @Override
                                                            public void onScanFail() {
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                            // A new Mixpanel instance is installed only when the
                                            // key differs, ignoring case, from the last one used.
                                            // An unchanged key reuses the existing instance.
                                            if (lastMPKey == null || !lastMPKey.equalsIgnoreCase(getMPKey())) {
                                                lastMPKey = getMPKey();
                                                MPAnalyticsManager.setInstance(MixpanelAPI.getInstance(mContext, lastMPKey));
                                            }
                                            if (mpEventsList != null) {
                                                // Events are saved before the validator is built so
                                                // the build sees the current list.
                                                MPValidator.saveMPEvents(mContext, mpEventsList);
                                                MPValidator.build(mContext);
                                            }
                                        }
                                    }
                                });

                            } else {
                                populateInventoryFromAPI();
                            }
                        } catch (Exception ex) {
                            populateInventoryFromAPI();
                        }

                    }
                }


                // Both error paths fall back to the API and still persist analytics events, since
                // the success chain that normally does this never runs.
                @Override
                public void onError(AtomException e) {
                    populateInventoryFromAPI();
                    if (mpEventsList != null) {
                        MPValidator.saveMPEvents(mContext, mpEventsList);
                        MPValidator.build(mContext);
                    }
                }

                @Override
                public void onNetworkError(AtomException e) {
                    populateInventoryFromAPI();
                    if (mpEventsList != null) {
                        MPValidator.saveMPEvents(mContext, mpEventsList);
                        MPValidator.build(mContext);
                    }
                }
            });
        }
    }

    private void getMPEvents(final CollectionCallback<String> callback) {
        if (atomRepository != null) {
            getRemoteMPAnalyticsEvents(callback);
        }
    }

    /**
     * Staging local data switches to the key from Xyz.getAS(). Any exception while reading the
     * local data falls back to the telemetry key, the same as non-staging data.
     */
    private String getMPKey() {
        try {
            if (offlineInventoryProvider != null && offlineInventoryProvider.getLocalFileData() != null
                    && offlineInventoryProvider.getLocalFileData().getBody() != null && offlineInventoryProvider.getLocalFileData().getBody().isStaging()) {
                return dcMPKey(Xyz.getAS(), Xyz.getDC());
            }
        } catch (Exception ex) {
            return dcMPKey(ApiUrls.getInstance(mContext).getTelemetry_key(), Xyz.getDC());
        }
        return dcMPKey(ApiUrls.getInstance(mContext).getTelemetry_key(), Xyz.getDC());
    }

    private String getLocalDataUrl() {
        // A reseller id of zero or less yields an empty URL. For example, id 42 appends "_42.json"
        // to the localdata base.
        return resellerId > 0 ? "https://cdn.sdk.example/android/4.2.0/localdata".concat("_").concat(String.valueOf(resellerId)).concat(".json") : "";
    }

    private void getRemoteAcknowledgmentServers(final CollectionCallback<InventoryAcknowledgementServer> callback) {
        if (atomRepository != null) {
            atomRepository.getAcknowledgementServers(mApiUrls.getInventory_getAcknowledgementServer(), mApiUrls.getAuthAccessToken(), mSecretKey, "android", new Callback<InventoryBody>() {
                @Override
                public void onSuccess(InventoryBody body) {
                    // A null body invokes none of the callback methods.
                    if (body != null) {
                        mAcknowledgementServerInventoryList = offlineInventoryProvider.getInventoryAcknowledgmentServersFromInventory(body);
                        callback.onSuccess(mAcknowledgementServerInventoryList);
                    }
                }

                @Override
                public void onError(AtomException e) {
                    callback.onError(e);
                }

                @Override
                public void onNetworkError(AtomException e) {
                    callback.onNetworkError(e);
                }
            });
        }
    }

    private void getRemoteChannels(final CollectionCallback<Channel> callback) {
        if (atomRepository != null) {
            atomRepository.getChannels(mApiUrls.getInventory_getChannels(), mApiUrls.getAuthAccessToken(), mSecretKey, "android",
                    new Callback<InventoryBody>() {

                        @Override
                        public void onSuccess(InventoryBody body) {
                            if (body != null) {
                                mChannelInventoryList = offlineInventoryProvider.getInventoryChannelsFromInventory(body);
                                mChannelList = offlineInventoryProvider.getChannelsFromInventory(body);
                                // Callers get a copy, so changes to it do not alter mChannelList.
                                // The same holds for cities below, but not for acknowledgement
                                // servers, which are passed as the shared list.
                                List<Channel> channel = new ArrayList<>(mChannelList);
                                callback.onSuccess(channel);
                            }
                        }

                        @Override
                        public void onError(AtomException e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNetworkError(AtomException e) {
                            callback.onNetworkError(e);
                        }
                    });
        }
    }

    private void getRemoteCities(final CollectionCallback<com.lorrovia.core.models.City> callback) {
        if (atomRepository != null) {
            atomRepository.getCities(mApiUrls.getInventory_getCities(), mApiUrls.getAuthAccessToken(), mSecretKey, "android",
                    new Callback<InventoryBody>() {

                        @Override
                        public void onSuccess(InventoryBody body) {
                            if (body != null) {
                                mCityInventoryList = offlineInventoryProvider.getInventoryCitiesFromInventory(body);
                                mCityList = offlineInventoryProvider.getCitiesFromInventory(body);
                                List<com.lorrovia.core.models.City> cities = new ArrayList<>(mCityList);
                                callback.onSuccess(cities);
                            }
                        }

                        @Override
                        public void onError(AtomException e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNetworkError(AtomException e) {
                            callback.onNetworkError(e);
                        }
                    });
        }
    }

    private void getDataCenters(final CollectionCallback<InventoryDataCenter> callback) {

        // The first successful load is cached and returned on every later call without a refresh.
        // With no cache and no repository, the callback is never invoked.
        if (mInventoryDataCenterList == null) {
            if (atomRepository != null) {
                atomRepository.getDataCenters(mApiUrls.getInventory_getAllDatacenters(), mApiUrls.getAuthAccessToken(), mSecretKey,
                        new Callback<InventoryBody>() {

                            @Override
                            public void onSuccess(InventoryBody body) {
                                if (body != null) {
                                    mInventoryDataCenterList = offlineInventoryProvider.getInventoryDataCentersFromInventory(body);
                                    mDataCenterList = offlineInventoryProvider.getDataCentersFromInventoryDataCenters(mInventoryDataCenterList);
                                    callback.onSuccess(mInventoryDataCenterList);
                                }
                            }

                            @Override
                            public void onError(AtomException e) {
                                callback.onError(e);
                            }

                            @Override
                            public void onNetworkError(AtomException e) {
                                callback.onNetworkError(e);
                            }
                        });
            }
        } else {
            callback.onSuccess(mInventoryDataCenterList);
        }
    }

    /**
     * Null items are skipped, and a duplicate id keeps the last item seen. A null list throws.
     */
    private HashMap<Integer, InventoryDataCenter> getDataCentersHashMap(List<InventoryDataCenter> inventoryDataCenters) {
        HashMap<Integer, InventoryDataCenter> dataCenterHashMap = new HashMap<>();
        for (InventoryDataCenter item : inventoryDataCenters) {
            if (item != null) {
                dataCenterHashMap.put(item.getId(), item);
            }
        }
        return dataCenterHashMap;
    }

    /**
     * A configured port above zero wins. Otherwise TCP falls back to 80 and UDP to 53, with a
     * case-sensitive match, and anything else gives 0.
     */
    private int getDefaultPorNumber(InventoryProtocol item) {
        if (item != null) {
            if (item.getDefaultPortNumber() > 0) {
                return item.getDefaultPortNumber();
            } else if (item.getProtocol().equals("TCP")) {
                return 80;
            } else if (item.getProtocol().equals("UDP")) {
                return 53;
            }
        }
        return 0;
    }

    private String getDeviceType(Context context) {
        return runningOnAndroidTV(context) ? "androidtv" : "android";
    }

    public static AtomManager getInstance() {
        // This is null until the singleton has been assigned.
        return sInstance != null ? sInstance : null;
    }

    private AtomProxyNotification getProxyNotification() {
        String connectedMessage = mContext.getString(R.string.state_connected);
        int icon = R.drawable.ic_stat_icn_connected;
        String notificationTitle = "You are now secured with SecureLink";
        int notification_id = 99999;
        int themeColor = -16776961;
        // Each notification field from the config overrides the default only when set. The id and
        // theme colour must be positive, the icon non-zero, and the strings non-null.
        if (atomConfig.getAtomNotification() != null) {
            notification_id = atomConfig.getAtomNotification().getNotificationId() > 0 ? atomConfig.getAtomNotification().getNotificationId() : 99999;
            notificationTitle = atomConfig.getAtomNotification().getNotificationTitle() != null ? atomConfig.getAtomNotification().getNotificationTitle() : "You are now secured with SecureLink";
            themeColor = atomConfig.getAtomNotification().getThemeColor() > 0 ? atomConfig.getAtomNotification().getThemeColor() : -16776961;
            connectedMessage = atomConfig.getAtomNotification().getNotificationConnectedMessage() != null ?
                    atomConfig.getAtomNotification().getNotificationConnectedMessage() : mContext.getString(R.string.state_connected);

            icon = atomConfig.getAtomNotification().getNotificationIcon() != 0 ?
                    atomConfig.getAtomNotification().getNotificationIcon() : R.drawable.ic_stat_icn_connected;
        }

        return new AtomProxyNotification(
                notification_id,
                mContext.getPackageName(),
                notificationTitle,
                connectedMessage,
                mContext.getString(R.string.state_connecting),
                "\u2193 %s | %s \u2191 %s | %s ",
                mContext.getString(R.string.state_disconnected),
                themeColor,
                icon,
                R.drawable.ic_menu_close_clear_cancel,
                mContext.getString(R.string.cancel_connection),
                DisconnectVPN.class.getName()
        );
    }

    /**
     * Downloads the reseller's remote config and stores it in a local file when it can be deserialized.
     */
    private void getRemoteConfigFromS3() {
        if (getRemoteConfigUrl() != null) {
            if (atomRepository != null) {
                atomRepository.getRemoteConfig(getRemoteConfigUrl(), new Callback() {
                    @Override
                    public void onSuccess(Object config) {
                        if (config != null) {
                            RemoteConfigResponse response = Common.getObjectFromGSON(Common.getJSON(config, LinkedTreeMap.class), RemoteConfigResponse.class);
                            // Nothing is saved unless the re-serialized response passes
                            // isJsonDeSerialized, so a response that fails that check leaves the
                            // existing local file untouched.
                            if (offlineInventoryProvider.isJsonDeSerialized(Common.getJSON(response), "remoteconfig.json")) {
                                // The file write runs as a background task instead of on the
                                // callback thread.
                                AsyncTask.execute(new Task() {
                                    @Override
                                    public Object doInBackground() {
                                        try {
                                            offlineInventoryProvider.saveContentToLocalAppFile(mContext, Common.getJSON(response), "remoteconfig.json");
                                            return "success";
                                        } catch (Exception e) {
                                            // Returning null marks the write as failed. onSuccess
                                            // below then skips repopulating, so the in-memory
                                            // config is only refreshed from a file that was
                                            // actually written.
                                            return null;
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object saved) {
                                        if (saved != null) {
                                            // Reads the config back from the saved file rather
                                            // than using the response object, so memory holds what
                                            // is on disk.
                                            offlineInventoryProvider.populateRemoteConfig(offlineInventoryProvider.getRemoteConfigData());
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(AtomException error) {
                    }

                    @Override
                    public void onNetworkError(AtomException error) {
                    }
                });
            }
        }
    }

    /**
     * Reseller-specific remote config file; empty when no reseller id is known.
     */
    private String getRemoteConfigUrl() {
        // With resellerId 17, the file name ends in "remoteconfig_17.json".
        if (resellerId > 0) {
            return "https://assets.cdn.example/android/4.2.0/remoteconfig".concat("_").concat(String.valueOf(resellerId)).concat(".json");
        }
        return "";
    }

    private void getRemoteCountries(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        if (atomRepository != null) {
            atomRepository.getCountries(mApiUrls.getInventory_getCountries(), mApiUrls.getAuthAccessToken(), mSecretKey, "android", new CountriesCallback(this, callback));
        }
    }

    private Unit convertProxyCountries(CollectionCallback<com.lorrovia.core.models.Country> callback, List<ProxyCountry> proxyCountries) {
        // An empty list leaves mCacheProxyCountries unchanged and fires no callback. The method
        // always returns null.
        if (!proxyCountries.isEmpty()) {
            ArrayList<com.lorrovia.core.models.Country> countries = new ArrayList<>();
            for (ProxyCountry proxyCountry : proxyCountries) {
                com.lorrovia.core.models.Country country = new com.lorrovia.core.models.Country();
                country.setIsoCode(proxyCountry.getIsoCode());
                country.setName(proxyCountry.getName());
                countries.add(country);
            }
            // The cache is replaced before the callback runs, so the callback already sees the new
            // list through mCacheProxyCountries.
            mCacheProxyCountries = countries;
            callback.onSuccess(countries);
        }

        return null;
    }

    void fetchProtocols(CollectionCallback<Protocol> callback) {
        getRemoteProtocols(callback);
    }

    private void fetchAcknowledgementServers(CollectionCallback<InventoryAcknowledgementServer> callback) {
        getRemoteAcknowledgmentServers(callback);
    }

    void fetchRemoteCountries(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        getRemoteCountries(callback);
    }

    void fetchConfigurations(CollectionCallback<InventoryOvpnConfiguration> callback) {
        getRemoteConfigurations(callback);
    }

    private void getRemoteMPAnalyticsEvents(CollectionCallback<String> callback) {
        if (atomRepository != null) {
            atomRepository.getMPAnalyticsEvents(mApiUrls.getInventory_getResellerMixpanelEvent(), mApiUrls.getAuthAccessToken(),
                    mSecretKey, new Callback<MPBody>() {
                        @Override
                        public void onSuccess(MPBody mpBody) {
                            callback.onSuccess(mpBody.getMpEvent());
                        }

                        @Override
                        public void onError(AtomException error) {
                            callback.onError(error);
                        }

                        @Override
                        public void onNetworkError(AtomException error) {
                            // Network failures are reported through onError here, not
                            // onNetworkError as in the other inventory requests.
                            callback.onError(error);
                        }
                    });
        }
    }

    private void getRemoteConfigurations(CollectionCallback<InventoryOvpnConfiguration> callback) {
        if (atomRepository != null) {
            atomRepository.getAllConfigurations(mApiUrls.getInventory_getConfiguration(), mApiUrls.getAuthAccessToken(), mSecretKey, "android", new Callback<InventoryBody>() {
                @Override
                public void onSuccess(InventoryBody inventoryResponse) {
                    // A null body produces no callback.
                    if (inventoryResponse != null) {
                        callback.onSuccess(inventoryResponse.getOvpnConfiguration());
                    }
                }

                @Override
                public void onError(AtomException error) {
                    callback.onError(error);
                }

                @Override
                public void onNetworkError(AtomException error) {
                    callback.onNetworkError(error);
                }
            });
        }
    }

    /**
     * Returns the countries of the given list that pass the smart-dialing filter, or null when the list is null.
     */
    final List<com.lorrovia.core.models.Country> getSmartCountriesListFromCountries(List<com.lorrovia.core.models.Country> copyCountryList) {

        if (copyCountryList != null)
            return new FirstMatch<com.lorrovia.core.models.Country>(new ListSource<com.lorrovia.core.models.Country>(copyCountryList), SmartDialingPredicate.ZERO_INSTANCE).toList();

        return null;
    }

    /**
     * Applies the smart-dialing filters to the given countries; returns an empty list when the list is null.
     */
    private List<com.lorrovia.core.models.Country> getSmartCountriesListFromCountryWithDataCenter(List<com.lorrovia.core.models.Country> resellerCountries) {

        if (resellerCountries != null) {
            // The filters run in order. The gate predicate narrows the list first, and the channel
            // predicate, which holds this manager, sees only what passed.
            List<com.lorrovia.core.models.Country> filteredCountry = new FirstMatch<com.lorrovia.core.models.Country>(new ListSource<com.lorrovia.core.models.Country>(resellerCountries), SmartDialingGatePredicate.ZERO_INSTANCE).toList();
            List<com.lorrovia.core.models.Country> countryList = new FirstMatch<com.lorrovia.core.models.Country>(new ListSource<com.lorrovia.core.models.Country>(filteredCountry), new ManagerChannelPredicate(this)).toList();
            return countryList;
        } else
            return new ArrayList<>();
    }

    void fetchCountriesForSmartDialing(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        getCountries(callback);
    }

    private void getRemoteProtocols(CollectionCallback<Protocol> callback) {
        if (atomRepository != null) {
            atomRepository.getProtocols(mApiUrls.getInventory_getProtocols(), mApiUrls.getAuthAccessToken(), mSecretKey, "android", new Callback<InventoryResponse>() {
                @Override
                public void onSuccess(InventoryResponse inventoryResponse) {

                    if (inventoryResponse != null) {

                        // resellerId only changes when the inventory reports a non-null, positive
                        // id; otherwise the previous value stays. The remote config URL and the
                        // smart-connect request both read it.
                        if (isValidResellerId(inventoryResponse)) {
                            resellerId = inventoryResponse.getBody().getResellerId();
                        }

                        List<Protocol> protocols = new ArrayList<>();

                        // An empty protocol list produces no callback. Success is only reported
                        // with at least one protocol. The inventory's protocols are kept for
                        // multi-port dialing.
                        if (!inventoryResponse.getBody().getProtocols().isEmpty()) {
                            for (InventoryProtocol inventoryProtocol : offlineInventoryProvider.getLocalProtocolList(inventoryResponse)) {
                                Protocol protocol = new Protocol();
                                protocol.setName(inventoryProtocol.getDisplayName());
                                protocol.setProtocol(inventoryProtocol.getProtocol());
                                protocol.setMultiport(inventoryProtocol.isMultiPort() == 1);
                                protocols.add(protocol);
                            }

                            callback.onSuccess(protocols);
                        }


                    }
                }

                @Override
                public void onError(AtomException error) {
                    callback.onError(error);
                }

                @Override
                public void onNetworkError(AtomException error) {
                    callback.onNetworkError(error);
                }
            });
        }
    }

    void fetchSmartConnect(CollectionCallback<InventorySmartConnect> callback) {
        getRemoteSmartConnect(callback);
    }

    private void getRemoteSmartConnect(CollectionCallback<InventorySmartConnect> callback) {
        if (atomRepository != null) {

            HashMap<String, String> params = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("sDeviceType", "android"));
            // resellerId stays 0 until getRemoteProtocols has stored a positive id, and "0" is
            // then sent as iResellerId.
            params.put("iResellerId", String.valueOf(resellerId));
            atomRepository.getSmartConnect(mApiUrls.getInventory_getSmartConnect(), mApiUrls.getAuthAccessToken(), params, mSecretKey, new Callback<InventoryBody>() {
                @Override
                public void onSuccess(InventoryBody body) {
                    if (body != null) {
                        // The cached list is what getSmartConnect serves later. Each caller gets a
                        // copy, so callers cannot change the cache through the list they receive.
                        mSmartConnectInventoryList = offlineInventoryProvider.getInventorySmartConnectFromInventory(body);
                        List<InventorySmartConnect> inventorySmartConnectList = new ArrayList<>(mSmartConnectInventoryList);
                        callback.onSuccess(inventorySmartConnectList);
                    }
                }

                @Override
                public void onError(AtomException error) {
                    callback.onError(error);
                }

                @Override
                public void onNetworkError(AtomException error) {
                    callback.onNetworkError(error);
                }
            });
        }
    }

    private void getSmartConnect(CollectionCallback<InventorySmartConnect> callback) {

        // The cache is null until a remote fetch succeeds. Only then are later calls answered
        // locally.
        if (mSmartConnectInventoryList == null) {
            if (atomRepository != null) {
                getRemoteSmartConnect(callback);

            } else {
                // Retry once the repository has been injected.
                try {
                    // A plain Handler() binds to the calling thread's Looper. On a thread without
                    // one, the constructor throws, the exception is swallowed here, and the
                    // callback is never invoked.
                    new Handler().postDelayed(new DeferredTask(AtomManager.this, callback), 2000);
                } catch (Exception ignore) {
                }
            }


        } else {

            List<InventorySmartConnect> inventorySmartConnectList = new ArrayList<>(mSmartConnectInventoryList);
            callback.onSuccess(inventorySmartConnectList);
        }
    }

    private void getSourceCountry() {
        // The lookup only runs while the status is DISCONNECTED. In any other state, and on error,
        // sourceCountry keeps its previous value.
        if (getCurrentVpnStatus(mContext).equalsIgnoreCase("DISCONNECTED")) {
            if (atomRepository != null) {
                atomRepository.getLocationFromIP(mApiUrls.getIpmanagement_ip2location(), mApiUrls.getAuthAccessToken(), mSecretKey, new Callback<IP2LocationResponse>() {
                    @Override
                    public void onSuccess(IP2LocationResponse ip2LocationResponse) {
                        if (ip2LocationResponse != null) {
                            sourceCountry = ip2LocationResponse;
                        }
                    }

                    @Override
                    public void onError(AtomException error) {
                        error.getMessage();
                    }


                    @Override
                    public void onNetworkError(AtomException error) {
                        error.getMessage();
                    }
                });
            }
        }
    }

    void fetchCityList(CollectionCallback<com.lorrovia.core.models.City> callback) {
        getRemoteCities(callback);
    }

    void fetchChannels(CollectionCallback<Channel> callback) {
        getRemoteChannels(callback);
    }

    boolean matchesSourceCityForBaseSpeed(City city) {
        // sourceCountry must be set before this is called; it is dereferenced without a check.
        return city.getName() != null && city.getName().equals(sourceCountry.getCity());
    }

    boolean matchesSourceCountryForBaseSpeed(Country country) {
        // Same precondition: sourceCountry must already hold a lookup result.
        return country.getIsoCode() != null && country.getIsoCode().equals(sourceCountry.getIso2());
    }

    static boolean matchesCountryIsoCity(com.lorrovia.core.models.Country country, com.lorrovia.core.models.City city) {
        // ISO codes are compared without regard to case. city.getCountry() must not be null.
        return city.getCountry().equalsIgnoreCase(country.getIsoCode());
    }

    static boolean matchesCountryName(com.lorrovia.core.models.Country country, com.lorrovia.core.models.City city) {
        // Unlike the ISO match, this name comparison is case-sensitive and tolerates a null city
        // country.
        return city.getCountry() != null && city.getCountry().equals(country.getCountry());
    }

    static boolean matchesCityName(Map.Entry entry, com.lorrovia.core.models.City city) {
        return city.getName() != null && city.getName().equals(entry.getKey());
    }

    static boolean matchesCountryEntry(Map.Entry entry, com.lorrovia.core.models.Country country) {
        // country.getCountry() must be non-null.
        return country.getCountry().equals(entry.getKey());
    }

    boolean isDefaultCountry(com.lorrovia.core.models.Country country) {
        // The comparison ignores case and needs a default country from offlineInventoryProvider.
        return country.getCountry().equalsIgnoreCase(offlineInventoryProvider.getDefaultCountry().getCountry());
    }

    static boolean isPhysicalCountry(com.lorrovia.core.models.Country country) {
        return !country.isVirtual();
    }

    /**
     * Keeps only the protocols supported on Android and tells whether any are left.
     */
    boolean hasSupportedProtocols(com.lorrovia.core.models.Country country) {
        if (country.getProtocols() != null) {
            List<Protocol> protocols = country.getProtocols();
            // This mutates the country: its protocol list is replaced by the filtered one. Calling
            // it is not a pure check.
            country.setProtocols(new FirstMatch<Protocol>(new ListSource<Protocol>(protocols), new DataCenterPredicate(this)).toList());
        }
        // A null protocol list and a list emptied by the filter both count as unsupported.
        return country.getProtocols() != null && !country.getProtocols().isEmpty();
    }

    boolean isSupportedProtocol(Protocol protocol) {
        return protocol != null && isAndroidSupportedProtocol(protocol.getProtocol());
    }

    boolean matchesSourceCityForObfuscation(City city) {
        return city.getName() != null && city.getName().equals(sourceCountry.getCity());
    }

    boolean matchesSourceCountryForObfuscation(Country country) {
        return country.getIsoCode() != null && country.getIsoCode().equals(sourceCountry.getIso2());
    }

    /**
     * The match is exact and case-sensitive: only "WireGuard" and "IKEV" map elsewhere. Any other
     * value, including null, gives OPEN_VPN.
     */
    private static String getVPNType(String protocol) {
        if (protocol != null) {
            switch (protocol) {
                case "WireGuard":
                    return "WIRE_GUARD";
                case "IKEV":
                    return "STRONG_SWAN";
            }
        }
        return "OPEN_VPN";
    }

    private ProfileManager getVpnProfileManger(Context context) {
        return ProfileManager.getInstance(context);
    }

    /**
     * Validates the secret key, loads the native library and creates the manager.
     *
     * @param application The application instance of the client.
     * @param secretKey   The secret key used by the SDK.
     * @return AtomManager.
     * @throws AtomException when the secret key is empty.
     */
    @Deprecated
    synchronized public static AtomManager initialize(Application application, String secretKey) throws AtomException {

        // The key is validated before the native library is loaded, so an empty key fails with
        // code 5001 and loads nothing.
        Preconditions.Conditions.checkNotEmpty(secretKey, "secretKey", 5001);
        loadNativeLib();
        return new AtomManager(application, new AtomConfiguration.Builder(secretKey).build(), null);
    }

    private void initializeMP(Application application) {
        try {
            // lastMPKey keeps the key used for this setup. Any failure is printed and swallowed so
            // analytics cannot stop initialization.
            lastMPKey = getMPKey();
            MPAnalyticsManager.getInstance(application.getApplicationContext(), lastMPKey);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initAtomController(Application application, String secretKey) {

        // Listeners are attached to the shared status object before injectAtom(this) runs.
        atomController = new AtomController(application);
        initAtomControllerListener(application.getBaseContext());
        AtomController.getComponent(application).injectAtom(this);

        // An access token is only requested when a previously successful URL has been saved.
        if (!TextUtils.isEmpty(Common.getSaveData(application, "last_success_url"))) {
            getAccessToken(secretKey);
        }
    }

    private void initAtomControllerListener(Context context) {
        AtomController.mStatus.setConnectionDisconnectedListener(new CountryProtocolFilter(this));
        // The static listener lists are handed over, so all instances report to the same
        // listeners.
        AtomController.mStatus.setVPNStateListeners(mVpnStateListeners);
        AtomController.mStatus.setConnectedLocationListeners(mConnectedLocationListener);
        AtomController.mStatus.setUnableToConnectListener(new DelegatingCallbacks(this, context));
        AtomController.mStatus.setAnalyticsEventListener(eventListener);
    }

    void redialOnUnableToConnect(Context context, AtomException atomException, ConnectionDetails details) {
        tryRedialing(context, atomException, details);
    }

    private boolean isOVPNProtocol(Server server) {
        // The protocol match is exact and case-sensitive. server.getProtocol() must be non-null
        // once server is.
        return server != null && (server.getProtocol().equals("UDP") || server.getProtocol().equals("TCP"));
    }

    private boolean isProfileSet(Context context) {
        return getVpnProfileManger(context).getProfileByName(AtomManager.PROFILE_NAME) != null;
    }

    /**
     * Tries up to three times to write the VPN profile.
     */
    private void isProfileWriteSuccess(Context context) {
        int retryCount = 0;

        // At most three attempts are made. After the third failure the loop ends with no error
        // reported to the caller.
        while (retryCount < 3) {
            try {
                configureProfile(context);
                break;
            } catch (Exception e) {
                retryCount = retryCount + 1;
            }
        }
    }

    private boolean isVPNAlreadyConnected(Context context) {
        return getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTED");
    }

    private boolean isValidResellerId(InventoryResponse inventoryResponse) {
        // The reseller id is a boxed value, so it is checked for null before unboxing. Zero and
        // negative ids are rejected.
        return inventoryResponse != null && inventoryResponse.getBody() != null && inventoryResponse.getBody().getResellerId() != null && inventoryResponse.getBody().getResellerId() > 0;
    }

    boolean isMultiPortProtocol(VPNProperties vpnProperties, InventoryProtocol inventoryProtocol) {
        // Only the value 1 marks a multi-port protocol. A match against the primary, secondary or
        // tertiary protocol also sets the multi-port flag to "1" as a side effect. Nothing here
        // resets it.
        if (inventoryProtocol.isMultiPort() != 1) return false;
        boolean matchesPrimary = vpnProperties.getProtocol() != null &&
                inventoryProtocol.getProtocol().equals(vpnProperties.getProtocol().getProtocol());
        boolean matchesSecondary = vpnProperties.getSecondaryProtocol() != null &&
                inventoryProtocol.getProtocol().equals(vpnProperties.getSecondaryProtocol().getProtocol());
        boolean matchesTertiary = vpnProperties.getTertiaryProtocol() != null &&
                inventoryProtocol.getProtocol().equals(vpnProperties.getTertiaryProtocol().getProtocol());

        if (matchesPrimary || matchesSecondary || matchesTertiary) {
            setIsMultiPortEnabledFromProtocol("1");
            return true;
        }
        return false;
    }

    static boolean matchesProtocolConfiguration(Protocol protocol, InventoryProtocolConfiguration config) {
        return config.getProtocol().equals(protocol.getProtocol());
    }

    static boolean matchesInventoryCountry(VPNProperties vpnProperties, InventoryCountry inventoryCountry) {
        return inventoryCountry.getCountry().equalsIgnoreCase(vpnProperties.getCountry().getCountry());
    }

    static boolean matchesCityId(VPNProperties vpnProperties, InventoryCity inventoryCity) {
        return inventoryCity.getId() == vpnProperties.getCity().getId();
    }

    static boolean matchesDedicatedDnsProtocol(MultipleDedicatedDNS dns, Protocol protocol) {
        // Protocol names are compared without regard to case.
        return protocol.getName().equalsIgnoreCase(dns.getProtocol());
    }

    private void applyServerIpAndProfile(Context context, Server server, String dedicatedIp) {
        // An empty dedicated IP leaves the stored server IP as it was. A non-empty one overrides
        // it before the profile is set.
        if (!TextUtils.isEmpty(dedicatedIp)) {
            ConnectionDetails.getConnectionDetails().setServerIP(dedicatedIp);
        }
        setServerOnVpnProfile(context, server);
    }

    private void handleDialErrorWithStatus(Context context, AtomException atomException, ConnectionDetails details) {
        Common.printTestLog("current VPN Status when on DialError: " + getCurrentVpnStatus(context));
        onDialError(atomException, details);
    }

    void handleDialErrorWithStatusRetry(Context context, AtomException atomException, ConnectionDetails details) {
        Common.printTestLog("current VPN Status when on DialError: " + getCurrentVpnStatus(context));
        onDialError(atomException, details);
    }

    private void processLocalInventory(Application application) {
        offlineInventoryProvider.processLocalFile(application, "localdata.json");
    }

    void handleAnalyticsEvent(String event, AtomException atomException, ConnectionDetails details) {
        // The listener is notified at once. The connected follow-up action runs 3000 ms later on
        // mHandler.
        if (event.equalsIgnoreCase("AnalyticsConnectedEvent")) {
            DelayedConnectedAction connectedAction = new DelayedConnectedAction(this);
            mHandler.postDelayed(connectedAction, 3000L);
        }
        onAnalyticsEventListened(event, atomException, details, timeTaken, vpnProperties);
    }

    static void handleInternetCheckResult(int internetCheckingAttempt, VPNStateListener vpnStateListener, boolean isAvailable) {
        if (!isAvailable) {
            // The unable-to-browse flag and the attempt counter are updated even when no event is
            // sent. For example, attempt 0 is stored as 1.
            ConnectionDetails.getConnectionDetails().setLastConnectionWasUTB(true);
            ConnectionDetails.getConnectionDetails().setInternetCheckingAttempt(internetCheckingAttempt + 1);
            AtomException unableToBrowseException = new AtomException(5097, Errors.getErrorMessage(5097));
            // The event and the listener callback fire only while an instance exists and the VPN
            // is still CONNECTED.
            if (sInstance != null && sInstance.getCurrentVpnStatus(AtomManager.getAppInstance()).equalsIgnoreCase("CONNECTED")) {
                eventListener.onAnalyticsEvent("AnalyticsUnableToBrowseEvent", unableToBrowseException, ConnectionDetails.getConnectionDetails());
                vpnStateListener.onUnableToAccessInternet(unableToBrowseException, ConnectionDetails.getConnectionDetails());
            }
        } else {
            ConnectionDetails.getConnectionDetails().setLastConnectionWasUTB(false);
        }
    }

    static void checkInternetAfterConnect(int internetCheckingAttempt, VPNStateListener vpnStateListener) {
        Common.internetConnectivityAvailable(getAppInstance().getApplicationContext(), 4000, getInstance().mApiUrls,
                getInstance().getVPNProperties(), new InternetCheckResultCallback(internetCheckingAttempt, vpnStateListener));
    }

    static void notifyListenerDisconnected(VPNStateListener vpnStateListener, boolean isForced) {
        // Both overloads are called, the details form first.
        vpnStateListener.onDisconnected(ConnectionDetails.getConnectionDetails());
        vpnStateListener.onDisconnected(isForced);
    }

    private static void setServerIpIfPresent(String dedicatedIp) {
        if (!TextUtils.isEmpty(dedicatedIp)) {
            ConnectionDetails.getConnectionDetails().setServerIP(dedicatedIp);
        }
    }

    void pingDedicatedServer(Callback<DedicatedIPServerPing> callback, DedicatedIPServerPing serverInfo, boolean isAvailable) {
        // Without connectivity no ping is attempted and error 5041 is reported as a network error.
        if (!isAvailable) {
            callback.onNetworkError(new AtomException(5041, Errors.getErrorMessage(5041)));
        } else {
            mPingManager.doPingDedicatedServer(serverInfo, new PingContract.DedicatedServerPing() {
                @Override
                public void onPingError(String message) {
                    // The ping message becomes the cause of a 5127 error.
                    callback.onError(new AtomException(5127, Errors.getErrorMessage(5127), new Exception(message)));
                }

                @Override
                public void onSuccess(DedicatedIPServerPing ping) {
                    callback.onSuccess(ping);
                }
            });
        }
    }

    /**
     * The time since internetCheckTime is recorded before branching. With no connection, error
     * 5041 wraps a ConnectException.
     */
    void reconnectAfterInternetCheck(boolean hasConnection) {
        if (!mIsCancel) {
            timeTaken.setTimeTakenToCheckInternet(TimeUtils.getElapsedSeconds(internetCheckTime));
            if (hasConnection) {
                if (!mIsCancel) {
                    connectVPN(mContext, vpnProperties);
                }
            } else {
                timeTaken.setTimeTakenToCheckInternet(TimeUtils.getElapsedSeconds(internetCheckTime));
                onDialError(new AtomValidationException(5041, Errors.getErrorMessage(5041), new ConnectException(Errors.getErrorMessage(5041))), ConnectionDetails.getConnectionDetails());
            }
        }
    }

    private void redialAfterReconnectFailure() {
        // Nothing is redialed after a cancel. IKS is re-enabled before tryRedialing runs with
        // error 5097.
        if (!mIsCancel) {
            enableIks();
            tryRedialing(mContext, new AtomException(5097, Errors.getErrorMessage(5097)), ConnectionDetails.getConnectionDetails());
        }
    }

    /**
     * An empty PSK is reported as dial error 5014 before the cancel check, so the error reaches
     * listeners even after a cancel.
     */
    void reconnectWithPsk(Context context) {
        if (TextUtils.isEmpty(vpnProperties.getPSK())) {
            onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
            return;
        }

        if (!mIsCancel) {
            enableIks();
            connectVPN(context, vpnProperties);
        }
    }

    /**
     * Same as reconnectAfterInternetCheck, but it dials the properties passed in instead of the
     * stored vpnProperties.
     */
    private void connectAfterInternetCheck(VPNProperties vpnProperties, boolean hasConnection) {
        if (!mIsCancel) {
            timeTaken.setTimeTakenToCheckInternet(TimeUtils.getElapsedSeconds(internetCheckTime));
            if (hasConnection) {
                connectVPN(mContext, vpnProperties);
            } else {
                timeTaken.setTimeTakenToCheckInternet(TimeUtils.getElapsedSeconds(internetCheckTime));
                onDialError(new AtomValidationException(5041, Errors.getErrorMessage(5041), new ConnectException(Errors.getErrorMessage(5041))), ConnectionDetails.getConnectionDetails());
            }
        }
    }

    private void redialWithServerIp(Context context, Server server, String serverIp) {
        // An empty IP leaves the previously stored server IP in ConnectionDetails.
        if (!TextUtils.isEmpty(serverIp)) {
            ConnectionDetails.getConnectionDetails().setServerIP(serverIp);
        }
        setServerOnVpnProfile(context, server);
    }

    /**
     * Case-sensitive match. matchesServerProtocolIgnoreCase is the case-insensitive version.
     */
    static boolean matchesServerProtocol(Server s, Protocol mProtocol) {
        return mProtocol.getProtocol().equals(s.getProtocol());
    }

    static boolean matchesCountry(VPNProperties vpnProperties, com.lorrovia.core.models.Country country) {
        return country.getCountry().equalsIgnoreCase(vpnProperties.getCountry().getCountry());
    }

    static boolean matchesCity(VPNProperties vpnProperties, com.lorrovia.core.models.City city) {
        return city.getId() == vpnProperties.getCity().getId();
    }

    static boolean matchesCityCountry(VPNProperties vpnProperties, com.lorrovia.core.models.Country country) {
        // Returns false, and does not throw, when either country is null. The other matchers
        // dereference their arguments directly.
        return country != null && vpnProperties.getCity().getCountry() != null && country.getCountry().equals(vpnProperties.getCity().getCountry());
    }

    static boolean matchesChannel(VPNProperties vpnProperties, Channel ch) {
        return ch.getId() == vpnProperties.getChannel().getId();
    }

    static boolean matchesServerProtocolIgnoreCase(Server s, Protocol mProtocol) {
        return mProtocol.getProtocol().equalsIgnoreCase(s.getProtocol());
    }

    private static boolean isIkevProtocol(Protocol p) {
        return p.getProtocol().equalsIgnoreCase("IKEV");
    }

    static boolean matchesInventoryProtocol(Server s, InventoryProtocol mProtocol) {
        return mProtocol.getProtocol().equals(s.getProtocol());
    }

    private void launchVPN(de.blinkt.openvpn.VpnProfile vpnProfile, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, LaunchVPN.class);
            intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUIDString());
            // NEW_TASK is required because context may not be an Activity. Any exception while
            // launching is swallowed, so a failed launch produces no callback.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Do not show the log window while connecting
            intent.putExtra("de.blinkt.openvpn.showNoLogWindow", true);
            context.startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    private static void loadNativeLib() {
        try {
            System.loadLibrary("Xyz");
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks through a long message in chunks of 4000 characters; the chunks are not logged.
     *
     * @param tag tag for the message
     * @param s   message to split
     */
    public static void longInfo(String tag, String s) {
        // Recurses once per 4000-character chunk, so a 10000-character message recurses twice, on
        // 6000 and then 2000 characters. A null message throws.
        if (s.length() > 4000) {
            s.substring(0, 4000);
            longInfo(tag, s.substring(4000));
        }
    }

    /**
     * Rewrites each queued server's configuration in place. String.replace substitutes every
     * occurrence literally, so "remote $ServerToDial {PortToDial}" with host h and port 443
     * becomes "remote h 443". setOvpnObf is applied even when the configuration is null. A
     * NullPointerException stops the remaining servers from being processed.
     */
    private void mapAndReadyServerQueue(int connectionProtocol) {
        try {
            if (mServerQueue != null && !mServerQueue.isEmpty()) {
                for (Server m : mServerQueue) {
                    m.setOvpnObf(connectionProtocol);
                    String configuration = m.getConfiguration();
                    if (configuration != null) {
                        configuration = configuration.replace("$ServerToDial", m.getHost());
                        configuration = configuration.replace("{PortToDial}", m.getPortNumber());
                        configuration = configuration.replace("$ProtocolToDial", m.getProtocol());
                        m.setConfiguration(configuration);
                    }
                }
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Sends the given analytics event.
     *
     * @param type               Type of event fired
     * @param atomException      Exception for respective event
     * @param connectionDetails  Current connection details
     * @param timeTaken          time taken in each important step
     * @param current_vpnProfile current profile that is being dialed
     */
    private static void onAnalyticsEventListened(@EventListener.AtomAnalyticsEvent String type,
                                                 AtomException atomException,
                                                 ConnectionDetails connectionDetails,
                                                 TimeTaken timeTaken,
                                                 VPNProperties current_vpnProfile) {

        // type must not be null. A type with no case here, such as AnalyticsApiErrorEvent, does
        // nothing, not even save the connection details.
        Objects.requireNonNull(type);
        switch (type) {
            case "AnalyticsConnectedEvent":
                try {
                    // This return leaves the method, so the details are not saved when no instance
                    // exists.
                    if (sInstance == null) {
                        return;
                    }
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
                    // end_time is written only when a session id has been stored.
                    if (!TextUtils.isEmpty(Common.getSaveData(sInstance.mContext, "session_id"))
                            && !isConnectedEventSent) {
                        Common.saveData(sInstance.mContext, "end_time",
                                Common.getCurrentTime(Calendar.getInstance()));
                        isConnectedEventSent = true;
                    }

                    String start_time = Common.getSaveData(sInstance.mContext, "start_time");
                    String end_time = Common.getSaveData(sInstance.mContext, "end_time");

                    // Without a stored connected time, both durations are reported as 0.
                    if (sInstance.getConnectedTime(sInstance.mContext) != null) {

                        sInstance.connectedTime = formatter.format(sInstance.getConnectedTime(sInstance.mContext));

                        // Server time is measured from StatusListener.mConnectToServerStartTime to
                        // the connected time. Total time is measured from start_time to end_time.
                        ConnectionDetails.getConnectionDetails().setTimeTakenToConnectServer(
                                Common.getTimesDifferenceInDouble(StatusListener.mConnectToServerStartTime, sInstance.connectedTime));

                        ConnectionDetails.getConnectionDetails().setTotalTimeTakenToConnect(
                                Common.getTimesDifferenceInDouble(start_time, end_time));

                    } else {
                        ConnectionDetails.getConnectionDetails().setTimeTakenToConnectServer(0);
                        ConnectionDetails.getConnectionDetails().setTotalTimeTakenToConnect(0);
                    }

                    MPAnalyticsManager.trackVpnConnectedEvent(connectionDetails, timeTaken, current_vpnProfile);

                    isConnectEventSent = false;
                    isConnectedEventSent = false;

                } catch (JSONException ignored) {
                }
                ConnectionDetails.saveConnectionDetails();
                break;
            case "AnalyticsUnableToConnectEvent":
                if (atomException != null) {
                    // Validation errors and codes 5039 and 5034 are not tracked, but the details
                    // are still saved. A null exception skips saving.
                    if (!(atomException instanceof AtomValidationException) &&
                            atomException.code != 5039 && atomException.code != 5034) {
                        try {
                            if (isConnectEventSent) {
                                MPAnalyticsManager.trackVpnUnableToConnectEvent(atomException, connectionDetails, timeTaken,
                                        current_vpnProfile);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    ConnectionDetails.saveConnectionDetails();
                }
                break;
            case "AnalyticsUnableToBrowseEvent":
                if (atomException != null) {
                    if (!(atomException instanceof AtomValidationException) &&
                            atomException.code != 5039 && atomException.code != 5034) {
                        try {
                            MPAnalyticsManager.trackVpnUnableToBrowseEvent(atomException, connectionDetails, timeTaken,
                                    current_vpnProfile);
                        } catch (JSONException ignored) {
                        }
                    }
                    ConnectionDetails.saveConnectionDetails();
                }
                break;
            case "AnalyticsCancelledEvent":
                try {
                    // A cancel is reported only for a session that sent a connect event. Elapsed
                    // time runs from start_time to now.
                    if (isConnectEventSent) {
                        String start_time = Common.getSaveData(sInstance.mContext, "start_time");
                        String elapsedTime = Common.getCurrentTime(Calendar.getInstance());
                        double time_elapsed = Common.getTimesDifferenceInDouble(start_time, elapsedTime);
                        ConnectionDetails.getConnectionDetails().setTimeElapsedSinceConnect(time_elapsed);
                        MPAnalyticsManager.trackVPNConnectionCancelledEvent(connectionDetails, atomState, timeTaken, current_vpnProfile);
                        isConnectEventSent = false;
                        isConnectedEventSent = false;
                    }
                } catch (JSONException ignored) {
                }
                ConnectionDetails.saveConnectionDetails();
                break;
            case "AnalyticsCancelFailedEvent":
                try {
                    MPAnalyticsManager.trackVpnCancelFailedEvent(connectionDetails, atomState, timeTaken, current_vpnProfile);
                } catch (JSONException ignored) {

                }
                break;
            case "AnalyticsDisconnectedEvent":
                try {
                    if (sInstance != null) {
                        // Both the session length and the duration run from connectedTime to now.
                        ConnectionDetails.getConnectionDetails().setTotalSessionLength(Common.getTimesDifferenceInInteger(sInstance.connectedTime, Common.getCurrentTime(Calendar.getInstance())));
                        ConnectionDetails.getConnectionDetails().setSessionDuration(Common.getTimesDifferenceInInteger(sInstance.connectedTime, Common.getCurrentTime(Calendar.getInstance())));

                        // The stored disconnect_event_sent flag suppresses a second disconnected
                        // event.
                        if (!Common.getSavedBoolean(sInstance.mContext, "disconnect_event_sent")) {
                            MPAnalyticsManager.trackVpnDisconnectedEvent(connectionDetails, timeTaken, current_vpnProfile);
                        }
                    }
                    ConnectionDetails.saveConnectionDetails();
                } catch (JSONException ignored) {
                }
                break;
            // Resets both durations and arms isConnectEventSent, so later unable-to-connect and
            // cancelled events are tracked.
            case "AnalyticsConnectEvent":
                try {
                    ConnectionDetails.getConnectionDetails().setTimeTakenToConnectServer(0);
                    ConnectionDetails.getConnectionDetails().setTotalTimeTakenToConnect(0);
                    isConnectEventSent = true;
                    isConnectedEventSent = false;
                    MPAnalyticsManager.trackVpnConnectEvent(connectionDetails, timeTaken, current_vpnProfile);
                } catch (JSONException ignored) {
                }
                ConnectionDetails.saveConnectionDetails();
                break;
            case "AnalyticsVPNAttemptFailed":
                if (atomException != null) {
                    // Unlike the unable-to-connect cases, only 5039 is excluded here, so 5034 is
                    // still tracked.
                    if (!(atomException instanceof AtomValidationException) && atomException.code != 5039) {
                        try {
                            MPAnalyticsManager.trackVpnAttemptFailedEvent(atomException, connectionDetails, timeTaken,
                                    current_vpnProfile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ConnectionDetails.saveConnectionDetails();
                }
                break;
            case "AnalyticsRecommendedLocationEvent":
                try {
                    MPAnalyticsManager.trackRecommendedLocationEvent(connectionDetails);
                } catch (JSONException ignored) {
                }
                break;
            case "AnalyticsVPNConnectedSpeed":
                try {
                    MPAnalyticsManager.trackVpnConnectedSpeedEvent(connectionDetails, timeTaken, current_vpnProfile);

                } catch (JSONException ignored) {
                }
                break;

        }

    }

    /**
     * Everything in this loop body runs once per registered VPNStateListener: the state update,
     * the connected analytics event and both delayed notifiers; with the first listener only, one
     * location lookup per location listener. With two listeners, AnalyticsConnectedEvent fires
     * twice. With none, only the iperf test below runs.
     */
    private static void onConnected() {
        for (VPNStateListener vpnStateListener : AtomManager.mVpnStateListeners) {
            try {
                // vpnState is switched to CONNECTED only when it already holds a value.
                if (AtomManager.sInstance != null && AtomManager.sInstance.vpnState != null) {
                    AtomManager.sInstance.vpnState = "CONNECTED";
                    if (AtomManager.getInstance() != null) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                // The IKS disable applies only from API 22 (LOLLIPOP_MR1) up.
                                // Resetting autoRedialCount lets the next drop start its redial
                                // attempts from zero.
                                AtomManager.getInstance().disableIks();
                            }
                            AtomManager.getInstance().getVPNProperties().autoRedialCount = 0;
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (AtomManager.sInstance != null) {
                    // The connected event is sent only after onConnecting ran, because
                    // onDisconnected clears isConnectingCalled.
                    if (AtomManager.sInstance.isConnectingCalled) {
                        AtomManager.eventListener.onAnalyticsEvent("AnalyticsConnectedEvent", null, ConnectionDetails.getConnectionDetails());
                    }
                }
            } catch (Exception ignored) {
            }
            ConnectionDetails.getConnectionDetails().setLastStateConnected(true);
            vpnStateListener.onConnected(ConnectionDetails.getConnectionDetails());
            vpnStateListener.onConnected();
            if (ConnectionDetails.getConnectionDetails().getProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setLastDialedProtocolSlug(ConnectionDetails.getConnectionDetails().getProtocol().getProtocol());
            }

            if (AtomManager.getInstance() != null) {

                // Schedules the DelayedConnectedNotifier for this listener twice, at 5 s and 15 s,
                // passing index 0 and 1.
                int[] delays = new int[]{5000, 15000};

                for (int i = 0; i < delays.length; i++) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedConnectedNotifier(i, vpnStateListener), delays[i]);
                }

                if (vpnStateListener != AtomManager.mVpnStateListeners.get(0)) continue;
                for (ConnectedLocationListener connectedLocationListener : AtomManager.mConnectedLocationListener) {

                    final Handler handler = new Handler(Looper.getMainLooper());
                    // The location lookup starts 3 s after connecting. Every callback reports only
                    // while the status is still CONNECTED, so a drop during the lookup produces no
                    // callback at all.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                final AtomManager atomManager = AtomManager.getInstance();

                                if (atomManager == null) {
                                    return;
                                }

                                atomManager.getConnectedLocation(new Callback<com.lorrovia.core.models.Location>() {
                                    @Override
                                    public void onError(AtomException exception) {
                                        if (AtomManager.getInstance() != null && AtomManager.getInstance().getCurrentVpnStatus(AtomManager.getAppInstance()).equalsIgnoreCase("CONNECTED"))
                                            connectedLocationListener.onConnectedLocation(null, new AtomException(5110, Errors.getErrorMessage(5110)));
                                    }

                                    @Override
                                    public void onNetworkError(AtomException exception) {
                                        if (AtomManager.getInstance() != null && AtomManager.getInstance().getCurrentVpnStatus(AtomManager.getAppInstance()).equalsIgnoreCase("CONNECTED"))
                                            connectedLocationListener.onConnectedLocation(null, new AtomException(5110, Errors.getErrorMessage(5110)));
                                    }

                                    @Override
                                    public void onSuccess(com.lorrovia.core.models.Location data) {
                                        if (atomManager != null && atomManager.getCurrentVpnStatus(AtomManager.sInstance.getContext()).equalsIgnoreCase("CONNECTED")) {
                                            if (data != null) {
                                                IP2LocationResponse ip2LocationResponse = new IP2LocationResponse();
                                                ip2LocationResponse.setIp(data.getIp());
                                                if (data.getCity() != null) {
                                                    ip2LocationResponse.setCity(data.getCity().getName());
                                                }
                                                if (data.getCountry() != null) {
                                                    ip2LocationResponse.setCountry(data.getCountry().getName());
                                                    ip2LocationResponse.setIso2(data.getCountry().getIsoCode());
                                                    // Latitude and longitude come from the country, not
                                                    // the city, and are stored as strings.
                                                    ip2LocationResponse.setLatitude(data.getCountry().getLatitude() + "");
                                                    ip2LocationResponse.setLongitude(data.getCountry().getLongitude() + "");
                                                }
                                                ConnectionDetails.getConnectionDetails().setLocationAPISuccess(true);
                                                ConnectionDetails.getConnectionDetails().setIp2LocationResponse(ip2LocationResponse);
                                                // A successful lookup is reported with code 0 and an
                                                // empty message, not with a null exception.
                                                connectedLocationListener.onConnectedLocation(data, new AtomException(0, ""));
                                            } else {
                                                connectedLocationListener.onConnectedLocation(null, new AtomException(5110, Errors.getErrorMessage(5110)));
                                            }
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                }
            }
        }

        if (AtomManager.sInstance != null) {
            // Runs once after the loop, whether or not any listener is registered.
            new IperfTest(AtomManager.sInstance).performIperfTest();
        }
    }

    private void onConnecting() {
        for (VPNStateListener vpnStateListener : AtomManager.mVpnStateListeners) {
            // Set only when at least one listener is registered.
            isConnectingCalled = true;
            vpnStateListener.onConnecting();
        }
    }

    /**
     * Retryable errors go out as AnalyticsApiErrorEvent. Non-retryable validation errors send no
     * analytics. Every listener still gets onDialError, and each one triggers its own analytics
     * event.
     */
    final void onDialError(AtomException atomException, ConnectionDetails connectionDetails) {
        for (VPNStateListener vpnStateListener : AtomManager.mVpnStateListeners) {
            vpnState = "Disconnected";
            if (atomException.retryable)
                eventListener.onAnalyticsEvent("AnalyticsApiErrorEvent", atomException, ConnectionDetails.getConnectionDetails());
            else {
                if (!(atomException instanceof AtomValidationException)) {
                    eventListener.onAnalyticsEvent("AnalyticsUnableToConnectEvent", atomException, ConnectionDetails.getConnectionDetails());
                }
            }
            vpnStateListener.onDialError(atomException, connectionDetails);
        }
    }

    /**
     * A cancelled disconnect reports AnalyticsCancelledEvent. Any other disconnect reports
     * AnalyticsDisconnectedEvent unless disconnect_event_sent is set.
     */
    private void onDisconnected(boolean isCancelled) {
        Common.printTestLog("AtomManager.onDisconnected isCancelled: " + isCancelled + " - vpnStateListener: " + mVpnStateListeners.size());

        for (VPNStateListener vpnStateListener : AtomManager.mVpnStateListeners) {
            vpnState = "DISCONNECTED";

            if (isCancelled) {
                AtomManager.eventListener.onAnalyticsEvent(
                        "AnalyticsCancelledEvent", null, ConnectionDetails.getConnectionDetails());
            } else {
                if (!Common.getSavedBoolean(mContext, "disconnect_event_sent")) {
                    Common.printTestLog("Sending Disconnect Event, AtomManager.onDisconnected");
                    AtomManager.eventListener.onAnalyticsEvent(
                            "AnalyticsDisconnectedEvent", null, ConnectionDetails.getConnectionDetails());
                    Common.saveBoolean(mContext, "disconnect_event_sent", true);
                }
            }

            ConnectionDetails.getConnectionDetails().setCancelled(isCancelled);

            // Listeners are told through FlagRunnable 200 ms later on the main thread, after the
            // analytics event and setCancelled.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new FlagRunnable(vpnStateListener, isCancelled), 200);

            if (AtomManager.sInstance != null) {
                AtomManager.sInstance.isConnectingCalled = false;
            }

        }

        // A connection-over-connection disconnect that was not cancelled re-enables IKS and hands
        // over to disconnectedOnConnectionOverConnection.
        if (!isCancelled && ConnectionDetails.getConnectionDetails() != null &&
                ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == DisconnectionMethodType.COCDisconnected) {
            enableIks();
            disconnectedOnConnectionOverConnection();
        }
    }

    private void onRedialing(AtomException atomException, ConnectionDetails connectionDetails) {
        for (VPNStateListener vpnStateListener : AtomManager.mVpnStateListeners) {
            AtomManager.eventListener.onAnalyticsEvent("AnalyticsVPNAttemptFailed", atomException,
                    ConnectionDetails.getConnectionDetails());
            vpnStateListener.onRedialing(atomException, connectionDetails);
        }
    }

    /**
     * vpnState is updated even with no listeners, but atomState and the Reconnecting flag change
     * only when at least one listener exists.
     */
    private void onStateChange(String state) {
        vpnState = state;
        for (VPNStateListener vpnStateListener : AtomManager.mVpnStateListeners) {
            // The match is case-insensitive, and the flag is persisted through Common.saveBoolean.
            if (state.equalsIgnoreCase("Reconnecting")) {
                Common.saveBoolean(mContext, "isReconnectingCalled", true);
            }
            atomState = state;
            vpnStateListener.onStateChange(state);
        }

        ConnectionDetails.saveConnectionDetails();
    }

    /**
     * Order matters: the connected time is cleared and the state changes before the notification
     * updates. Session and notification cleanup are posted to the main thread.
     */
    private void onWireGuardDisconnected() {

        Common.printTestLog("AtomManager.onWireguardDisconnected called");

        clearLastConnectedTime();

        onStateChange("Disconnected");

        wireGuardVPNConfiguration.updateNotification("DISCONNECTED");

        // On a cancel, onDisconnected is skipped here, so this path sends no disconnect or cancel
        // analytics.
        if (!mIsCancel) {
            onDisconnected(mIsCancel);
        }

        Handler updateNotificationHandler = new Handler(Looper.getMainLooper());
        updateNotificationHandler.post(new Runnable() {
            @Override
            public void run() {
                trafficMonitor.endSession();
                clearConnectedStatus();

                NotificationHelper.INSTANCE.updateStatusNotification(mContext, getAtomConfiguration(), "Disconnected", 0L, null);
            }
        });
    }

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
                                            new CountryInventoryPredicate(vpnProperties)).orNull();
                                    if (inventoryCity != null) {
                                        inventoryDataCenters = offlineInventoryProvider.getDataCentersByCityId(inventoryCity.getId());
                                    }
                                } else if (!usePingQueue && vpnProperties.getCountry() != null) {
                                    InventoryCountry inventoryCountry = (InventoryCountry) new FirstMatch<>(new ListSource<>(mCountryInventoryList),
                                            new ProtocolVpnPredicate(vpnProperties)).orNull();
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

    private static final String EVENT_RECOMMENDED_LOCATION = "AnalyticsRecommendedLocationEvent";

    private static final String VPN_PROPERTIES = "VPNProperties";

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
        return uiModeManager != null && uiModeManager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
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
            Protocol mostMatchProtocol = new FirstMatch<>(new ListSource<>(mProtocolList), new ProtocolServerPredicate(server)).find();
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

            com.lorrovia.core.models.Country mCountry = new FirstMatch<>(new ListSource<>(mCountryList), new LocationFilterPredicate(vpnProperties)).find();
            if (mCountry != null && mCountry.getRecommendedProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setRecommendedProtocol(mCountry.getRecommendedProtocol());
                ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(mCountry.getRecommendedProtocol().getProtocol().equals(vpnProperties.getProtocol().getProtocol()));
            }
        }

        if (vpnProperties.getCity() != null) {
            ConnectionDetails.getConnectionDetails().setCity(vpnProperties.getCity());

            com.lorrovia.core.models.City mCity = new FirstMatch<>(new ListSource<>(mCityList), new CityFilter(vpnProperties)).find();
            if (mCity != null && mCity.getRecommendedProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setRecommendedProtocol(mCity.getRecommendedProtocol());
                ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(mCity.getRecommendedProtocol().getProtocol().equals(vpnProperties.getProtocol().getProtocol()));
            }

            // The country name found from the city's country replaces the name taken from
            // vpnProperties.getCountry().
            if (vpnProperties.getCity().getCountry() != null) {
                com.lorrovia.core.models.Country mCountry = new FirstMatch<>(new ListSource<>(mCountryList), new FilterLocationPredicate(vpnProperties)).find();
                if (mCountry != null && !TextUtils.isEmpty(mCountry.getName())) {
                    ConnectionDetails.getConnectionDetails().setCountry(mCountry.getName());
                }
            }
        }

        if (vpnProperties.getChannel() != null) {
            ConnectionDetails.getConnectionDetails().setChannel(vpnProperties.getChannel());
            Channel mChannel = new FirstMatch<>(new ListSource<>(mChannelList), new VpnFilterPredicate(vpnProperties, 1)).find();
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

    private void setupPropertiesForDedicatedIp() {
        if (vpnProperties.getProtocol() != null) {
            ConnectionDetails.getConnectionDetails().setProtocol(vpnProperties.getProtocol());
            ConnectionDetails.getConnectionDetails().setSelectedProtocolName(vpnProperties.getProtocol().getName());
            if (vpnProperties.getProtocol().getProtocol() != null) {
                vpnType = getVPNType(vpnProperties.getProtocol().getProtocol());
            }
            setLastDialedProtocol(vpnProperties.getProtocol());
        }
        mLastDialedHostServerType = vpnProperties.getServerType();
        mLastDialedHost = vpnProperties.getDedicatedHostName();
        mLastDialedHostMethod = "";
    }

    private synchronized void setupPropertiesToVpnProfile(Context context, Server server) {
        StatusListener.mConnectToServerStartTime = Common.getCurrentTime(Calendar.getInstance());
        ConnectionDetails connectionDetails = setConnectionDetails(server, vpnProperties);

        setCountryCityChannelProtocolNameToConnectionDetails(vpnProperties);
        mLastDialedHostServerType = server.getServerType();

        mLastDialedHostMethod = server.getSpeedTestMethod();
        mLastDialedHost = server.getHost();

        switch (server.getProtocol()) {
            case "TCP":
            case "UDP":
                vpnType = "OPEN_VPN";
                if (server.getHost() != null) {
                    ConnectionDetails.getConnectionDetails().setDialedServer(server.getHost());
                }
                if (!TextUtils.isEmpty(server.getConfiguration())) {
                    vpnProfileSetup(context, PROFILE_NAME, server);
                } else {
                    Connection connection = ovpnProfile.mConnections[ovpnProfile.mConnections.length - 1];
                    if (server.getProtocol().equals("UDP")) {
                        connection.mUseUdp = true;
                    } else {
                        connection.mUseUdp = false;
                    }
                    if (!TextUtils.isEmpty(server.getHost())) {
                        connection.mServerName = server.getHost();
                    }
                    // Without a usable port, fall back to 53 for UDP and 80 for TCP
                    if (server.getMultiPort() == 1 && !TextUtils.isEmpty(server.getPortNumber())) {
                        if (!TextUtils.isEmpty(server.getPortNumber()))
                            try {
                                if (Integer.parseInt(server.getPortNumber()) > 0) {
                                    connection.mServerPort = server.getPortNumber();
                                } else {
                                    connection.mServerPort = connection.mUseUdp ? "53" : "80";
                                    server.setPortNumber(connection.mUseUdp ? "53" : "80");
                                }
                            } catch (Exception e) {

                            }
                    } else {
                        connection.mServerPort = connection.mUseUdp ? "53" : "80";
                        server.setPortNumber(connection.mUseUdp ? "53" : "80");
                    }
                    try {
                        if (!TextUtils.isEmpty(server.getPortNumber())) {
                            if (Integer.parseInt(server.getPortNumber()) > 0) {
                                ConnectionDetails.getConnectionDetails().setDialedPort(Integer.parseInt(server.getPortNumber()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (server.getServerType() != null && server.getServerType().equalsIgnoreCase("linux")) {
                        ovpnProfile.mCaFilename = "[[INLINE]]-----BEGIN CERTIFICATE-----\n" +
                                "MIIE6DCCA9CgAwIBAgIJAMjXFoeo5uSlMA0GCSqGSIb3DQEBCwUAMIGoMQswCQYD\n" +
                                "VQQGEwJISzEQMA4GA1UECBMHQ2VudHJhbDELMAkGA1UEBxMCSEsxGDAWBgNVBAoT\n" +
                                "D1NlY3VyZS1TZXJ2ZXJDQTELMAkGA1UECxMCSVQxGDAWBgNVBAMTD1NlY3VyZS1T\n" +
                                "ZXJ2ZXJDQTEYMBYGA1UEKRMPU2VjdXJlLVNlcnZlckNBMR8wHQYJKoZIhvcNAQkB\n" +
                                "FhBtYWlsQGhvc3QuZG9tYWluMB4XDTE2MDExNTE1MzQwOVoXDTI2MDExMjE1MzQw\n" +
                                "OVowgagxCzAJBgNVBAYTAkhLMRAwDgYDVQQIEwdDZW50cmFsMQswCQYDVQQHEwJI\n" +
                                "SzEYMBYGA1UEChMPU2VjdXJlLVNlcnZlckNBMQswCQYDVQQLEwJJVDEYMBYGA1UE\n" +
                                "AxMPU2VjdXJlLVNlcnZlckNBMRgwFgYDVQQpEw9TZWN1cmUtU2VydmVyQ0ExHzAd\n" +
                                "BgkqhkiG9w0BCQEWEG1haWxAaG9zdC5kb21haW4wggEiMA0GCSqGSIb3DQEBAQUA\n" +
                                "A4IBDwAwggEKAoIBAQDluufhyLlyvXzPUL16kAWAdivl1roQv3QHbuRshyKacf/1\n" +
                                "Er1JqEbtW3Mx9Fvr/u27qU2W8lQI6DaJhU2BfijPe/KHkib55mvHzIVvoexxya26\n" +
                                "nk79F2c+d9PnuuMdThWQO3El5a/i2AASnM7T7piIBT2WRZW2i8RbfJaTT7G7LP7O\n" +
                                "pMKIV1qyBg/cWoO7cIWQW4jmzqrNryIkF0AzStLN1DxvnQZwgXBGv0CwuAkfQuNS\n" +
                                "Lu0PQgPp0PhdukNZFllv5D29IhPr0Z+kwPtrAgPQo+lHlOBHBMUpDT4XChTPeAvM\n" +
                                "aUSBsqmonAE8UUHEabWrqYN/kWNHCNkYXMkiVmK1AgMBAAGjggERMIIBDTAdBgNV\n" +
                                "HQ4EFgQU456ijsFrYnzHBShLAPpOUqQ+Z2cwgd0GA1UdIwSB1TCB0oAU456ijsFr\n" +
                                "YnzHBShLAPpOUqQ+Z2ehga6kgaswgagxCzAJBgNVBAYTAkhLMRAwDgYDVQQIEwdD\n" +
                                "ZW50cmFsMQswCQYDVQQHEwJISzEYMBYGA1UEChMPU2VjdXJlLVNlcnZlckNBMQsw\n" +
                                "CQYDVQQLEwJJVDEYMBYGA1UEAxMPU2VjdXJlLVNlcnZlckNBMRgwFgYDVQQpEw9T\n" +
                                "ZWN1cmUtU2VydmVyQ0ExHzAdBgkqhkiG9w0BCQEWEG1haWxAaG9zdC5kb21haW6C\n" +
                                "CQDI1xaHqObkpTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQCvga2H\n" +
                                "MwOtUxWH/inL2qk24KX2pxLg939JNhqoyNrUpbDHag5xPQYXUmUpKrNJZ0z+o/Zn\n" +
                                "NUPHydTSXE7Z7E45J0GDN5E7g4pakndKnDLSjp03NgGsCGW+cXnz6UBPM5FStFvG\n" +
                                "dDeModeSUyoS9fjk+mYROvmiy5EiVDP91sKGcPLR7Ym0M7zl2aaqV7bb98HmMoBO\n" +
                                "xpeZQinof67nKrCsgz/xjktWFgcmPl4/PQSsmqQD0fTtWxGuRX+FzwvF2OCMCAJg\n" +
                                "p1RqJNlk2g50/kBIoJVPPCfjDFeDU5zGaWGSQ9+z1L6/z7VXdjUiHL0ouOcHwbiS\n" +
                                "4ZjTr9nMn6WdAHU2\n" +
                                "-----END CERTIFICATE-----";
                    } else {
                        ovpnProfile.mCaFilename = "[[INLINE]]-----BEGIN CERTIFICATE-----\n" +
                                "MIIEoTCCA4mgAwIBAgIJANysBdFD6U2oMA0GCSqGSIb3DQEBBQUAMIGRMQswCQYD\n" +
                                "VQQGEwJISzELMAkGA1UECBMCSEsxETAPBgNVBAcTCEhvbmdLb25nMRAwDgYDVQQK\n" +
                                "EwdQdXJlVlBOMQswCQYDVQQLEwJJVDEQMA4GA1UEAxMHUHVyZVZQTjEQMA4GA1UE\n" +
                                "KRMHUHVyZVZQTjEfMB0GCSqGSIb3DQEJARYQbWFpbEBob3N0LmRvbWFpbjAeFw0x\n" +
                                "NDA0MTAwNzI5NDlaFw0yNDA0MDcwNzI5NDlaMIGRMQswCQYDVQQGEwJISzELMAkG\n" +
                                "A1UECBMCSEsxETAPBgNVBAcTCEhvbmdLb25nMRAwDgYDVQQKEwdQdXJlVlBOMQsw\n" +
                                "CQYDVQQLEwJJVDEQMA4GA1UEAxMHUHVyZVZQTjEQMA4GA1UEKRMHUHVyZVZQTjEf\n" +
                                "MB0GCSqGSIb3DQEJARYQbWFpbEBob3N0LmRvbWFpbjCCASIwDQYJKoZIhvcNAQEB\n" +
                                "BQADggEPADCCAQoCggEBAJYqtUkQTlf/pHcGXuuII8S3pfI0fwFbs7l/1RP3nX3n\n" +
                                "v1vyuvLi7h0jWsgJU0XM7LJywiRFJ8zsMLH7KZnIg7bscb50GY75WIq7C2NnWnnS\n" +
                                "7zzyCCm2XD/2xZPym2lVRytpnWJbpemSS6Hdz7xI3q2FmixuBa1t5FeKsXfeaGGg\n" +
                                "+ohwLvamnGHJYUYu3Nu0EWVzzy5wgT0c2C5jleGxl3kxRimD8FpnlAVdqyt0ib/f\n" +
                                "f9XanaotSopIHUZmpYjT+udRC2+harlNKvOXYgDRl1mpimCvlzEWpZAo8dyBCxWl\n" +
                                "xlBIT8OA8rimGi1XviknuOlWu2cGi13Ug8mCG0MjOQ0CAwEAAaOB+TCB9jAdBgNV\n" +
                                "HQ4EFgQUt+1vJ2X2ho12PUDhdo2CsSHYXbYwgcYGA1UdIwSBvjCBu4AUt+1vJ2X2\n" +
                                "ho12PUDhdo2CsSHYXbahgZekgZQwgZExCzAJBgNVBAYTAkhLMQswCQYDVQQIEwJI\n" +
                                "SzERMA8GA1UEBxMISG9uZ0tvbmcxEDAOBgNVBAoTB1B1cmVWUE4xCzAJBgNVBAsT\n" +
                                "AklUMRAwDgYDVQQDEwdQdXJlVlBOMRAwDgYDVQQpEwdQdXJlVlBOMR8wHQYJKoZI\n" +
                                "hvcNAQkBFhBtYWlsQGhvc3QuZG9tYWluggkA3KwF0UPpTagwDAYDVR0TBAUwAwEB\n" +
                                "/zANBgkqhkiG9w0BAQUFAAOCAQEAAhLQQmkKWJdyGqgMSKOWXSKN2WXTDjIdb9bK\n" +
                                "Q8uHeq0LYCcPoRh8VYJg2X4UWR/KO9pKaG+iZJw4Jqz4GQJjjJLKHfsWwj790ay0\n" +
                                "7U5KT08qmxFaxZUYn663H9b0+Zud1spTsTJjVe1eoRk6IDbbB4OMUzN9zyWEn6er\n" +
                                "xi6llIAjQX1qtlBQasmTAbRtbSsCsZAxL2kXysULIdLrQP0iTgMQqqkv5zvpdEKN\n" +
                                "3ciKCd8OHEhHOlAwA0/DNy3dg3Et0F2hNMDJhqMpxXsbKtGJ/rzGXQF2geEVzLZA\n" +
                                "o42I1wBOSZLTX1fO1gl3gAGS9aYg5o31rrpBKzQewitJgIuc+Q==\n" +
                                "-----END CERTIFICATE-----";
                    }
                }
                try {
                    if (vpnCredentials != null && !TextUtils.isEmpty(vpnCredentials.getUsername()) && !TextUtils.isEmpty(vpnCredentials.getPassword())) {
                        ovpnProfile.mUsername = vpnCredentials.getUsername();
                        ovpnProfile.mPassword = vpnCredentials.getPassword();
                        applyBririRaToVPNProfiles(context);
                        if (server.getConfigurationVersion() != null && server.getConfigurationVersion().equalsIgnoreCase("1.0")) {
                            ovpnProfile.mUseCustomConfig = true;
                            ovpnProfile.mCustomConfigOptions = "tls-cipher DEFAULT:@SECLEVEL=0";
                        }
                        ovpnProfile.mServerName = server.getHost();
                        ovpnProfile.mServerPort = server.getPortNumber();
                        if (mProtocolList != null) {
                            ListSource<Protocol> protocols = new ListSource<>(mProtocolList);
                            ProtocolServerPredicate protocolServerPredicate = new ProtocolServerPredicate(server);
                            FirstMatch first = new FirstMatch<>(protocols, protocolServerPredicate);
                            Protocol protocol = (Protocol) first.find();
                            if (protocol != null) {
                                ConnectionDetails.getConnectionDetails().setProtocol(protocol);
                                if (ConnectionDetails.getConnectionDetails().getConnectionType() == ConnectionType.COUNTRY)
                                    ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(protocol.getProtocol() != null && vpnProperties.getCountry().getRecommendedProtocol() != null && protocol.getProtocol().equalsIgnoreCase(vpnProperties.getCountry().getRecommendedProtocol().getProtocol()));
                                if (ConnectionDetails.getConnectionDetails().getConnectionType() == ConnectionType.CITY)
                                    ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(protocol.getProtocol() != null && vpnProperties.getCity().getRecommendedProtocol() != null && protocol.getProtocol().equalsIgnoreCase(vpnProperties.getCity().getRecommendedProtocol().getProtocol()));
                                if (ConnectionDetails.getConnectionDetails().getConnectionType() == ConnectionType.CHANNEL)
                                    ConnectionDetails.getConnectionDetails().setDialedWithRecommendedProtocol(protocol.getProtocol() != null && vpnProperties.getChannel().getRecommendedProtocol() != null && protocol.getProtocol().equalsIgnoreCase(vpnProperties.getChannel().getRecommendedProtocol().getProtocol()));

                            }
                        }
                        ovpnProfile.mUseUdp = ConnectionDetails.getConnectionDetails().getProtocol().getName().equalsIgnoreCase("UDP");
                        if (ovpnProfile.mUseUdp) {
                            ovpnProfile.mUseCustomConfig = true;
                            ovpnProfile.mConnections[0].mUseCustomConfig = true;
                            ovpnProfile.mConnections[0].mCustomConfiguration = "explicit-exit-notify 2";
                        } else {
                            ovpnProfile.mCustomConfigOptions = "";
                        }
                        getVpnProfileManger(context).saveProfile(context, ovpnProfile);
                        if (Common.isConnected(mContext)) {
                            startDialing(context);
                        } else {
                            onDialError(new AtomException(5041, Errors.getErrorMessage(5041)), connectionDetails);
                        }
                    } else {
                        onDialError(new AtomException(5034, Errors.getErrorMessage(5034)), connectionDetails);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    onDialError(new AtomException(5040, Errors.getErrorMessage(5040), new AtomException(5087, Errors.getErrorMessage(5087))), connectionDetails);
                }
                break;

            case "IKEV":
                vpnType = "STRONG_SWAN";
                ConnectionDetails.getConnectionDetails().setOVPNConfigVersion("");
                ConnectionDetails.getConnectionDetails().setDialedPort(0);
                if (server.getSpeedTestMethod().equalsIgnoreCase("LFO")) {
                    server.setServerType("linux");
                }
                if (server.getHost() != null) {
                    ConnectionDetails.getConnectionDetails().setDialedServer(server.getHost());
                }
                if (server.getServerType() != null && server.getServerType().equalsIgnoreCase("linux")) {
                    try {
                        if (!mIsCancel) {
                            if (server.getHost() != null) {
                                ConnectionDetails.getConnectionDetails().setDialedServer(server.getHost());
                            }
                            if (mProtocolList != null) {
                                ListSource<Protocol> protocols = new ListSource<>(mProtocolList);
                                Condition<Protocol> openVpnCondition = protocol -> protocol.getProtocol() != null && !TextUtils.isEmpty(protocol.getProtocol()) && getVPNType(protocol.getProtocol()).equalsIgnoreCase("OPEN_VPN");
                                FirstMatch firstMatch = new FirstMatch<>(protocols, openVpnCondition);
                                Protocol protocol = (Protocol) firstMatch.find();
                                if (protocol != null) {
                                    ConnectionDetails.getConnectionDetails().setProtocol(protocol);
                                }
                            }
                            mIkev2Profile.setUsername(vpnCredentials.getUsername());
                            mIkev2Profile.setPassword(vpnCredentials.getPassword());
                            mIkev2Profile.setGateway(server.getHost());
                            applyBririRaToVPNProfiles(context);
                            mDataSource.updateVpnProfile(mIkev2Profile);
                            Intent launchIntent = new Intent(context, LaunchIkevVpn.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }
                    } catch (Exception e) {
                        onDialError(new AtomException(5057, Errors.getErrorMessage(5057)), connectionDetails);
                    }
                } else {
                    Server linuxServer = getLinuxServer();
                    if (linuxServer != null) {
                        setupPropertiesToVpnProfile(context, linuxServer);
                    } else {
                        onDialError(new AtomException(5057, Errors.getErrorMessage(5057)), connectionDetails);
                    }

                }


                break;
            case "WireGuard":
                vpnType = "WIRE_GUARD";
                applyBririRaToVPNProfiles(context);
                connectWireGuard(server);
                break;
            default:
                onDialError(new AtomException(5042, Errors.getErrorMessage(5042)), connectionDetails);
                if (atomRepository != null) {
                    atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials, Errors.getErrorMessage(5042), 5042);
                }
                break;
        }
    }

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
                        vpnProperties, available -> connectAfterInternetCheck(vpnProperties, available));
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
                            Intent stopIntent = new Intent();
                            stopIntent.setAction("stopService");
                            stopIntent.setClass(mContext, OpenVPNService.class);
                            mContext.startService(stopIntent);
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
                            server.getHost(), ip -> redialWithServerIp(context, server, ip));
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

    /**
     * Connects with the given properties, or starts a connection over connection
     * when a VPN is already connected.
     */
    public void connect(final Context context, final VPNProperties vpnProperties) {

        // The always-on service is stopped before any check, so even a call that fails below (no
        // network, dial already in progress) has already stopped it and cleared the always-on
        // flag.
        Intent i = new Intent(context,
                AtomAlwaysOnService.class);
        i.setAction("stopService");
        context.startService(i);

        ConnectionDetails.getConnectionDetails().setAlwaysOnVPNTriggered(false);


        if (!Common.isConnected(context)) {
            onDialError(new AtomValidationException(5041, Errors.getErrorMessage(5041),
                    new ConnectException(Errors.getErrorMessage(5041))), ConnectionDetails.getConnectionDetails());
            return;
        }

        // Error 5129 is raised only while connection-over-connection properties are stored and the
        // status is CONNECTING. This method never clears cocVpnProperties, so once a switch has
        // started, every later CONNECTING state falls into this branch.
        if (cocVpnProperties != null && getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTING")) {
            Common.printTestLog("Connection over connection is already in progress");
            onDialError(new AtomValidationException(5129, Errors.getErrorMessage(5129),
                    new IllegalStateException(Errors.getErrorMessage(5129))), ConnectionDetails.getConnectionDetails());
            return;
        }

        if (isVPNAlreadyConnected(context)) {
            // already connected to vpn case

            this.cocVpnProperties = vpnProperties;
            this.cocVpnProperties.isConnectionOverConnection = true;
            initiatingCOCTime = Common.getCurrentTime(Calendar.getInstance());

            // Set before disconnect() so the manual-disconnect branches keep COCDisconnected,
            // since they fill the type only when it is still null.
            ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.COCDisconnected);

            ConnectionDetails.getConnectionDetails().setConnectionOverConnection(true);
            // Saved, so that a reader of the connection details (which reloads the saved copy)
            // while the old tunnel goes down keeps the COC mark that starts the new dial.
            ConnectionDetails.saveConnectionDetails();

            disconnect(context);

        } else {
            // A plain dial during CONNECTING is refused with 5104 rather than queued.
            if ((getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTING"))) {
                onDialError(new AtomValidationException(5104, Errors.getErrorMessage(5104),
                        new IllegalStateException(Errors.getErrorMessage(5104))), ConnectionDetails.getConnectionDetails());

            } else {
                // Only an experimented user whose base speed is exactly 0.0 gets the policy value,
                // so a speed the caller supplied is kept.
                if (vpnProperties.getExperimentProperties() != null && vpnProperties.getExperimentProperties().isExperimentedUser() && vpnProperties.getExperimentProperties().getBaseSpeed() == 0.0) {
                    vpnProperties.getExperimentProperties().setBaseSpeed(getBaseSpeedFromPolicy());
                    vpnProperties.getExperimentProperties().setBaseSpeedSource("PolicyJson");
                }

                startConnect(vpnProperties, context);
            }
        }

    }

    /**
     * Any failure returns the input unchanged, so callers cannot tell a failed decrypt from plain
     * data.
     */
    public String decrypt(String data) {
        String decryptedData = "";
        try {
            decryptedData = CryptoHelper.decrypt(data, Xyz.getDC());
        } catch (Exception e) {
            e.printStackTrace();
            decryptedData = data;
        }
        return decryptedData;
    }

    /**
     * This will disable iks
     */
    public void disableIks() {
        IksController.getInstance(getContext()).disableIks();
    }

    /**
     * This Will Stop Vpn
     *
     * @param context
     */
    public void disconnect(final Context context) {
        // Only the CONNECTED state is acted on. For CONNECTING or any other status this method
        // does nothing.
        if (getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTED")) {

            mIsCancel = false;
            if (atomController != null && atomController.mStatus != null)
                atomController.mStatus.setIsCancel(false);
            try {
                // A null vpnType is taken to mean the proxy dial path.
                if (vpnType == null) {
                    if(AtomProxyManager.instance.isConnected())
                        ConnectionDetails.getConnectionDetails().setCancelled(false);
                    ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);

                    ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(false);

                    // The manual type is written only when no type is set, so a type set earlier,
                    // such as COCDisconnected from connect(), survives.
                    if (ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == null) {
                        ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.ManualDisconnected);
                        // manually disconnected manual disconnection
                    }
                    AtomProxyManager.instance.disconnect(context);
                    vpnState = "Disconnected";
                } else if (vpnType.equals("STRONG_SWAN")) {
                    if (mIkevStateService != null) {
                        ConnectionDetails.getConnectionDetails().setCancelled(false);
                        ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);

                        ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(false);

                        if (ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == null) {
                            ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.ManualDisconnected);
                            // manually disconnected manual disconnection
                        }
                        mIkevStateService.disconnect();
                    }
                } else if (vpnType.equals("OPEN_VPN")) {
                    ConnectionDetails.getConnectionDetails().setCancelled(false);
                    ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);

                    ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(false);

                    if (ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == null) {
                        ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.ManualDisconnected);
                        // manually disconnected manual disconnection
                    }

                    if (mOVpnService != null) {
                        mOVpnService.stopVPN(false);
                    } else {
                        Intent disconnectIntent = new Intent(context, DisconnectVPN.class);
                        disconnectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(disconnectIntent);
                    }
                } else if (vpnType.equals("WIRE_GUARD")) {
                    ConnectionDetails.getConnectionDetails().setCancelled(false);
                    ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);

                    if (ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == null) {
                        ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.ManualDisconnected);
                        // manually disconnected manual disconnection
                    }

                    disconnectWireGuard(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
                e.getMessage();
            }
            // Reached even when the protocol call above threw, so vpnState reads Disconnected
            // regardless of the outcome.
            vpnState = "Disconnected";
            Objects.toString(context);
        } else {
            if ((getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTING"))) {

            } else {

            }
        }
    }

    /**
     * Stops only a tunnel that is UP. Every exception is swallowed, so callers get no failure
     * signal.
     */
    public void disconnectWireGuard(boolean isDisconnected) {
        try {
            Common.printTestLog("AtomManager.disconnectWireguard called");
            if (wireGuardVPNConfiguration.getTunnel().getState() == com.wireguard.android.backend.Tunnel.State.UP) {
                vpnState = "Disconnected";
                ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(isDisconnected);
                if (wireGuardVPNConfiguration != null)
                    wireGuardVPNConfiguration.stopWireGuard();
            }
        } catch (Exception e) {

        }
    }

    /**
     * This will enable iks
     */
    public boolean enableIks() {
        // Returns false without touching IKS when the last disconnect was a manual
        // connection-over-connection switch.
        if (ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == DisconnectionMethodType.COCDisconnected && ConnectionDetails.getConnectionDetails().isDisconnectedManually()) {
            return false;
        } else {
            // LOLLIPOP_MR1 is API 22. Below it, and when IKS is off or the dial is PROXY, the
            // result is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                boolean isRestricted = false;
                if (vpnProperties != null && (vpnProperties.enableIKS && vpnProperties.getDialingType() != DialingType.PROXY)) {
                    isRestricted = IksController.getInstance(getContext()).enableIks();
                }
                return isRestricted;
            } else {
                return false;
            }
        }
    }

    /**
     * Any failure returns the input unchanged, so a failed encrypt yields the plain text.
     */
    public String encrypt(String data) {
        String encryptedData = "";
        try {
            encryptedData = CryptoHelper.encrypt(data, Xyz.getDC());
        } catch (Exception e) {
            e.printStackTrace();
            encryptedData = data;
        }
        return encryptedData;
    }

    public String getAlwaysOnVPNApp() {
        // Reads the secure setting "always_on_vpn_app". The result is "" below API 22 or on any
        // exception, and null when the setting is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                return Settings.Secure.getString(getAppInstance().getContentResolver(), "always_on_vpn_app");
            } catch (Exception e) {
                e.toString();
                return "";
            }

        }
        return "";
    }

    /**
     * This will get AtomConfiguration
     *
     * @return AtomConfiguration
     */
    public AtomConfiguration getAtomConfiguration() {
        // Built once from mSecretKey and held in a static field, so all instances share it and a
        // later secret key is ignored.
        if (mAtomConfiguration != null)
            return mAtomConfiguration;

        mAtomConfiguration = new AtomConfiguration.Builder(mSecretKey).build();
        return mAtomConfiguration;
    }

    public Double getBaseSpeedFromPolicy() {
        Double baseSpeed = 0.0;
        // policy.json is read at most once, and only when a provider exists.
        if (offlineInventoryProvider != null && policyJson == null) {
            policyJson = offlineInventoryProvider.getPolicyJsonFromLocal("policy.json");
        }
        // City match wins; the country match is used only when the city gave 0.0. For example,
        // city 0.0 and country 12.5 yield 12.5. When neither is set, the result is 0.0.
        if (sourceCountry != null && policyJson != null && sourceCountry.getCity() != null) {
            City policyCity = (City) new FirstMatch<>(new ListSource<>(policyJson.getCity()), new VpnCityPredicate(this)).find();
            if (policyCity != null) {
                baseSpeed = policyCity.getBaseSpeed();
            }
        }
        if (sourceCountry != null && policyJson != null && sourceCountry.getCountry() != null && baseSpeed == 0.0) {
            Country policyCountry = (Country) new FirstMatch<>(new ListSource<>(policyJson.getCountry()), new LayoutNavbarUpgradePlanBinding(this)).find();
            if (policyCountry != null) {
                baseSpeed = policyCountry.getBaseSpeed();
            }
        }

        return baseSpeed;
    }

    public void getChannels(final CollectionCallback<Channel> callback) {
        // A loaded list is handed out as a copy, so callers cannot change the cache.
        if (this.mChannelList == null) {
            if (atomRepository != null) {
                getRemoteChannels(callback);
            } else {
                try {
                    // When the repository is not ready, a retry is posted after 2000 ms. If the
                    // Handler cannot be built (no Looper on the calling thread), the exception is
                    // swallowed and the callback is never called.
                    new Handler().postDelayed(new ListenerTask(this, callback), 2000);
                } catch (Exception e) {
                }
            }
        } else {
            callback.onSuccess(new ArrayList<>(this.mChannelList));
        }
    }

    public List<Channel> getChannelsList() {
        return mChannelList;
    }

    public void getCities(final CollectionCallback<com.lorrovia.core.models.City> callback) {
        if (this.mCityList == null) {
            if (atomRepository != null) {
                getRemoteCities(callback);
            } else {
                try {
                    // Same 2000 ms retry as getChannels; a failed Handler leaves the callback
                    // uncalled.
                    new Handler().postDelayed(new CitiesRetryTask(this, callback), 2000);
                } catch (Exception e) {
                }
            }
        } else {
            callback.onSuccess(new ArrayList<>(this.mCityList));
        }
    }

    public List<com.lorrovia.core.models.City> getCitiesList() {
        return mCityList;
    }

    public String getConnectedIp() {
        // WireGuard and proxy connections always give "".
        if (vpnType != null) {
            String connectedIp = "";

            if (vpnType.equals("STRONG_SWAN")) {
                if (mIkevStateService != null && mIkevStateService.getState() == VpnStateService.State.CONNECTED) {
                    connectedIp = parsedIpFromLogIKev();
                }
            } else if (vpnType.equals("OPEN_VPN")) {
                String savedOVpnLog = VpnStatus.getLastCleanLogMessage(mContext);
                if (savedOVpnLog != null && !TextUtils.isEmpty(savedOVpnLog)) {
                    String[] arr = savedOVpnLog.split(":");

                    if (arr.length > 1) {

                        arr = arr[1].split(",");

                        if (arr.length > 1) {
                            connectedIp = arr[1];
                        } else {
                            connectedIp = Common.getIPAddress(true);
                        }
                    }
                }
            }
            return connectedIp;
        } else {
            return "";
        }

    }

    public void getConnectedLocation(final Callback<com.lorrovia.core.models.Location> callback) {
        // Anything but CONNECTED fails with 5102. When connected but the repository is null, the
        // callback is never called.
        if (getCurrentVpnStatus(mContext).equalsIgnoreCase("CONNECTED")) {
            if (atomRepository != null) {
                atomRepository.getConnectedLocation(mApiUrls.getIpmanagement_getIPlocation(),
                        mApiUrls.getAuthAccessToken(), mSecretKey, new Callback<com.lorrovia.core.models.Location>() {
                            @Override
                            public void onSuccess(com.lorrovia.core.models.Location location) {
                                callback.onSuccess(location);
                            }

                            @Override
                            public void onError(AtomException error) {
                                callback.onError(error);
                            }

                            @Override
                            public void onNetworkError(AtomException error) {
                                callback.onNetworkError(error);
                            }
                        });
            }
        } else {
            callback.onError(new AtomValidationException(5102, Errors.getErrorMessage(5102),
                    new IllegalStateException(Errors.getErrorMessage(5102))));
        }
    }

    public Date getConnectedTime(Context context) {
        Date mConnectedDate;
        // Created per call because SimpleDateFormat is not thread-safe. The pattern must match the
        // stored text, down to milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        if (getCurrentVpnStatus(context).equalsIgnoreCase("CONNECTED")) {
            // The in-memory time from StatusListener is preferred; the saved preference is the
            // fallback.
            mLastConnectedTime = StatusListener.mLastConnectedTime;
            if (TextUtils.isEmpty(mLastConnectedTime))
                mLastConnectedTime = Preferences.getDefaultSharedPreferences(context).getString("lastConnectedTime", "");

            // Returns null when not connected, when no time is stored, or when the text does not
            // parse.
            if (TextUtils.isEmpty(mLastConnectedTime)) {
                mLastConnectedTime = "";
                mConnectedDate = null;
            } else {
                try {
                    mConnectedDate = df.parse(mLastConnectedTime);
                } catch (ParseException e) {
                    mConnectedDate = null;
                }
            }
        } else {
            mLastConnectedTime = "";
            mConnectedDate = null;
        }
        return mConnectedDate;
    }

    /**
     * This will give {@link ConnectionDetails}
     *
     * @return connectionDetails
     */
    public ConnectionDetails getConnectionDetails() {
            // With persistence on, each call reloads the saved XML and replaces the shared
            // ConnectionDetails. A missing or unreadable save keeps the current object.
            if (atomConfig.isPersistVPNDetails()) {
                try {
                    String xml = Common.getSaveData(mContext, "ConnectionDetails");
                    if (!TextUtils.isEmpty(xml)) {
                        ConnectionDetails connectionDetails = (ConnectionDetails) Common.getObjectFromXStream(xml);
                        if (connectionDetails != null) {
                            ConnectionDetails.setConnectionDetails(connectionDetails);
                        }
                    }
                } catch (Exception e) {

                }
            }
        return ConnectionDetails.getConnectionDetails();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * This Will get countries, from remote when not loaded yet
     *
     * @param callback collectionCallback
     */
    public void getCountries(final CollectionCallback<com.lorrovia.core.models.Country> callback) {
        if (this.mCountryList == null) {
            if (atomRepository != null) {
                getRemoteCountries(callback);

            } else {
                try {
                    // Same 2000 ms retry as getChannels; a failed Handler leaves the callback
                    // uncalled.
                    new Handler().postDelayed(new CountriesRetryTask(this, callback), 2000);
                } catch (Exception e) {
                }
            }
        } else {
            callback.onSuccess(new ArrayList<>(this.mCountryList));
        }
    }

    /**
     * This Will get countries for smart dialing
     *
     * @param callback collectionCallback
     */
    public void getCountriesForSmartDialing(final CollectionCallback<com.lorrovia.core.models.Country> callback) {
        // An empty cached list counts as not loaded, so it is rebuilt on each call.
        if (this.mCountriesForSmartDialingList == null || this.mCountriesForSmartDialingList.isEmpty()) {
            if (this.mCountryList == null) {
                if (atomRepository != null) {
                    getRemoteCountries(new CollectionCallback<com.lorrovia.core.models.Country>() {
                        @Override
                        public void onError(AtomException error) {
                            callback.onError(error);
                        }

                        @Override
                        public void onNetworkError(AtomException error) {
                            // Network errors are passed to onError, not onNetworkError.
                            callback.onError(error);
                        }

                        @Override
                        public void onSuccess(List<com.lorrovia.core.models.Country> data) {

                            mCountriesForSmartDialingList = getSmartCountriesListFromCountryWithDataCenter(mCountryList);
                            // On this remote path, a null or empty result fails with 5056.
                            if (mCountriesForSmartDialingList != null && !mCountriesForSmartDialingList.isEmpty()) {
                                ArrayList<com.lorrovia.core.models.Country> dataWithWildCards = new ArrayList<>(mCountriesForSmartDialingList);
                                callback.onSuccess(dataWithWildCards);
                            } else {
                                callback.onError(new AtomException(5056, Errors.getErrorMessage(5056)));
                            }
                        }
                    });
                } else {
                    try {
                        // Same 2000 ms retry as getChannels; a failed Handler leaves the callback
                        // uncalled.
                        new Handler().postDelayed(new LocationRows(this, callback), 2000);
                    } catch (Exception e) {
                    }
                }
            } else {
                this.mCountriesForSmartDialingList = getSmartCountriesListFromCountryWithDataCenter(this.mCountryList);
                // On this local path only null fails; an empty list is delivered as success.
                if (mCountriesForSmartDialingList != null) {
                    ArrayList<com.lorrovia.core.models.Country> dataWithWildCards = new ArrayList<>(this.mCountriesForSmartDialingList);
                    callback.onSuccess(dataWithWildCards);
                } else {
                    callback.onError(new AtomException(5056, Errors.getErrorMessage(5056)));
                }
            }
        } else {
            ArrayList<com.lorrovia.core.models.Country> dataWithWildCards = new ArrayList<>(this.mCountriesForSmartDialingList);
            callback.onSuccess(dataWithWildCards);
        }
    }

    public List<com.lorrovia.core.models.Country> getCountryList() {
        return mCountryList;
    }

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
        return GlobalContext.INSTANCE.get();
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
                    public boolean apply(com.lorrovia.core.models.Country object) {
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
                City obfuscatedCity = (City) new FilteredSource<>(new ListSource<>(policyJson.getCity()), new BuilderCityPredicate(this)).firstOrNull();
                if (obfuscatedCity != null && obfuscatedCity.getTag() != null && obfuscatedCity.getTag().contains("TAG_OVPN_OBF")) {
                    return true;
                }
            }

            if (sourceCountry.getCountry() != null) {
                Country obfuscatedCountry = (Country) new FilteredSource<>(new ListSource<>(policyJson.getCountry()), new CountryObfuscationFilter(this)).firstOrNull();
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
                observeTrafficStatus(trafficUpdate -> {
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
                observeTrafficStatus(new Observer<TrafficUpdate>() {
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

    /**
     * Gets the recommended location closest to the location of the device's IP.
     *
     * @param filterLocation It is filter used to get the location on basis of country or city or both.
     * @param callback       It is used to either get callback on data or error.
     */
    public void getRecommendedLocation(final FilterLocation filterLocation, final Callback<com.lorrovia.core.models.Location> callback) {

        // With no repository this returns without calling either callback method, so the caller
        // gets no reply.
        if (atomRepository == null) {
            return;
        }
        // A location can only be looked up while the VPN is disconnected. Otherwise error 5113 is
        // raised.
        if (!getCurrentVpnStatus(mContext).equalsIgnoreCase("DISCONNECTED")) {
            callback.onError(new AtomValidationException(5113, Errors.getErrorMessage(5113), new IllegalStateException(Errors.getErrorMessage(5113))));
            return;
        }
        atomRepository.getLocationFromIP(mApiUrls.getIpmanagement_ip2location(), mApiUrls.getAuthAccessToken(), mSecretKey, new RecommendedLocationCallback(this, callback, filterLocation));
    }

    /**
     * Requests the vpn permission from the user.
     *
     * @param fragment used to get permission of vpn from user. If permission is not granted then vpn can't connect
     */
    public void getVPNServicePermission(Fragment fragment) {

        Intent requestpermission = new Intent(getContext(), VpnPermission.class);
        // The permission result comes back to this fragment's onActivityResult with request code
        // 1001.
        fragment.startActivityForResult(requestpermission, 1001);
    }

    /**
     * It is used to initialize the atom config and context. All the calls for vpn
     * are to be made using the singleton class i.e. AtomManager instance
     *
     * @param application        Android Application
     * @param secretKey          Secret Key
     * @param initializeCallback InitializeCallback
     */
    public static synchronized void initialize(Application application, String secretKey, final InitializeCallback initializeCallback) throws AtomValidationException {

        // This overload does not call AtomProxyManager.Companion.initialize. The AtomConfiguration
        // overload does.
        Preconditions.Conditions.checkNotNull(application, "application", 5073);
        Preconditions.Conditions.checkNotEmpty(secretKey, "secretKey", 5001);

        loadNativeLib();

        // Once an instance exists, later calls return it through the callback. The new secret key
        // is ignored. loadNativeLib still runs on every call, because it sits before this check.
        if (sInstance != null) {
            if (initializeCallback != null)
                initializeCallback.onInitialized(sInstance);
            return;
        }
        AtomConfiguration atomConfiguration = new AtomConfiguration.Builder(secretKey).build();
        new AtomManager(application, atomConfiguration, initializeCallback);
    }

    public void reconnect(Context context) {
        ConnectionDetails.getConnectionDetails().setAlwaysOnVPNTriggered(false);
        Common.saveData(context, "start_time", Common.getCurrentTime(Calendar.getInstance()));
        Common.saveBoolean(mContext, "isReconnectingCalled", false);
        // A previous UTB connection that is still up is torn down and redialed. The server queue
        // is reused when it still holds entries.
        if (getConnectionDetails().isLastConnectionWasUTB() && isVPNAlreadyConnected(context)) {
            isLastConnectionWasUTB = true;
            if (mServerQueue != null && !mServerQueue.isEmpty()) {
                disconnectVPN(mContext);
                // The reconnect runs 5 seconds after the disconnect request instead of right after
                // it. A no-argument Handler binds to the calling thread's Looper, so reconnect
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(() -> redialAfterReconnectFailure(), 5000);
            } else {
                disconnectVPN(mContext);
                new Handler().postDelayed(new ManagerRunnable(this, context), 5000);
            }
            return;
        }
        // Dialing happens only when no VPN is up. An existing connection ends in error 5043
        // instead.
        if (!isVPNAlreadyConnected(context)) {
            mIsCancel = false;
            if (getCurrentVPNType().equalsIgnoreCase("STRONG_SWAN") && vpnProperties != null) {
                try {
                    validate();
                    if (vpnProperties.doCheckInternetConnectivity) {
                        if (!mIsCancel) {
                            onStateChange("Waiting for usable network");
                            internetCheckTime = Common.getCurrentTime(Calendar.getInstance());
                            // The connect happens later in the callback, only after the
                            // connectivity check returns. The state is set to "Waiting for usable
                            // network" first, and internetCheckTime marks when the check began.
                            Common.internetConnectivityAvailable(mContext, 4000, getInstance().mApiUrls,
                                    getInstance().getVPNProperties(), new ChannelConnectivityPredicate(this));
                        }
                    } else if (!mIsCancel) {
                        connectVPN(mContext, vpnProperties);
                    }
                } catch (AtomValidationException e) {
                    onDialError(e, ConnectionDetails.getConnectionDetails());
                }
            } else if (getCurrentVPNType().equalsIgnoreCase("OPEN_VPN") && vpnProperties != null) {
                try {
                    validate();
                    // For OpenVPN, an empty PSK means the last saved profile is redialed by server
                    // name, not rebuilt from vpnProperties.
                    if (!TextUtils.isEmpty(vpnProperties.getPSK())) {
                        if (vpnProperties.doCheckInternetConnectivity) {
                            if (!mIsCancel) {
                                onStateChange("Waiting for usable network");
                                internetCheckTime = Common.getCurrentTime(Calendar.getInstance());
                                Common.internetConnectivityAvailable(mContext, 4000, getInstance().mApiUrls,
                                        getInstance().getVPNProperties(), new ProtocolConnectivityPredicate(this));
                            }
                        } else if (!mIsCancel) {
                            connectVPN(mContext, vpnProperties);
                        }
                    } else if (!TextUtils.isEmpty(ovpnProfile.mServerName)) {
                        if (!mIsCancel) {
                            reconnectVPNFromLastConnectedProfile(mContext);
                        } else {
                            onDialError(new AtomValidationException(5062, Errors.getErrorMessage(5062),
                                    new NullPointerException()), ConnectionDetails.getConnectionDetails());
                            if (atomRepository != null) {
                                atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(),
                                        mApiUrls.getAuthAccessToken(), mSecretKey, vpnCredentials,
                                        Errors.getErrorMessage(5062), 5062);
                            }
                        }
                    }
                } catch (AtomValidationException e) {
                    onDialError(e, ConnectionDetails.getConnectionDetails());
                }
            } else if (ProfileManager.getLastConnectedProfile(context, atomConfig.getVpnInterfaceName()) != null) {
                internetCheckTime = Common.getCurrentTime(Calendar.getInstance());
                if (!mIsCancel) {
                    reconnectVPN(mContext);
                }
            } else {
                onDialError(new AtomValidationException(5062, Errors.getErrorMessage(5062), new NullPointerException()),
                        ConnectionDetails.getConnectionDetails());
                if (atomRepository != null) {
                    atomRepository.postVpnErrors(mApiUrls.getCa_postVpnError(), mApiUrls.getAuthAccessToken(),
                            mSecretKey, vpnCredentials, Errors.getErrorMessage(5062), 5062);
                }
            }
        } else {
            onDialError(new AtomValidationException(5043, Errors.getErrorMessage(5043),
                    new IllegalStateException(Errors.getErrorMessage(5043))), ConnectionDetails.getConnectionDetails());
        }
    }

    // Reports the error to analytics once per listener and optionally forwards it to the listeners
    private void onDialError(AtomException e, ConnectionDetails details, boolean notifyListeners) {
        // With no registered listeners, nothing is sent to analytics and nobody is notified.
        for (VPNStateListener listener : mVpnStateListeners) {
            if (e.isApiError) {
                eventListener.onAnalyticsEvent("AnalyticsApiErrorEvent", e, ConnectionDetails.getConnectionDetails());
            } else {
                eventListener.onAnalyticsEvent("AnalyticsUnableToConnectEvent", e,
                        ConnectionDetails.getConnectionDetails());
            }
            if (notifyListeners) {
                listener.onDialError(e, details);
            }
        }
    }

    /**
     * VPN countries go through the other getCountries overload. Proxy countries are served from
     * mCacheProxyCountries once it is filled.
     */
    public void getCountries(final CollectionCallback<com.lorrovia.core.models.Country> callback, DialingType type) {
        if (type == DialingType.VPN) {
            getCountries(callback);
            return;
        }
        if (mCacheProxyCountries != null) {
            callback.onSuccess(mCacheProxyCountries);
            return;
        }
        // Proxy countries need proxy credentials. Without them the proxy library's error code 6004
        // is returned.
        if (proxyCredentials == null) {
            int errorCode = ErrorCodes.INSTANCE.get_6004();
            callback.onError(new AtomException(errorCode, ErrorCodes.INSTANCE.getErrorMessage(errorCode)));
            return;
        }
        try {
            AtomProxyManager.instance.getCountries(list -> convertProxyCountries(callback, list),
                    new ContinuationCallback<Unit>() {
                        @Override
                        public void resumeWith(Object result) {
                            // Success arrives through the first lambda. This continuation only
                            // turns a failed result into error 5056.
                            if (result instanceof Result.Failure) {
                                callback.onError(new AtomException(5056, Errors.getErrorMessage(5056)));
                            }
                        }
                    });
        } catch (AtomProxyException e) {
            callback.onError(new AtomException(5056, Errors.getErrorMessage(5056)));
        }
    }

    /**
     * It is used to initialize the atom config and context. All the calls for vpn
     * are to be made using the singleton class i.e. AtomManager instance
     *
     * @param application        Android Application
     * @param atomConfiguration  Atom Configuration for secret key and event listener
     * @param initializeCallback InitializeCallback
     */

    public static synchronized void initialize(Application application, final AtomConfiguration atomConfiguration,
                                               final InitializeCallback initializeCallback) throws AtomValidationException {

        Preconditions.Conditions.checkNotNull(application, "application", 5073);
        Preconditions.Conditions.checkNotNull(atomConfiguration, "atomConfig", 5067);
        Preconditions.Conditions.checkNotEmpty(atomConfiguration.getSecretKey(), "secretKey", 5001);
        loadNativeLib();

        // A repeat call hands back the existing instance. The new atomConfiguration is ignored and
        // the proxy manager is not initialized again.
        if (sInstance != null) {
            if (initializeCallback != null)
                initializeCallback.onInitialized(sInstance);
            return;
        }
        AtomProxyManager.Companion.initialize(application);
        new AtomManager(application, atomConfiguration, initializeCallback);
    }

    private void configureProfile(Context context, String string, Server server) {

        try {
            InputStream inputStream;
            inputStream = new ByteArrayInputStream(server.getConfiguration().getBytes());

            ConfigParser configParser = new ConfigParser();
            configParser.parseConfig(new InputStreamReader(inputStream));
            ovpnProfile = configParser.convertProfile();
            ovpnProfile.mName = string;
            ProfileManager profileManager = getVpnProfileManger(context);
            profileManager.addProfile(ovpnProfile);
            ovpnProfile = saveUserCredentialsInVPNProfile(context, ovpnProfile, vpnCredentials);
            // The connection is taken only after saveUserCredentialsInVPNProfile has reassigned
            // ovpnProfile, so the port and protocol edits below land on the profile that gets
            // saved. The last entry of mConnections is the one edited.
            Connection connection = ovpnProfile.mConnections[ovpnProfile.mConnections.length - 1];
            connection.mUseUdp = server.getProtocol().equals("UDP");


            ovpnProfile.mUseUdp = connection.mUseUdp;
            // The server's own port is used only when multi-port is 1 and the port parses to a
            // positive number. Otherwise the port falls back to 53 for UDP or 80 for TCP. For
            // example, a port of "0" or "abc" on a UDP server gives "53".
            if (server.getMultiPort() == 1 && !TextUtils.isEmpty(server.getPortNumber())) {
                if (!TextUtils.isEmpty(server.getPortNumber())) {
                    try {
                        if (Integer.parseInt(server.getPortNumber()) > 0) {
                            connection.mServerPort = server.getPortNumber();
                        } else {
                            connection.mServerPort = connection.mUseUdp ? "53" : "80";
                        }
                    } catch (Exception e) {
                        connection.mServerPort = connection.mUseUdp ? "53" : "80";
                    }
                }
            } else {
                connection.mServerPort = connection.mUseUdp ? "53" : "80";
            }

            if (vpnProperties != null) {
                // The allowed-apps list is an allow-list only when split tunneling is on and
                // reverse is off. Reverse split tunneling always turns it into a block-list, even
                // when plain split tunneling is also on.
                ovpnProfile.mAllowedAppsVpnAreDisallowed = !vpnProperties.isBririRaEnabled;
                if (vpnProperties.isReverseBririRaEnabled) {
                    ovpnProfile.mAllowedAppsVpnAreDisallowed = true;
                }

                if (vpnProperties.isBririRaEnabled || vpnProperties.isReverseBririRaEnabled) {
                    Common.saveBoolean(context, "atom_split_tunneling_enabled", true);
                    processBririRaApplications(context, vpnProperties.isReverseBririRaEnabled);
                } else {
                    // With neither mode on, the flag stays true and the list is emptied, so no app
                    // is left out of the tunnel.
                    ovpnProfile.mAllowedAppsVpn.clear();
                }
            }

            if (!TextUtils.isEmpty(server.getHost())) {
                connection.mServerName = server.getHost();
                ovpnProfile.mServerName = server.getHost();
                ConnectionDetails.getConnectionDetails().setDialedServer(ovpnProfile.mServerName);
            }

            // The dialed port is recorded only when the server gave a port string. It then reports
            // the chosen connection port, which may be the 53/80 fallback. The profile keeps its
            // parsed port otherwise.
            if (!TextUtils.isEmpty(server.getPortNumber())) {
                ovpnProfile.mServerPort = connection.mServerPort;
                ConnectionDetails.getConnectionDetails().setDialedPort(Integer.parseInt(ovpnProfile.mServerPort));
            }
            profileManager.saveProfile(context, ovpnProfile);
            profileManager.saveProfileList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get the closest country based from IP2Location response
    public com.lorrovia.core.models.Country getClosestCountry(IP2LocationResponse ip2LocationResponse) {

        HashMap<String, Float> distanceMap = new HashMap<>();
        // The Location provider string is only a label. distanceTo returns metres. Latitude and
        // longitude come as strings, so non-numeric values throw NumberFormatException.
        Location lastLocation = new Location(ip2LocationResponse.getIso2());
        lastLocation.setLatitude(Double.parseDouble(ip2LocationResponse.getLatitude()));
        lastLocation.setLongitude(Double.parseDouble(ip2LocationResponse.getLongitude()));

        if (mCountryList != null && !mCountryList.isEmpty()) {
            for (int i = 0; i < mCountryList.size(); i++) {

                com.lorrovia.core.models.Country country = mCountryList.get(i);
                // Virtual countries are never candidates. Distances are keyed by country name, so
                // a repeated name keeps only the last distance.
                if (country != null && !country.isVirtual()) {
                    Location locationCountry = new Location(country.getIsoCode());
                    locationCountry.setLatitude(country.getLatitude());
                    locationCountry.setLongitude(country.getLongitude());
                    float distance = lastLocation.distanceTo(locationCountry);
                    distanceMap.put(country.getCountry(), distance);
                }
            }
        }
        // With no country list, or only virtual or null entries, there is no nearest country.
        if (distanceMap.isEmpty()) {
            return null;
        }
        // The first entry of the sorted map is taken as the nearest and mapped back to a com.lorrovia.core.models.Country.
        // The first list match wins.
        Map<String, Float> sortedHashMap = Common.sortHasMapByValue(distanceMap);
        Map.Entry<String, Float> entry = sortedHashMap.entrySet().iterator().next();
        ListSource<com.lorrovia.core.models.Country> countrySource = new ListSource<>(mCountryList);
        return new FilteredSource<>(countrySource, new ProtocolEntryPredicate(entry)).first();
    }

    /*
     Builds a server queue from the dedicated DNS hosts, taking the port of the protocol
     that matches each host.
     */

    final Queue<Server> buildServerQueueFromDedicatedHostApi(List<MultipleDedicatedDNS> multipleDedicatedDnsList) {

        // start building
        String startTime = Common.getCurrentTime(Calendar.getInstance());
        Queue<Server> queue = new LinkedList<>();

        if (multipleDedicatedDnsList != null) {
            List<MultipleDedicatedDNSRequest.DedicatedDNSRequest> multipleDedicatedDNSList = new ArrayList<>();
            MultipleDedicatedDNSRequest.DedicatedDNSRequest multipleDedicatedDNS;

            for (MultipleDedicatedDNS dedicatedDns : multipleDedicatedDnsList) {
                multipleDedicatedDNS = new MultipleDedicatedDNSRequest.DedicatedDNSRequest();
                Server server = new Server();

                // Only the first configuration of each host is used. A host with no configurations
                // gets a server with no configuration text.
                if (dedicatedDns.getConfigurations() != null && !dedicatedDns.getConfigurations().isEmpty() && dedicatedDns.getConfigurations().get(0).getConfiguration() != null) {
                    server.setConfiguration(dedicatedDns.getConfigurations().get(0).getConfiguration());
                    server.setConfigurationVersion(dedicatedDns.getConfigurations().get(0).getConfigurationVersion());
                }

                server.setHost(dedicatedDns.getHost());
                server.setSpeedTestMethod("DedicatedIP");
                server.setProtocol(dedicatedDns.getProtocol());

                ListSource<Protocol> objectListSource = new ListSource<>(mProtocolList);
                // The port comes from the mProtocolList entry that matches this host's protocol.
                // IKEV servers are also marked as "linux".
                Protocol protocol = (Protocol) new FilteredSource<>(objectListSource, new ProtocolDedicatedDnsPredicate(dedicatedDns)).firstOrNull();
                if (protocol != null) {
                    server.setPortNumber(String.valueOf(protocol.getDefaultPortNumber()));

                    if (protocol.getProtocol().equalsIgnoreCase("IKEV")) {
                        server.setServerType("linux");
                    }
                }
                // A LinkedList keeps hosts in input order, so servers come out of the queue in the
                // order the API returned them.
                queue.add(server);

                multipleDedicatedDNS.setHost(dedicatedDns.getHost());
                multipleDedicatedDNS.setProtocol(dedicatedDns.getProtocol());
                multipleDedicatedDNSList.add(multipleDedicatedDNS);
            }

            // The host/protocol pairs are saved as a string in the connection details for later
            // reporting.
            String multipleDedicatedDNSListString = Common.objectToString(multipleDedicatedDNSList);
            ConnectionDetails.getConnectionDetails().processedDNSList = multipleDedicatedDNSListString;
        }

        // The build time is recorded even for a null list, which yields an empty queue.
        timeTaken.setTimeTakenToBuildServerQueue(TimeUtils.getElapsedSeconds(startTime));
        return queue;
    }

    /**
     * It is used to get the connected IP.
     *
     * @param context used to get the log response which contains the IP.
     * @return IP
     */
    public String getConnectedIp(Context context) {

        String ip = "";
        // An empty string means no VPN type is known, or the tunnel is not connected.
        if (vpnType == null) // Not connected
            return ip;
        if (vpnType.equals("STRONG_SWAN")) {
            if (mIkevStateService != null && mIkevStateService.getState() == VpnStateService.State.CONNECTED) {

                String rawString = parsedIpFromLogIKev();
                ip = rawString;
            }
        } else if (vpnType.equals("OPEN_VPN")) {
            String status = VpnStatus.getLastCleanLogMessage(context);
            if (status != null && !TextUtils.isEmpty(status)) {
                String[] split = status.split(":");
                if (split.length > 1) {
                    String[] splitIPMsg = split[1].split(",");
                    if (splitIPMsg.length > 1)
                        ip = splitIPMsg[1];
                    else
                        ip = Common.getIPAddress(true);
                }
            }
        }
        return ip;
    }

    public com.lorrovia.core.models.City getClosestCity(IP2LocationResponse ip2LocationResponse) {
        HashMap<String, Float> distanceMap = new HashMap<>();
        // The label falls back to the country name when the response has an empty city.
        String shortString = ip2LocationResponse.getCity().isEmpty() ? ip2LocationResponse.getCountry() : ip2LocationResponse.getCity();
        Location lastLocation = new Location(shortString);
        lastLocation.setLatitude(Double.parseDouble(ip2LocationResponse.getLatitude()));
        lastLocation.setLongitude(Double.parseDouble(ip2LocationResponse.getLongitude()));
        if (mCityList == null) {
            return null;
        }
        {
            List<com.lorrovia.core.models.City> cityList = new ArrayList<>();
            // Only cities of physical countries are measured. Each city is keyed by name, so
            // cities that share a name keep one distance.
            for (com.lorrovia.core.models.Country country : getPhysicalCountryList(mCountryList)) {
                if (country == null || mCityList == null) {
                    continue;
                }
                ListSource<com.lorrovia.core.models.City> citySource = new ListSource<>(mCityList);
                List<com.lorrovia.core.models.City> cities = new FilteredSource<>(citySource, new ProtocolCityPredicate(country)).toList();
                if (!cities.isEmpty()) {
                    cityList.addAll(cities);
                }
            }
            if (!cityList.isEmpty()) {
                for (int i = 0; i < cityList.size(); i++) {
                    com.lorrovia.core.models.City city = cityList.get(i);
                    if (city == null) {
                        continue;
                    }
                    Location cityLocation = new Location(city.getName());
                    cityLocation.setLatitude(city.getLatitude());
                    cityLocation.setLongitude(city.getLongitude());
                    float distance = lastLocation.distanceTo(cityLocation);
                    distanceMap.put(city.getName(), distance);
                }
                Map<String, Float> sortedHasMap = Common.sortHasMapByValue(distanceMap);
                final Map.Entry<String, Float> firstNearestCity = sortedHasMap.entrySet().iterator().next();
                ListSource<com.lorrovia.core.models.City> nearestCitySource = new ListSource<>(mCityList);
                // The nearest name is looked up again in the full mCityList, so the first city
                // with that name is returned.
                com.lorrovia.core.models.City nearestCity = new FilteredSource<>(nearestCitySource, new MapEntryPredicate(firstNearestCity)).first();
                return nearestCity;
            }
        }
        return null;
    }

    /**
     * Private constructor. The order of steps matters: configuration is stored before atomInit and
     * initAtomController run, and the reseller-scoped downloads depend on resellerId after those
     * calls.
     */
    private AtomManager(Application application, AtomConfiguration atomConfiguration, InitializeCallback initializeCallback) {
        appInstance = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities between onStart and onStop. Zero means none is currently
                // started.
                numOfRunningActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                numOfRunningActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        offlineInventoryProvider = new OfflineInventoryProvider(this);
        // initInBackground is handed off, and the constructor carries on without waiting for it.
        Runnable initTask = () -> processLocalInventory(application);
        Log.i("TaskScheduler", "execute Runnable" + initTask.toString());
        TaskScheduler.execute(initTask);
        if (InternetAvailabilityChecker.sInstance == null) {
            synchronized (InternetAvailabilityChecker.lock) {
                // The null test is repeated under the lock so that two threads racing here
                // construct only one instance.
                if (InternetAvailabilityChecker.sInstance == null) {
                    InternetAvailabilityChecker.sInstance = new InternetAvailabilityChecker(application);
                }
            }
        }
        if (InternetAvailabilityChecker.sInstance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        mInternetAvailabilityChecker = InternetAvailabilityChecker.sInstance;
        Common.setDeviceType(getDeviceType(application));
        // eventListener is static, so only the first manager built in the process sets it.
        if (AtomManager.eventListener == null) {
            eventListener = new DnsProtocolPredicate(this);
        }

        // This is the locally stored policy. A fresh one is requested below only when resellerId
        // is positive.
        policyJson = offlineInventoryProvider.getPolicyJsonFromLocal("policy.json");
        mSecretKey = atomConfiguration.getSecretKey();
        mApiUrls = ApiUrls.getInstance(application.getApplicationContext());
        mAtomConfiguration = atomConfiguration;
        setAtomConfiguration(atomConfiguration, mApiUrls);
        atomInit(application, initializeCallback);
        initAtomController(application, mSecretKey);

        // With the field's default of 0, the three reseller-scoped downloads are skipped.
        if (resellerId > 0) {
            getLocalDataFromS3Url();
            getRemoteConfigFromS3();
            getPolicyJson(resellerId);
        }
        getApiUrlsFromS3Url(application);
        // mCancelPermissionDialog is tied to the "cancelPermission" action here. Receiving it
        // reports a disconnect with true.
        LocalBroadcastManager.getInstance(application.getBaseContext()).registerReceiver(mCancelPermissionDialog, new IntentFilter("cancelPermission"));
        getVPNProperties();
        getConnectionDetails();

        getSourceCountry();
        Intent openVpnIntent = new Intent(application, OpenVPNService.class);
        openVpnIntent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE starts the OpenVPN service if needed. mOVpnService is null until the
        // binding connects and again after it drops, so readers must check it.
        application.bindService(openVpnIntent, mConnection, Context.BIND_AUTO_CREATE);
        trafficMonitor.init("CONNECTED");
        // This reads mAtomConfiguration, which must already be assigned above.
        IksController.getInstance(getContext()).configuration = mAtomConfiguration;

        new Thread() {
            public void run() {

                Context context = mContext;

                if (NetWatch.instance == null) {
                    NetWatch.instance = new NetWatch(context);
                }

                NetWatch instance = NetWatch.instance;

                NetWatchState.notificationEnabled = false;
                NetWatchState.notificationCancelable = false;
                NetWatchState.listener = new NetworkChangeListener() {

                    public void onConnected(int networkType) {
                        try {
                            // Reconnect only when the previous network event was a drop,
                            // auto-redial is on, the last VPN state was connected and the user did
                            // not disconnect. The first event after startup never qualifies
                            // because lastNetWatchState starts at -1.
                            if (lastNetWatchState == 0 && AtomManager.getInstance() != null && AtomManager.getInstance().getVPNProperties() != null && AtomManager.getInstance().getVPNProperties().autoRedialOnConnectionDrop && ConnectionDetails.getConnectionDetails().isLastStateConnected() && !ConnectionDetails.getConnectionDetails().isDisconnectedManually()) {
                                // After 200 ms the cancelled flag and the live VPN state are
                                // checked again, so a cancel or a connection made in that gap wins
                                // over the reconnect.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ConnectionDetails.getConnectionDetails().isCancelled()) {
                                            if (isVPNAlreadyConnected(getContext())) {
                                                if (Build.VERSION.SDK_INT >= 22) {
                                                    disableIks();
                                                }
                                            } else if (AtomManager.getInstance() != null) {
                                                AtomManager.getInstance().reconnect(getContext());
                                            }
                                        }
                                    }
                                }, 200);
                            } else {
                                if (Build.VERSION.SDK_INT >= 22)
                                    disableIks();
                            }

                        } catch (Exception e) {
                            // A failure in the checks above is only logged. The state below is
                            // still recorded as connected.
                            e.printStackTrace();
                        }
                        lastNetWatchState = 1;
                    }

                    @Override
                    public View onDisconnected() {
                        // enableIks runs only after at least one earlier network event has been
                        // seen, and never while a VPN is up.
                        if (lastNetWatchState != -1 && !isVPNAlreadyConnected(getContext())) {
                            enableIks();
                        }
                        lastNetWatchState = 0;
                        return null;
                    }

                };

                try {
                    Context watchContext = instance.context;
                    if (watchContext == null) {
                        instance.activity.startService(new Intent(instance.activity, OnKillApp.class));
                        instance.activity.registerReceiver(instance.receiver, instance.filter);
                        Activity activity = instance.activity;
                        if (NetWatchState.lastNetworkInfo == null) {
                            NetWatchState.lastType = -1;
                            NetWatchState.updateCount = 1;
                            NetWatchState.update(activity, 1);
                        }
                    } else {
                        watchContext.startService(new Intent(instance.context, OnKillApp.class));
                        instance.context.registerReceiver(instance.receiver, instance.filter);
                        Context appContext = instance.context;
                        if (NetWatchState.lastNetworkInfo == null) {
                            NetWatchState.lastType = -1;
                            NetWatchState.updateCount = 1;
                            NetWatchState.update(appContext, 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        wireguardGlobalController = new WireguardGlobalController(application);
        wireguardGlobalController.initialize();
        // Registered last, so proxy status callbacks cannot reach this listener before the setup
        // above has run.
        AtomProxyManager.instance.addStatusChangeListener(mProxyStateListener);
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be read by
     * reflection. It only lets tools check String parameters against these constants, so values
     * still need equals() to compare.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VPNType {

        String OPEN_VPN = "OPEN_VPN";

        String WIRE_GUARD = "WIRE_GUARD";

        String STRONG_SWAN = "STRONG_SWAN";
    }

    /**
     * Same SOURCE-only rule as VPNType: the constants are plain strings, and changing a string's
     * text changes the value callers receive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VPNStatus {
        String DISCONNECTED = "DISCONNECTED";

        String CONNECTING = "CONNECTING";

        String CONNECTED = "CONNECTED";
    }

    /**
     * Non-static inner class, so each instance is tied to an AtomManager and must be created as
     * atomManager.new TimeTaken(). Fields are public and start at 0.0, so a phase that was never
     * set reads as zero rather than absent.
     */
    public class TimeTaken {

        public double timeTakenToBuildServerQueue;
        public double timeTakenToMultiPortScan;
        public double timeTakenToInitiateCOC;
        public double timeTakenToOptimize;
        public double timeTakenToGetConnectionSpeedResponse;
        public double timeTakenToValidateHost;
        public double timeTakenToCheckInternet;

        public void setTimeTakenToBuildServerQueue(double timeTakenToBuildServerQueue) {
            this.timeTakenToBuildServerQueue = timeTakenToBuildServerQueue;
        }

        public void setTimeTakenToMultiPortScan(double timeTakenToMultiPortScan) {
            this.timeTakenToMultiPortScan = timeTakenToMultiPortScan;
        }

        public void setTimeTakenToInitiateCOC(double timeTakenToInitiateCOC) {
            this.timeTakenToInitiateCOC = timeTakenToInitiateCOC;
        }

        public void setTimeTakenToOptimize(double timeTakenToOptimize) {
            this.timeTakenToOptimize = timeTakenToOptimize;
        }

        public void setTimeTakenToGetConnectionSpeedResponse(double timeTakenToGetConnectionSpeedResponse) {
            this.timeTakenToGetConnectionSpeedResponse = timeTakenToGetConnectionSpeedResponse;
        }

        public void setTimeTakenToValidateHost(double timeTakenToValidateHost) {
            this.timeTakenToValidateHost = timeTakenToValidateHost;
        }

        public void setTimeTakenToCheckInternet(double timeTakenToCheckInternet) {
            this.timeTakenToCheckInternet = timeTakenToCheckInternet;
        }

        public double getTimeTakenToBuildServerQueue() {
            return timeTakenToBuildServerQueue;
        }

        public double getTimeTakenToMultiPortScan() {
            return timeTakenToMultiPortScan;
        }

        public double getTimeTakenToInitiateCOC() {
            return timeTakenToInitiateCOC;
        }

        public double getTimeTakenToOptimize() {
            return timeTakenToOptimize;
        }

        public double getTimeTakenToGetConnectionSpeedResponse() {
            return timeTakenToGetConnectionSpeedResponse;
        }

        public double getTimeTakenToCheckInternet() {
            return timeTakenToCheckInternet;
        }

        public double getTimeTakenToValidateHost() {
            return timeTakenToValidateHost;
        }
    }
}
