package com.lorrovia.sdk.android;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.NotificationHelper;
import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;

import app.auth.AccessTokenManager;
import connection.ConnectionStateListener;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.StatusListener;
import java.net.ConnectException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONException;
import org.strongswan.android.logic.VpnStateService;

/**
 * Bridges the strongSwan, OpenVPN-style connection and WireGuard callbacks to the registered
 * VPNStateListeners and to analytics. The listener lists and event flags are static, so every
 * instance shares them.
 */
public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener,
        WireguardStateChangeListener {

    private static EventListener eventListener;
    public static String atomState;
    private static AtomManager sInstance;
    public VPNProperties vpnProperties;
    private static final List<VPNStateListener> mVpnStateListeners;
    private static final List<ConnectedLocationListener> mConnectedLocationListener;
    private boolean mIsCancel;
    private String connectedTime;
    /**
     * Set by AnalyticsConnectEvent and cleared after the connected or cancelled event.
     * Unable-to-connect and cancelled events are tracked only while it is true.
     */
    private static boolean isConnectEventSent;
    /**
     * Set once end_time has been written for a session. It is cleared again at the end of the
     * connected branch.
     */
    public static boolean isConnectedEventSent;
    public TimeTaken timeTaken;
    public String vpnState;
    public Context mContext;
    public Queue<Server> mServerQueue;
    public WireGuardVPNConfiguration wireGuardVPNConfiguration;
    private boolean isConnectingCalled;
    private String internetCheckTime;
    public TrafficMonitor trafficMonitor;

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
    private void reconnectWithPsk(Context context) {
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
     * The time since internetCheckTime is recorded before branching. With no connection, error
     * 5041 wraps a ConnectException.
     */
    private void reconnectAfterInternetCheck(boolean hasConnection) {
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
    private static boolean matchesServerProtocol(Server s, Protocol mProtocol) {
        return mProtocol.getProtocol().equals(s.getProtocol());
    }

    private static boolean matchesCountry(VPNProperties vpnProperties, com.lorrovia.core.models.Country country) {
        return country.getCountry().equalsIgnoreCase(vpnProperties.getCountry().getCountry());
    }

    private static boolean matchesCity(VPNProperties vpnProperties, com.lorrovia.core.models.City city) {
        return city.getId() == vpnProperties.getCity().getId();
    }

    private static boolean matchesCityCountry(VPNProperties vpnProperties, com.lorrovia.core.models.Country country) {
        // Returns false, and does not throw, when either country is null. The other matchers
        // dereference their arguments directly.
        return country != null && vpnProperties.getCity().getCountry() != null && country.getCountry().equals(vpnProperties.getCity().getCountry());
    }

    private static boolean matchesChannel(VPNProperties vpnProperties, Channel ch) {
        return ch.getId() == vpnProperties.getChannel().getId();
    }

    private static boolean matchesServerProtocolIgnoreCase(Server s, Protocol mProtocol) {
        return mProtocol.getProtocol().equalsIgnoreCase(s.getProtocol());
    }

    private static boolean isIkevProtocol(Protocol p) {
        return p.getProtocol().equalsIgnoreCase("IKEV");
    }

    private static boolean matchesInventoryProtocol(Server s, InventoryProtocol mProtocol) {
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
     * the connected analytics event, both delayed notifiers and one location lookup per location
     * listener. With two listeners, AnalyticsConnectedEvent fires twice. With none, only the iperf
     * test below runs.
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
                    Common.saveBoolean(mContext, "disconnect_event_sent", false);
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
}
