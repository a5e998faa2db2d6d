package com.lorrovia.sdk.android;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import binding.CommentDialogIssueBinding;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.data.model.ProxyCountry;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.mixpanel.MPBody;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;
import com.lorrovia.sdk.android.data.model.ping.DedicatedIPServerPing;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.di.AtomController;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import com.google.gson.internal.LinkedHashTreeMap;
import com.silencedut.taskscheduler.Task;
import connection.ConnectionStateListener;
import de.blinkt.openvpn.core.ProfileManager;
import feature.FeatureManager;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.strongswan.android.logic.VpnStateService;
import provider.DeviceInfoProvider;
import stream.FirstMatch;
import stream.ListSource;

/**
 * The event listener and both listener lists are static, so every instance shares them.
 */
public class AtomManager extends FeatureManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    /**
     * isProfileSet looks the profile up by this name. Changing it after a profile is written makes
     * that lookup miss the existing profile.
     */
    public static String PROFILE_NAME = "Atom";

    private static EventListener eventListener;
    private static AtomManager sInstance;

    private static final List<VPNStateListener> mVpnStateListeners;
    private static final List<ConnectedLocationListener> mConnectedLocationListener;

    private AtomController atomController;
    public AtomRepository atomRepository;
    private String internetCheckTime;
    private String lastMPKey;
    public List<com.lorrovia.core.models.Country> mCacheProxyCountries;
    public Context mContext;
    private boolean mIsCancel;
    private PingManager mPingManager;
    public List<InventorySmartConnect> mSmartConnectInventoryList;
    private int resellerId;
    IP2LocationResponse sourceCountry;
    public VPNProperties vpnProperties;
    private final Handler mHandler;
    public TimeTaken timeTaken;
    public OfflineInventoryProvider offlineInventoryProvider;
    private String mSecretKey;
    private ApiUrls mApiUrls;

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
                            RemoteConfigResponse response = Common.getObjectFromGSON(Common.getJSON(config, LinkedHashTreeMap.class), RemoteConfigResponse.class);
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
            atomRepository.getCountries(mApiUrls.getInventory_getCountries(), mApiUrls.getAuthAccessToken(), mSecretKey, "android", new Callback<InventoryCountry>() {
                @Override
                public void onSuccess(InventoryCountry inventoryCountry) {
                    // With a null inventory no callback fires at all, so a caller waiting on this
                    // request gets no answer.
                    if (inventoryCountry != null) {
                        List<com.lorrovia.core.models.Country> countryList = new ArrayList<>(offlineInventoryProvider.getCountriesFromInventoryCountry(inventoryCountry));
                        callback.onSuccess(countryList);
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

    private DeviceInfoProvider convertProxyCountries(CollectionCallback<com.lorrovia.core.models.Country> callback, List<ProxyCountry> proxyCountries) {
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


    private void fetchProtocols(CollectionCallback<Protocol> callback) {
        getRemoteProtocols(callback);
    }

    private void fetchAcknowledgementServers(CollectionCallback<InventoryAcknowledgementServer> callback) {
        getRemoteAcknowledgmentServers(callback);
    }

    private void fetchRemoteCountries(CollectionCallback<com.lorrovia.core.models.Country> callback) {
        getRemoteCountries(callback);
    }

    private void fetchConfigurations(CollectionCallback<InventoryOvpnConfiguration> callback) {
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


    private void fetchCountriesForSmartDialing(CollectionCallback<com.lorrovia.core.models.Country> callback) {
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
                        // with at least one protocol.
                        if (!inventoryResponse.getBody().getProtocols().isEmpty()) {
                            for (InventoryProtocol inventoryProtocol : inventoryResponse.getBody().getProtocols()) {
                                Protocol protocol = new Protocol();
                                protocol.setName(inventoryProtocol.getDisplayName());
                                protocol.setProtocol(inventoryProtocol.getProtocol());
                                protocol.setMultiPort(inventoryProtocol.isMultiPort());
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


    private void fetchSmartConnect(CollectionCallback<InventorySmartConnect> callback) {
        getRemoteSmartConnect(callback);
    }

    private void getRemoteSmartConnect(CollectionCallback<InventorySmartConnect> callback) {
        if (atomRepository != null) {

            HashMap<String, String> params = CommentDialogIssueBinding.mapOf("sDeviceType", "android");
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


    private void fetchCityList(CollectionCallback<com.lorrovia.core.models.City> callback) {
        getRemoteCities(callback);
    }

    private void fetchChannels(CollectionCallback<Channel> callback) {
        getRemoteChannels(callback);
    }

    private boolean matchesSourceCityForBaseSpeed(City city) {
        // sourceCountry must be set before this is called; it is dereferenced without a check.
        return city.getName() != null && city.getName().equals(sourceCountry.getCity());
    }

    private boolean matchesSourceCountryForBaseSpeed(Country country) {
        // Same precondition: sourceCountry must already hold a lookup result.
        return country.getIsoCode() != null && country.getIsoCode().equals(sourceCountry.getIso2());
    }

    private static boolean matchesCountryIsoCity(com.lorrovia.core.models.Country country, com.lorrovia.core.models.City city) {
        // ISO codes are compared without regard to case. city.getCountry() must not be null.
        return city.getCountry().equalsIgnoreCase(country.getIsoCode());
    }

    private static boolean matchesCountryName(com.lorrovia.core.models.Country country, com.lorrovia.core.models.City city) {
        // Unlike the ISO match, this name comparison is case-sensitive and tolerates a null city
        // country.
        return city.getCountry() != null && city.getCountry().equals(country.getCountry());
    }

    private static boolean matchesCityName(Map.Entry entry, com.lorrovia.core.models.City city) {
        return city.getName() != null && city.getName().equals(entry.getKey());
    }

    private static boolean matchesCountryEntry(Map.Entry entry, com.lorrovia.core.models.Country country) {
        // country.getCountry() must be non-null.
        return country.getCountry().equals(entry.getKey());
    }

    private boolean isDefaultCountry(com.lorrovia.core.models.Country country) {
        // The comparison ignores case and needs a default country from offlineInventoryProvider.
        return country.getCountry().equalsIgnoreCase(offlineInventoryProvider.getDefaultCountry().getCountry());
    }

    private static boolean isPhysicalCountry(com.lorrovia.core.models.Country country) {
        return !country.isVirtual();
    }

    /**
     * Keeps only the protocols supported on Android and tells whether any are left.
     */
    private boolean hasSupportedProtocols(com.lorrovia.core.models.Country country) {
        if (country.getProtocols() != null) {
            List<Protocol> protocols = country.getProtocols();
            // This mutates the country: its protocol list is replaced by the filtered one. Calling
            // it is not a pure check.
            country.setProtocols(new FirstMatch<Protocol>(new ListSource<Protocol>(protocols), new SupportedProtocolPredicate(this)).toList());
        }
        // A null protocol list and a list emptied by the filter both count as unsupported.
        return country.getProtocols() != null && !country.getProtocols().isEmpty();
    }

    private boolean isSupportedProtocol(Protocol protocol) {
        return protocol != null && isAndroidSupportedProtocol(protocol.getProtocol());
    }

    private boolean matchesSourceCityForObfuscation(City city) {
        return city.getName() != null && city.getName().equals(sourceCountry.getCity());
    }

    private boolean matchesSourceCountryForObfuscation(Country country) {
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

    private void redialOnUnableToConnect(Context context, AtomException atomException, ConnectionDetails details) {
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

    private boolean isMultiPortProtocol(VPNProperties vpnProperties, InventoryProtocol inventoryProtocol) {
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

    private static boolean matchesProtocolConfiguration(Protocol protocol, InventoryProtocolConfiguration config) {
        return config.getProtocol().equals(protocol.getProtocol());
    }

    private static boolean matchesInventoryCountry(VPNProperties vpnProperties, InventoryCountry inventoryCountry) {
        return inventoryCountry.getCountry().equalsIgnoreCase(vpnProperties.getCountry().getCountry());
    }

    private static boolean matchesCityId(VPNProperties vpnProperties, InventoryCity inventoryCity) {
        return inventoryCity.getId() == vpnProperties.getCity().getId();
    }

    private static boolean matchesDedicatedDnsProtocol(MultipleDedicatedDNS dns, Protocol protocol) {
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

    private void handleDialErrorWithStatusRetry(Context context, AtomException atomException, ConnectionDetails details) {
        Common.printTestLog("current VPN Status when on DialError: " + getCurrentVpnStatus(context));
        onDialError(atomException, details);
    }

    private void processLocalInventory(Application application) {
        offlineInventoryProvider.processLocalFile(application, "localdata.json");
    }

    private void handleAnalyticsEvent(String event, AtomException atomException, ConnectionDetails details) {
        // The listener is notified at once. The connected follow-up action runs 3000 ms later on
        // mHandler.
        if (event.equalsIgnoreCase("AnalyticsConnectedEvent")) {
            DelayedConnectedAction connectedAction = new DelayedConnectedAction(this);
            mHandler.postDelayed(connectedAction, 3000L);
        }
        onAnalyticsEventListened(event, atomException, details, timeTaken, vpnProperties);
    }

    private static void handleInternetCheckResult(int internetCheckingAttempt, VPNStateListener vpnStateListener, boolean isAvailable) {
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

    private static void checkInternetAfterConnect(int internetCheckingAttempt, VPNStateListener vpnStateListener) {
        Common.internetConnectivityAvailable(getAppInstance().getApplicationContext(), 4000, getInstance().mApiUrls,
                getInstance().getVPNProperties(), new InternetCheckResultCallback(internetCheckingAttempt, vpnStateListener));
    }

    private static void notifyListenerDisconnected(VPNStateListener vpnStateListener, boolean isForced) {
        // Both overloads are called, the details form first.
        vpnStateListener.onDisconnected(ConnectionDetails.getConnectionDetails());
        vpnStateListener.onDisconnected(isForced);
    }

    private static void setServerIpIfPresent(String dedicatedIp) {
        if (!TextUtils.isEmpty(dedicatedIp)) {
            ConnectionDetails.getConnectionDetails().setServerIP(dedicatedIp);
        }
    }

    private void pingDedicatedServer(Callback<DedicatedIPServerPing> callback, DedicatedIPServerPing serverInfo, boolean isAvailable) {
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

    private void reconnectAfterInternetCheck(boolean isAvailable) {
        // The elapsed time is recorded whether or not the internet is available. When it is not,
        // nothing else happens.
        timeTaken.setTimeTakenToCheckInternet(TimeUtils.getElapsedSeconds(internetCheckTime));
        if (isAvailable) {
            // A cancel that arrives during the internet check turns the reconnect into a 5041 dial
            // error.
            if (!mIsCancel)
                connectVPN(mContext, vpnProperties);
            else
                onDialError(new AtomValidationException(5041, Errors.getErrorMessage(5041), new ConnectException(Errors.getErrorMessage(5041))), ConnectionDetails.getConnectionDetails());
        }
    }

}
