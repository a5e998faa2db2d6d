package com.lorrovia.sdk.android;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import connection.ConnectionStateListener;
import app.vpn.util.IksController;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.DedicatedDNS;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.data.model.ConnectResult;
import com.lorrovia.proxy.data.model.ProxyCountry;
import com.lorrovia.proxy.utils.ContinuationCallback;
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask;
import com.lorrovia.proxy.utils.error.AtomProxyException;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.model.user.VpnUserModel;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import de.blinkt.openvpn.core.StatusListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import org.strongswan.android.logic.VpnStateService;

/**
 * Receives state changes from StrongSwan, from the connection listener and from WireGuard, and
 * keeps per-dial state in ConnectionDetails.
 */
public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener,
        WireguardStateChangeListener {

    public String vpnState;
    private String vpnType;
    public WireGuardVPNConfiguration wireGuardVPNConfiguration;
    public OfflineInventoryProvider offlineInventoryProvider;
    public AtomRepository atomRepository;

    public VPNProperties vpnProperties;

    public VPNProperties lastSuccessfulVpnPropertiesForProxy;

    /**
     * Servers still to be tried. Each dial polls one off, so redialing consumes the queue.
     */
    public Queue<Server> mServerQueue;

    public Context mContext;
    private boolean mIsCancel;
    private static EventListener eventListener;

    private VpnStateService mIkevStateService;

    private de.blinkt.openvpn.VpnProfile ovpnProfile;

    public MultipleDedicatedDNSRequest multipleDedicatedDNSBody;

    private boolean isIKEVDisconnectAndStopRetryCalled;

    private long proxyConnectionStartTime;

    private String uUID;
    private VPNCredentials vpnCredentials;
    /**
     * Credentials generated for a uUID, reused on later dials with the same uUID.
     */
    private final HashMap<String, VPNCredentials> credentialsHashMap;
    private String mSecretKey;
    private ApiUrls mApiUrls;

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
                IksController.getInstance(mContext).enabledLocal = false;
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
        IksController.getInstance(mContext).enabledLocal = true;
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
                    new GetIPTaskAsyncTask(server.getHost(), serverIP -> dialResolvedServer(context, server, serverIP)).execute();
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
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopRetryAfterDisconnect(context, exception, connectionDetails), 100);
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

}
