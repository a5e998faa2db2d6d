package com.lorrovia.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.auth.AccessTokenManager;
import app.vpn.util.IksController;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.utils.AtomProxyStatusListener;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.common.TrafficUpdate;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.wireguard.WireguardGlobalController;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import com.silencedut.taskscheduler.TaskScheduler;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import ir.drax.netwatch.OnKillApp;
import java.util.HashMap;
import java.util.List;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, xj.c_2, WireguardStateChangeListener {
    public final String LOCAL_DATA_FILENAME = "localdata.json", REMOTE_CONFIG_FILENAME = "remoteconfig.json";
    private static EventListener eventListener;
    private static final List<VPNStateListener> mVpnStateListeners;
    private static final String TAG;
    public Context mContext;
    private ApiUrls mApiUrls;
    private int resellerId;
    private PolicyJsonResponse policyJson;
    private String mSecretKey, lastSessionId = "";
    private long lastTimeInMs = 0;
    private String connectedTime = "", initiatingCOCTime = "";
    private int updScannedPort = 53;
    public TrafficMonitor trafficMonitor;
    private static Application appInstance;
    private static AtomConfiguration mAtomConfiguration;
    /**
     * Fixed to IKEv2 with EAP. It is final and never changes.
     */
    private final VpnType mVpnType =  VpnType.IKEV2_EAP;
    private VpnStateService mIkevStateService;
    private IOpenVPNServiceInternal mOVpnService;
    private final HashMap<String, VPNCredentials> credentialsHashMap;
    private long proxyConnectionStartTime = 0;
    private final Handler mHandler = new Handler();
    private String isMultiPortEnabledFromProtocol = "0";
    private boolean isUserGenerationNeeded = false;
    public WireguardGlobalController wireguardGlobalController = null;
    private int lastNetWatchState = -1;
    public int numOfRunningActivities = 0;
    public TimeTaken timeTaken = new TimeTaken();
    public OfflineInventoryProvider offlineInventoryProvider;
    public xj.b_2 mInternetAvailabilityChecker;

    private final ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            mOVpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mOVpnService = null;
        }
    };
    public boolean isPortScanFailed = false, isProxyConnecting = false;
    private final ServiceConnection mIkevServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Handed to onIkevServiceCreated rather than stored here. The disconnect callback
            // clears the field.
            VpnStateService mIkevStateService = ((VpnStateService.LocalBinder) service).getService();
            AtomManager.this.onIkevServiceCreated(mIkevStateService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Common.printTestLog("mIkevServiceConnection onServiceDisconnected");
            mIkevStateService = null;
        }
    };
    private final AtomProxyStatusListener mProxyStateListener = new AtomProxyStatusListener() {

        @Override
        public void onLogReceived(String s) {
        }

        @Override
        public void onStatusChanged(String s, Boolean isDialing) {
            // Every status first clears isProxyConnecting, and only "Connecting" sets it again, so
            // the flag is true just from a "Connecting" report until the next status arrives.
            AtomManager.this.isProxyConnecting = false;
            // Listeners get the raw status string before the per-state handling below, including
            // strings that match no case.
            AtomManager.this.onStateChange(s);
            switch (s) {
                case "Connected" -> {
                    // Session start and end are both posted to the main looper, so a quick
                    // Connected then Disconnected pair is handled in the order received.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            trafficMonitor.startSession();
                            trafficMonitor.getTrafficStatus().f(update -> handleTrafficUpdate(update));
                        }

                        private void handleTrafficUpdate(TrafficUpdate update) {
                            // Null updates are dropped before reaching the proxy notification or
                            // any listener.
                            if (update == null) return;
                            AtomProxyManager.instance.onTrafficUpdate(update.getSessionDownloadString(), update.getSessionUploadString(), update.getDownloadSpeedString(), update.getUploadSpeedString(), getProxyNotification());
                            onPacketReceived(update.getSessionDownloadString(), update.getSessionUploadString(), update.getDownloadSpeedString(), update.getUploadSpeedString());
                        }
                    });
                    // This runs at once, before the posted session start.
                    AtomManager.this.saveLastConnectedTime();
                    AtomManager.onConnected();

                }
                case "Disconnected" -> {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            trafficMonitor.endSession();
                        }
                    });
                    AtomManager.this.clearLastConnectedTime();
                    AtomManager.this.onDisconnected(false);
                }
                case "Connecting" -> {
                    isProxyConnecting = true;
                    AtomManager.this.onConnecting();
                }
                // A proxy dial error is reported as error 5014 along with the current connection
                // details.
                case "dial_error" ->
                        AtomManager.this.onDialError(new AtomException(5014, Errors.getErrorMessage(5014)), ConnectionDetails.getConnectionDetails());
            }
        }

        @Override
        public void onPacketReceived(String download, String upload, String downloadSpeed, String uploadSpeed) {
            if (mVpnStateListeners != null) {
                for (VPNStateListener mVpnStateListener : mVpnStateListeners) {
                    mVpnStateListener.onPacketsTransmitted(download, upload, downloadSpeed, uploadSpeed);
                }
            }
        }
    };
    private final BroadcastReceiver mCancelPermissionDialog = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AtomManager.this.onDisconnected(true);
        }
    };

    /**
     * Private constructor. The order of steps matters: configuration is stored before atomInit and
     * initAtomController run, and the reseller-scoped downloads depend on resellerId after those
     * calls.
     */
    private AtomManager(Application application, AtomConfiguration atomConfiguration, InitializeCallback initializeCallback) {
        credentialsHashMap = new HashMap<>();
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
        Runnable initTask = () -> initInBackground(application);
        Log.i("TaskScheduler", "execute Runnable" + initTask.toString());
        TaskScheduler.a().a.execute(initTask);
        if (xj.b_2.i == null) {
            synchronized (xj.b_2.h) {
                // The null test is repeated under the lock so that two threads racing here
                // construct only one instance.
                if (xj.b_2.i == null) {
                    xj.b_2.i = new xj.b_2(application);
                }
            }
        }
        if (xj.b_2.i == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        mInternetAvailabilityChecker = xj.b_2.i;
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
        l1.a_2.a(application.getBaseContext()).b(mCancelPermissionDialog, new IntentFilter("cancelPermission"));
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

                if (el.a_2.e == null) {
                    el.a_2.e = new el.a_2(context);
                }

                el.a_2 instance = el.a_2.e;

                el.b_2.h = false;
                el.b_2.g = false;
                el.b_2.e = new fl.a_2() {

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
                    Context context2 = instance.d;
                    if (context2 == null) {
                        instance.c.startService(new Intent(instance.c, OnKillApp.class));
                        instance.c.registerReceiver(instance.a, instance.b);
                        Activity activity = instance.c;
                        if (el.b_2.l == null) {
                            el.b_2.b = -1;
                            el.b_2.f = 1;
                            el.b_2.e(activity, 1);
                        }
                    } else {
                        context2.startService(new Intent(instance.d, OnKillApp.class));
                        instance.d.registerReceiver(instance.a, instance.b);
                        Context appContext = instance.d;
                        if (el.b_2.l == null) {
                            el.b_2.b = -1;
                            el.b_2.f = 1;
                            el.b_2.e(appContext, 1);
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

    public interface InitializeCallback {
        void onInitialized(AtomManager mAtomManager);
    }

}
