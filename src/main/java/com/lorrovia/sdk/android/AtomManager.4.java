package com.lorrovia.sdk.android;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AccessToken;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.connection.speedTest.SpeedTestStrategy;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.model.speedtest.SpeedTestBody;
import com.lorrovia.sdk.android.data.model.user.VpnUserModel;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import org.strongswan.android.logic.VpnStateService;
import vpnstate.ConnectionStateListener;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {
    // Connection Time Variables
    public TimeTaken timeTaken;
    public OfflineInventoryProvider offlineInventoryProvider;

    public Context mContext;
    private ApiUrls mApiUrls;
    private String mSecretKey;
    /**
     * Static, so it is shared by every AtomManager in the process.
     */
    private static Application appInstance;
    private static AtomConfiguration mAtomConfiguration;


    public Queue<Server> mServerQueue;
    public VPNProperties vpnProperties;
    public String vpnState;
    private VPNCredentials vpnCredentials;
    /**
     * Keyed by uUID; filled only by generateUserFromUUID.
     */
    private final HashMap<String, VPNCredentials> credentialsHashMap;
    private String vpnType;
    private PingManager mPingManager;

    /**
     * Checked in the server-search callbacks so that a cancelled dial stops there.
     */
    private boolean mIsCancel;

    // Service to manage the OpenVPN connection
    private IOpenVPNServiceInternal mOVpnService;

    // Service to manage strongSwan VPN
    private VpnStateService mIkevStateService;

    // Repository for remote API calls
    public AtomRepository atomRepository;

    private int resellerId;
    public List<InventoryOvpnConfiguration> mOvpnConfigurationList;
    public List<InventoryAcknowledgementServer> mAcknowledgementServerInventoryList;
    public List<InventoryCountry> mCountryInventoryList;
    private String lastMPKey;
    public List<String> mpEventsList;
    private String getServerRequestTime;
    private VPNProperties cocVpnProperties;

    private boolean isUserGenerationNeeded;

    private String uUID;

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
     * access token is requested only when no "last_success_url" is saved, and it makes no
     * difference whether the fetch succeeded.
     */
    private void getApiUrlsFromS3Url(Application application) {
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
                        if (TextUtils.isEmpty(Common.getSaveData(application, "last_success_url"))) {
                            getAccessToken(mAtomConfiguration.getSecretKey());
                        }
                    }
                }

                @Override
                public void onError(AtomException error) {
                    if (TextUtils.isEmpty(Common.getSaveData(application, "last_success_url"))) {
                        getAccessToken(mAtomConfiguration.getSecretKey());
                    }
                }

                @Override
                public void onNetworkError(AtomException error) {
                    if (TextUtils.isEmpty(Common.getSaveData(application, "last_success_url"))) {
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
                bk.b_2 keyPair = new bk.b_2();
                getVPNProperties().setWireguardPrivateKey(keyPair.a.d());
                getVPNProperties().setWireguardPublicKey(keyPair.b.d());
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
                        v2.d_2 serverStream = new v2.d_2<>(serverQueue);
                        w2.b_2 isNotFailover = (w2.b_2<Server>) server -> !server.getSpeedTestMethod().equals("FO") && !server.getSpeedTestMethod().equals("LFO");
                        List servers = new v2.i_2<>(serverStream, isNotFailover).k();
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
                            timeTaken.setTimeTakenToBuildServerQueue(TimeDifference.since(currentTime));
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
    private void disconnectedOnConnectionOverConnection() {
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
    private void generateUserFromUUID() {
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

}
