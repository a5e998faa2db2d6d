/*
 * Connects the OpenVPN status service to the SDK's listeners. init binds the service, and once it
 * is bound, a remote callback receives state, byte-count and log updates. updateStateString maps
 * each ConnectionStatus level to a status string, listener calls and error reports. It keeps flags
 * across updates (connecting started, connected, cancel requested, auth failure, retry count) to
 * decide what a later disconnect reports. A 15-second watcher timer, started once per connection
 * attempt, reports a timeout when the connection stalls in a waiting state. The listener lists and
 * the unable-to-connect listener are used directly, so they need to be set through the setters
 * before updates arrive.
 */
package de.blinkt.openvpn.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Location;
import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.ConnectedLocationListener;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.DisconnectedOnCOCListener;
import com.lorrovia.sdk.android.DisconnectionMethodType;
import com.lorrovia.sdk.android.Errors;
import com.lorrovia.sdk.android.EventListener;
import com.lorrovia.sdk.android.IperfTest;
import com.lorrovia.sdk.android.UnableToConnectListener;
import com.lorrovia.sdk.android.VPNStateListener;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.common.TrafficUpdate;
import com.lorrovia.sdk.android.data.callbacks.Callback;

import de.blinkt.openvpn.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Registered as a VpnStatus log listener; only INFO entries are forwarded to the Android log.
 */
public class StatusListener implements VpnStatus.LogListener {
    
    /**
     * Static and cleared only on auth failure. When false, the next not-connected update sends no
     * disconnect or failure report, so an auth failure is not reported twice.
     */
    public static boolean shouldCallDisconnect = true;
    /**
     * Watcher timer for the current attempt. It is null when no watcher runs and is created on the
     * main looper in startWatcher.
     */
    public CountDownTimer timer;
    /**
     * Not read or written anywhere in this class.
     */
    public TrafficMonitor trafficMonitor;
    private ConnectionStatus mLevel;
    /**
     * Attempt number from ConnectionDetails that the running watcher belongs to. It is reset to 0
     * when the watcher ends or a new start begins, so the next waiting state starts a fresh
     * watcher.
     */
    public int connectionAttempt;
    private Context mContext;
    
    /**
     * True between a connected update and the next failure or disconnect. It makes a no-process
     * disconnect report as a normal disconnect instead of a failure.
     */
    private static boolean isConnectedSuccessfully;
    /**
     * Set from outside through setIsCancel. It turns the next no-process disconnect into a
     * cancelled one and is cleared after that disconnect is handled.
     */
    private boolean mIsCancel;
    /**
     * True from the start or connecting levels until the connection fails or drops. It decides
     * whether a drop is a failed attempt and whether a connect sends the analytics event.
     */
    private boolean isConnectingCalled = false;
    /**
     * Set when the watcher has already reported a timeout, so the following no-process disconnect
     * does not report again. It is cleared on start and on connect.
     */
    private boolean mCheckUnableToConnect;
  
    private List<VPNStateListener> mVpnStateListeners;
    private List<ConnectedLocationListener> mConnectedLocationListener;
    private EventListener eventListener;
    private DisconnectedOnCOCListener mDisconnectedOnCOCListener;
    private UnableToConnectListener unableToConnectListener;
    
    /**
     * Timestamp of the latest connection attempt or reconnect, set from the attempt-change check
     * and the reconnect branch.
     */
    public static String mConnectToServerStartTime;
    /**
     * Formatted time of the last successful connect. Every non-connected level resets it to an
     * empty string.
     */
    public static String mLastConnectedTime;
    /**
     * When non-empty, this message is used as the cause when a connecting attempt ends without a
     * connection.
     */
    public static String fatalExceptionLog;
    /**
     * Resource id of the most recent state. The watcher reads it to tell which waiting state the
     * connection is stuck in.
     */
    private int localizedResId;
    private File mCacheDir;
    /**
     * Set on auth failure and cleared only on start, so both the watcher and the disconnect path
     * report the auth error code for the rest of the attempt.
     */
    private boolean isAuthException;
    /**
     * Counts reconnecting updates since the last reset. Connect, start, server reply, auth failure
     * and every disconnect path reset it.
     */
    private int retryCount;
    
    /**
     * The cache dir is stored before binding because the service connection uses it when the
     * service runs in this process. BIND_AUTO_CREATE starts the service if it is not running.
     */
    public void init(Context context) {
        Intent intent = new Intent(context, OpenVPNStatusService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        mCacheDir = context.getCacheDir();
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        this.mContext = context;
    }
    
    /**
     * Binder callback that the remote status service calls with updates. Each method first feeds
     * VpnStatus and then notifies the SDK listeners.
     */
    private IStatusCallbacks mCallback = new IStatusCallbacks.Stub() {
        @Override
        public void connectedVPN(String uuid) throws RemoteException {
            VpnStatus.setConnectedVPNProfile(uuid);
        }
        
        @Override
        public void newLogItem(LogItem item) throws RemoteException {
            VpnStatus.newLogItem(item);
        }
        
        @Override
        public void updateByteCount(long in, long out, long diffIn, long diffOut) throws RemoteException {
            VpnStatus.updateByteCount(in, out);
            TrafficUpdate trafficUpdate = new TrafficUpdate(diffIn, diffOut, in, out);
            onPacketsTransmitted(trafficUpdate.getSessionDownloadString(), trafficUpdate.getSessionUploadString(), trafficUpdate.getDownloadSpeedString(), trafficUpdate.getUploadSpeedString());
        }
        
        @Override
        public void updateStateString(String state, String msg, int resid, ConnectionStatus level) throws RemoteException {
            localizedResId = resid;
            String status = "Connecting";
            VpnStatus.updateStateString(state, msg, resid, level);
            mLevel = level;
            final ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
            // A new watcher is started only when ConnectionDetails shows an attempt number
            // different from the one being watched. Repeated waiting states inside the same
            // attempt therefore do not stack timers.
            if ((resid == R.string.state_tcp_connect) || (resid == R.string.state_wait) || (resid == R.string.state_waitconnectretry)) {
                if (connectionAttempt != connectionDetails.getConnectionAttempts()) {
                    mConnectToServerStartTime = Common.getCurrentTime(Calendar.getInstance());
                    connectionAttempt = connectionDetails.getConnectionAttempts();
                    startWatcher();
                }
            }
            switch (level) {
                // The failure is reported only if the manager still shows DISCONNECTED two seconds
                // later, which skips no-network blips that recover. The status stays "Connecting"
                // while an attempt is in progress.
                case LEVEL_NONETWORK: {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler h = new Handler(mainLooper);
                    h.postDelayed(() -> {
                        if (AtomManager.getInstance() != null
                            && AtomManager.getInstance().getCurrentVpnStatus(mContext).equalsIgnoreCase("DISCONNECTED")) {
                            unableToConnectListener.onUnableToConnect(new AtomException(5039, Errors.getErrorMessage(5039), new AtomException(4, mContext.getString(resid))), connectionDetails);
                            mLastConnectedTime = "";
                        }
                    }, 2000);
                    
                    if (!isConnectingCalled) {
                        status = "No network available";
                    }
                    
                    break;
                }
                case LEVEL_CONNECTED: {
                    SharedPreferences preferences = Preferences.getDefaultSharedPreferences(mContext);
                    // The timestamp is stored only for the first connected update of an attempt.
                    // Reading it back from preferences afterwards makes later connected updates
                    // reuse the stored time.
                    if (isConnectingCalled && !AtomManager.isConnectedEventSent) {
                        mLastConnectedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Calendar.getInstance().getTime());
                        preferences.edit().putString("lastConnectedTime", mLastConnectedTime).apply();
                    }
                    mLastConnectedTime = preferences.getString("lastConnectedTime", mLastConnectedTime);
                    status = "Connected";
                    onConnected();
                    shouldCallDisconnect = true;
                    isConnectedSuccessfully = true;
                    retryCount = 0;
                    mCheckUnableToConnect = false;
                    break;
                }
                // shouldCallDisconnect is cleared here so the not-connected update that follows
                // does not send a second failure report. isAuthException stays set until the next
                // start.
                case LEVEL_AUTH_FAILED: {
                    status = "Authentication failed";
                    shouldCallDisconnect = false;
                    isConnectingCalled = false;
                    isConnectedSuccessfully = false;
                    mLastConnectedTime = "";
                    retryCount = 0;
                    isAuthException = true;
                    unableToConnectListener.onUnableToConnect(new AtomException(5038, Errors.getErrorMessage(5038),
                        new AtomException(7, Errors.getErrorMessage(5038))), ConnectionDetails.getConnectionDetails());
                    break;
                }
                case LEVEL_CONNECTING_NO_SERVER_REPLY_YET: {
                    status = "Waiting for server reply";
                    isConnectingCalled = true;
                    shouldCallDisconnect = true;
                    isConnectedSuccessfully = false;
                    mLastConnectedTime = "";
                    break;
                }
                case LEVEL_CONNECTING_SERVER_REPLIED: {
                    status = "Server replied";
                    isConnectingCalled = true;
                    shouldCallDisconnect = true;
                    retryCount = 0;
                    mLastConnectedTime = "";
                    break;
                }
                // Reports are made only for the no-process state and only if the watcher has not
                // already reported. The checks run in order: a cancel request wins, then a
                // previously successful connection, then an attempt still connecting, which is
                // treated as a failure.
                case LEVEL_NOTCONNECTED: {
                    status = "Disconnected";
                    if (resid == R.string.state_noprocess && !mCheckUnableToConnect) {
                        if (shouldCallDisconnect) {
                            if (mIsCancel) {
                                onDisconnected(true);
                                retryCount = 0;
                            } else if (isConnectedSuccessfully) {
                                onDisconnected(false);
                                retryCount = 0;
                            } else if (isConnectingCalled) {
                                retryCount = 0;
                                isConnectingCalled = false;
                                // A saved cancel-command flag means the drop was requested. The
                                // report is sent only if the manager shows CONNECTED again two
                                // seconds later, and the flag is cleared so the next drop takes
                                // the normal path.
                                if (Common.getSavedBoolean(mContext, "CANCEL_COMMAND_SENT")) {
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(() -> {
                                        if (AtomManager.getInstance() != null
                                            && AtomManager.getInstance().getCurrentVpnStatus(mContext).equalsIgnoreCase("CONNECTED")) {
                                            unableToConnectListener.onUnableToConnect(new AtomException(5039,
                                                Errors.getErrorMessage(5039), new AtomException(0, "Reconnecting due to wifi switching")),
                                                ConnectionDetails.getConnectionDetails());
                                        }
                                    }, 2000);
                                    Common.saveBoolean(mContext, "CANCEL_COMMAND_SENT", false);
                                } else
                                    if (isAuthException) {
                                        unableToConnectListener.onUnableToConnect(new AtomException(5038,
                                            Errors.getErrorMessage(5038), new AtomException(7, Errors.getErrorMessage(5038))),
                                            ConnectionDetails.getConnectionDetails());
                                    } else {
                                        // The failure cause prefers the stored fatal log. Without
                                        // it, the cause joins the localized state text, the
                                        // message and the raw state, separated by " : ".
                                        if (!TextUtils.isEmpty(fatalExceptionLog)) {
                                            unableToConnectListener.onUnableToConnect(new AtomException(5040, Errors.getErrorMessage(5040),
                                                new AtomException(0, fatalExceptionLog)), ConnectionDetails.getConnectionDetails());
                                        } else {
                                            unableToConnectListener.onUnableToConnect(new AtomException(5040, Errors.getErrorMessage(5040),
                                                new AtomException(0, "Invalid ovpn config : " + mContext.getString(resid) + " : " + msg + " : " + state)), ConnectionDetails.getConnectionDetails());
                                        }
                                    }
                            }
                        }
                        mIsCancel = false;
                        mLastConnectedTime = "";
                    }
                    // These resets run for every not-connected update, including those that sent
                    // no report.
                    isConnectingCalled = false;
                    isConnectedSuccessfully = false;
                    mLastConnectedTime = "";
                    break;
                }
                case UNKNOWN_LEVEL: {
                    status = "unknown";
                    isConnectingCalled = false;
                    shouldCallDisconnect = true;
                    isConnectedSuccessfully = false;
                    unableToConnectListener.onUnableToConnect(new AtomException(5040, Errors.getErrorMessage(5040),
                        new AtomException(9, mContext.getString(resid))), ConnectionDetails.getConnectionDetails());
                    mLastConnectedTime = "";
                    retryCount = 0;
    
                    break;
                }
                case LEVEL_ERROR: {
                    status = "Generic Vpn Error";
                    unableToConnectListener.onUnableToConnect(new AtomException(5040, Errors.getErrorMessage(5040),
                        new AtomException(10, mContext.getString(resid))), ConnectionDetails.getConnectionDetails());
                    isConnectingCalled = false;
                    shouldCallDisconnect = true;
                    isConnectedSuccessfully = false;
                    mLastConnectedTime = "";
                    break;
                }
                // Start of a new connection. It clears the per-attempt flags and the retry count
                // and notifies listeners through onConnecting.
                case LEVEL_START: {
                    isConnectingCalled = true;
                    onConnecting();
                    shouldCallDisconnect = true;
                    mLastConnectedTime = "";
                    isConnectedSuccessfully = false;
                    retryCount = 0;
                    mCheckUnableToConnect = false;
                    isAuthException = false;
                    // The field is cleared before the old timer is cancelled.
                    CountDownTimer oldTimer = timer;
                    timer = null;
                    // A cancelled watcher does not reset the attempt, so it is reset here and
                    // this start gets a watcher of its own.
                    connectionAttempt = 0;
                    if (oldTimer != null) {
                        oldTimer.cancel();
                    }
                    status = "Connecting";
                    break;
                }
                default: {
                    status = "Disconnected";
                    break;
                }
            }
            // The reconnect check compares localized strings rather than levels, so it applies
            // whatever level arrived with the reconnecting state. It runs after the switch, so a
            // reset of retryCount in that switch counts first.
            if (mContext.getString(resid).equalsIgnoreCase(mContext.getString(R.string.state_reconnecting))) {
                Common.saveBoolean(mContext, "isReconnectingCalled", true);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
                Common.saveData(mContext, "start_time", Common.getCurrentTime(Calendar.getInstance()));
                mConnectToServerStartTime = df.format(Calendar.getInstance().getTime());
                shouldCallDisconnect = true;
                isConnectingCalled = true;
                mLastConnectedTime = "";
                isConnectedSuccessfully = false;
                // The check comes before the increment. With counts 0 to 5 the status is
                // "Reconnecting", and on the seventh reconnect without a reset, count 6, an
                // unable-to-connect error is reported and the status becomes "DISCONNECTED".
                if (retryCount >= 6) {
                    unableToConnectListener.onUnableToConnect(new AtomException(5040, Errors.getErrorMessage(5040),
                        new AtomException(0, mContext.getString(resid))), ConnectionDetails.getConnectionDetails());
                    status = "DISCONNECTED";
                } else {
                    status = "Reconnecting";
                }
                retryCount++;
            }
            onStateChange(status);
        }
    };
    
    /**
     * Called on the main thread once the bind from init completes.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            IServiceStatus mService = IServiceStatus.Stub.asInterface(service);
            try {
                // A null local interface means the binder belongs to another process. In that case
                // the callback is registered remotely and the buffered log is replayed from the
                // returned pipe. In the same process, the log cache is read from the cache
                // directory instead.
                if (service.queryLocalInterface("de.blinkt.openvpn.core.IServiceStatus") == null) {
                    VpnStatus.setConnectedVPNProfile(mService.getLastConnectedVPN());
                    ParcelFileDescriptor pFile = mService.registerStatusCallback(mCallback);
                    DataInputStream inStream = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(pFile));
                    // The stream holds log entries, each prefixed by a short length. A length of
                    // Short.MAX_VALUE marks the end. The 65336-byte buffer holds any positive
                    // short length and is reused for every entry.
                    int readlen = inStream.readShort();
                    byte[] log = new byte[65336];
                    while (readlen != Short.MAX_VALUE) {
                        inStream.readFully(log, 0, readlen);
                        LogItem logItem = new LogItem(log, readlen);
                        VpnStatus.newLogItem(logItem, false);
                        readlen = inStream.readShort();
                    }
                    inStream.close();
                } else {
                    VpnStatus.initLogCache(mCacheDir);
                }
            } catch (RemoteException | IOException e) {
                // Binder and pipe errors go into the VPN log and are not thrown, so binding still
                // completes when the replay fails.
                VpnStatus.logException(e);
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Unregisters this listener from VpnStatus when the service connection is lost.
            VpnStatus.removeLogListener(StatusListener.this);
        }
    };
    
    @Override
    public void newLog(LogItem logItem) {
        switch (logItem.getLogLevel()) {
            case INFO: {
                String message = logItem.getString(mContext);
                Log.i("OpenVPN", message);
                break;
            }
            case WARNING: {
                String message = logItem.getString(mContext);
                break;
            }
            case ERROR: {
                String errorMessage = logItem.getString(mContext);
                break;
            }
            case VERBOSE: {
                String debugMessage = logItem.getString(mContext);
                break;
            }
            default: {
                String defaultMessage = logItem.getString(mContext);
            }
        }
    }
    
    /**
     * Iterates the list set through setVPNStateListeners, which must be non-null here.
     */
    public void onPacketsTransmitted(String sessionDownloadBytesInMb, String sessionUploadBytesInMb, String downLoadSpeed, String upLoadSpeed) {
        List<VPNStateListener> vpnStateListeners = mVpnStateListeners;
        for (VPNStateListener vpnStateListener : vpnStateListeners) {
            vpnStateListener.onPacketsTransmitted(sessionDownloadBytesInMb, sessionUploadBytesInMb, downLoadSpeed, upLoadSpeed);
        }
    }
    /**
     * The analytics event is sent inside the loop, so one call sends it once per registered
     * listener.
     */
    private void onDialError(AtomException exception, ConnectionDetails connectionDetails) {
        List<VPNStateListener> vpnStateListeners = mVpnStateListeners;
        for (VPNStateListener listener : vpnStateListeners) {
            onAnalyticsEvent("AnalyticsUnableToConnectEvent", exception, ConnectionDetails.getConnectionDetails());
            listener.onDialError(exception, connectionDetails);
        }
    }
    
    /**
     * Analytics are dropped silently when no event listener is set.
     */
    private void onAnalyticsEvent(@EventListener.AtomAnalyticsEvent String analyticsEvent, AtomException exception, ConnectionDetails connectionDetails) {
        if (eventListener != null) {
            eventListener.onAnalyticsEvent(analyticsEvent, exception, connectionDetails);
        }
    }
    
    private void onConnecting() {
        for (VPNStateListener listener : mVpnStateListeners) {
            listener.onConnecting();
        }
    }
    
    private void onStateChange(String currentState) {
        for (VPNStateListener listener : mVpnStateListeners) {
            listener.onStateChange(currentState);
        }
    }
    
    /**
     * A cancelled disconnect sends only the cancelled analytics event and marks ConnectionDetails
     * as cancelled, and no listener callback runs. Otherwise each listener gets both
     * onDisconnected overloads. The saved disconnect_event_sent flag limits the disconnected event
     * to one send until something clears that flag.
     */
    private void onDisconnected(boolean isCancelled) {
        List<VPNStateListener> vpnStateListeners = mVpnStateListeners;
        if (vpnStateListeners != null) {
            for (VPNStateListener vpnStateListener : vpnStateListeners) {
                if (AtomManager.getInstance() != null) {
                    AtomManager.getInstance().vpnState = "Disconnected";
                }
                if (isCancelled) {
                    onAnalyticsEvent("AnalyticsCancelledEvent", null, ConnectionDetails.getConnectionDetails());
                } else if (!Common.getSavedBoolean(mContext, "disconnect_event_sent")) {
                    Common.printTestLog("Sending Disconnect Event, StatusListener.onDisconnected");
                    onAnalyticsEvent("AnalyticsDisconnectedEvent", null, ConnectionDetails.getConnectionDetails());
                    Common.saveBoolean(mContext, "disconnect_event_sent", true);
                }
                ConnectionDetails.getConnectionDetails().setCancelled(isCancelled);
                if (!isCancelled) {
                    vpnStateListener.onDisconnected(ConnectionDetails.getConnectionDetails());
                    vpnStateListener.onDisconnected(isCancelled);
                }
            }
        }
        // The close-on-condition listener fires only for a disconnect that was not cancelled and
        // whose disconnection method is COCDisconnected.
        if (!isCancelled && mDisconnectedOnCOCListener != null) {
            if (ConnectionDetails.getConnectionDetails() != null && ConnectionDetails.getConnectionDetails().getDisconnectionMethodType() == DisconnectionMethodType.COCDisconnected) {
                mDisconnectedOnCOCListener.disconnectedOnCOC();
            }
        }
    }
    
    /**
     * Runs one pass per state listener: the manager state, the connected analytics and last dialed
     * host (only after a real connecting phase), both onConnected overloads, and a delayed
     * internet check. The location lookups and the iperf test run once per call.
     */
    private void onConnected() {
        List<VPNStateListener> vpnStateListeners = mVpnStateListeners;
        for (VPNStateListener vpnStateListener : vpnStateListeners) {
            if (AtomManager.getInstance() != null) {
                AtomManager.getInstance().vpnState = "Connected";
            }
            if (isConnectingCalled) {
                onAnalyticsEvent("AnalyticsConnectedEvent", null, ConnectionDetails.getConnectionDetails());
                Common.saveData(mContext, "lastDialedHost", ConnectionDetails.getConnectionDetails().getServerAddress());
            }
            vpnStateListener.onConnected(ConnectionDetails.getConnectionDetails());
            vpnStateListener.onConnected();
            
            if (ConnectionDetails.getConnectionDetails().getProtocol() != null) {
                ConnectionDetails.getConnectionDetails().setLastDialedProtocolSlug(ConnectionDetails.getConnectionDetails().getProtocol().getProtocol());
            }
            if (AtomManager.getInstance() != null) {
                // Five seconds after connecting, reachability is probed with a four-second
                // timeout. Unable to browse is reported to this listener only if the VPN is still
                // CONNECTED. Either way, the result is stored as the last-connection flag.
                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final int timeOut = 4 * 1000;
                        Common.internetConnectivityAvailable(mContext, timeOut, AtomManager.getInstance().apiUrlModel, AtomManager.getInstance().getVPNProperties(), internetAvailable -> {
                            if (!internetAvailable) {
                                ConnectionDetails.getConnectionDetails().setLastConnectionWasUTB(true);
                                AtomException atomException = new AtomException(5097, Errors.getErrorMessage(5097));
                                if (AtomManager.getInstance() != null
                                    && AtomManager.getInstance().getCurrentVpnStatus(mContext).equalsIgnoreCase("CONNECTED")) {
                                    onAnalyticsEvent("AnalyticsUnableToBrowseEvent", atomException, ConnectionDetails.getConnectionDetails());
                                    vpnStateListener.onUnableToAccessInternet(atomException, ConnectionDetails.getConnectionDetails());
                                }
                            } else {
                                ConnectionDetails.getConnectionDetails().setLastConnectionWasUTB(false);
                            }
                        });
                    }
                }, 5000);
                // The comparison to the first listener schedules the location lookups on a single
                // pass, one per location listener, each three seconds after connecting.
                if (mConnectedLocationListener != null && vpnStateListener == vpnStateListeners.get(0)) {
                    for (ConnectedLocationListener connectedListener : mConnectedLocationListener) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Every outcome is delivered only while still CONNECTED.
                                    // Errors and a null location give a null location with
                                    // exception code 5110. Success gives the location with an
                                    // exception of code 0 and an empty message.
                                    AtomManager.getInstance().getConnectedLocation(new Callback<Location>() {
                                        @Override
                                        public void onError(AtomException exception) {
                                            if (AtomManager.getInstance().getCurrentVpnStatus(AtomManager.getAppInstance()).equalsIgnoreCase("CONNECTED")) {
                                                connectedListener.onConnectedLocation(null, new AtomException(5110, Errors.getErrorMessage(5110)));
                                            }
                                        }
                                        
                                        @Override
                                        public void onNetworkError(AtomException exception) {
                                            if (AtomManager.getInstance().getCurrentVpnStatus(AtomManager.getAppInstance()).equalsIgnoreCase("CONNECTED")) {
                                                connectedListener.onConnectedLocation(null, new AtomException(5110, Errors.getErrorMessage(5110)));
                                            }
                                        }
                                        
                                        @Override
                                        public void onSuccess(Location location) {
                                            if (AtomManager.getInstance().getCurrentVpnStatus(AtomManager.getAppInstance()).equalsIgnoreCase("CONNECTED")) {
                                                if (location != null) {
                                                    connectedListener.onConnectedLocation(location, new AtomException(0, ""));
                                                } else {
                                                    connectedListener.onConnectedLocation(null, new AtomException(5110, Errors.getErrorMessage(5110)));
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
        }
        // Runs once after all listeners have been notified, not once per listener.
        if (AtomManager.getInstance() != null) {
            IperfTest iperfTest = new IperfTest(AtomManager.getInstance());
            iperfTest.performIperfTest();
        }
    }
    
    /**
     * The timer is created inside a main-looper post because CountDownTimer needs a looper on the
     * thread that creates it. The field is set only when that post runs.
     */
    private void startWatcher() {
        if (timer == null) {
            Looper mainLooper = Looper.getMainLooper();
            Handler h = new Handler(mainLooper);
            h.post(new Runnable() {
                @Override
                public void run() {
                    // 15 seconds in total with a tick every 500 ms, so about 30 checks. A tick
                    // that sees the connected level or state stops the watcher early and frees the
                    // attempt slot.
                    timer = new CountDownTimer(15000L, 500L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if ((VpnStatus.mLastLevel == ConnectionStatus.LEVEL_CONNECTED) || localizedResId == R.string.state_connected) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                System.gc();
                                connectionAttempt = 0;
                            }
                        }
                        
                        @Override
                        public void onFinish() {
                            // A timeout is reported only if, after 15 seconds, the last level is
                            // still waiting for a reply, an error or unknown, and the last state
                            // is one of the wait, reconnect, resolve or TCP-connect states. Any
                            // other state ends the watcher without a report and keeps
                            // connectionAttempt.
                            if (((VpnStatus.mLastLevel == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) ||
                                (VpnStatus.mLastLevel == ConnectionStatus.LEVEL_ERROR) ||
                                (VpnStatus.mLastLevel == ConnectionStatus.UNKNOWN_LEVEL)) &&
                                (localizedResId == R.string.state_wait || localizedResId == R.string.state_reconnecting || localizedResId == R.string.state_resolve || localizedResId == R.string.state_tcp_connect || localizedResId == R.string.state_waitconnectretry)) {
                                // Set before reporting so the later no-process disconnect skips
                                // its own failure report.
                                mCheckUnableToConnect = true;
                                if (unableToConnectListener != null) {
                                    if (isAuthException) {
                                        unableToConnectListener.onUnableToConnect(new AtomException(5038, Errors.getErrorMessage(5038),
                                            new AtomException(7, Errors.getErrorMessage(5038))), ConnectionDetails.getConnectionDetails());
                                    } else {
                                        unableToConnectListener.onUnableToConnect(new AtomException(5040, Errors.getErrorMessage(5040),
                                            new AtomException(0, "Connection timeout : " + mContext.getString(localizedResId))), ConnectionDetails.getConnectionDetails());
                                    }
                                    if (timer != null) {
                                        {
                                            timer.cancel();
                                            timer = null;
                                        }
                                    }
                                }
                                connectionAttempt = 0;
                            }
                        }
                    }.start();
                }
            });
        }
    }
    
    /**
     * The list is kept by reference, so later changes made by the caller are seen by every
     * dispatch loop.
     */
    public void setVPNStateListeners(List<VPNStateListener> vpnStateListeners) {
        mVpnStateListeners = vpnStateListeners;
    }
    
    public void setConnectedLocationListeners(List<ConnectedLocationListener> connectedLocationListener) {
        mConnectedLocationListener = connectedLocationListener;
    }
    
    public void setUnableToConnectListener(UnableToConnectListener unableToConnectListener) {
        this.unableToConnectListener = unableToConnectListener;
    }
    
    public void setAnalyticsEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
    
    public void setConnectionDisconnectedListener(DisconnectedOnCOCListener disconnectedOnCOCListener) {
        this.mDisconnectedOnCOCListener = disconnectedOnCOCListener;
    }
    
    /**
     * Marks the next no-process disconnect as user-cancelled; updateStateString clears it after
     * handling that disconnect.
     */
    public void setIsCancel(boolean isCancel) {
        mIsCancel = isCancel;
    }
}
