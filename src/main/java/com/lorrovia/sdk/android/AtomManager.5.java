package com.lorrovia.sdk.android;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.multiport.portmanager.PortManager;
import com.lorrovia.sdk.android.multiport.portmanager.PortSearchInterface;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import com.google.gson.internal.LinkedHashTreeMap;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.gartedex.proxy.core.AtomProxyNotification;
import com.silencedut.taskscheduler.Task;
import de.blinkt.openvpn.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import org.strongswan.android.logic.VpnStateService;
import iteration.FirstMatch;
import iteration.ListSource;
import predicate.ItemFilter;
import connectivity.ConnectionStateListener;
import connectivity.ConnectivityReceiver;
import connectivity.InternetAvailabilityChecker;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener,
        ConnectionStateListener, WireguardStateChangeListener {

    public AtomRepository atomRepository;

    private static AtomManager sInstance;

    public List<InventoryDataCenter> mInventoryDataCenterList;

    public List<InventoryAcknowledgementServer> mAcknowledgementServerInventoryList;

    public List<InventoryChannel> mChannelInventoryList;

    public List<InventoryCity> mCityInventoryList;

    public List<DataCenter> mDataCenterList;

    public List<Country> mCountryList;

    public List<Channel> mChannelList;

    public List<City> mCityList;

    public List<InventoryProtocol> mProtocolInventoryList;

    public Queue<Server> mServerQueue;

    public Context mContext;

    private String vpnType;

    private PolicyJsonResponse policyJson;

    public OfflineInventoryProvider offlineInventoryProvider;

    private String mSecretKey;

    public InternetAvailabilityChecker mInternetAvailabilityChecker;

    private ApiUrls mApiUrls;

    private boolean isPingOptimizationSuccessful;

    private int updScannedPort;

    public List<String> mpEventsList;

    private String lastMPKey;

    private int resellerId;

    private Protocol secondaryProtocol;
    private Protocol tertiaryProtocol;

    /**
     * This returns the nearest non-virtual country that offers the given protocol, or null when
     * the list is unset, empty or has no match. The coordinates arrive as strings, so non-numeric
     * values throw NumberFormatException. Strict less-than means a tie keeps the earlier list
     * entry.
     */
    final Country getClosestCountry(IP2LocationResponse countryResponse, String protocol) {
        Location loc1 = new Location(countryResponse.getIso2());
        loc1.setLatitude(Double.parseDouble(countryResponse.getLatitude()));
        loc1.setLongitude(Double.parseDouble(countryResponse.getLongitude()));

        Country nearestCountry = null;
        float distanceToClosestLocation = Float.MAX_VALUE;
        if (mCountryList != null && !mCountryList.isEmpty()) {
            for (int i = 0; i < mCountryList.size(); i++) {
                Country country = mCountryList.get(i);
                if (country != null && !country.isVirtual()) {
                    Location loc2 = new Location(country.getIsoCode());
                    loc2.setLatitude(country.getLatitude());
                    loc2.setLongitude(country.getLongitude());
                    float distanceInMeters = loc1.distanceTo(loc2);

                    if ((distanceInMeters < distanceToClosestLocation) && Common.hasProtocols(country.getProtocols(), protocol)) {
                        distanceToClosestLocation = distanceInMeters;
                        nearestCountry = country;
                    }
                }
            }
        }
        return nearestCountry;
    }

    final City getClosestCity(IP2LocationResponse countryResponse, Country country, String protocol) {
        Location loc1 = new Location(countryResponse.getCountry());
        loc1.setLatitude(Double.parseDouble(countryResponse.getLatitude()));
        loc1.setLongitude(Double.parseDouble(countryResponse.getLongitude()));

        City nearestCity = null;
        float distanceToClosestLocation = Float.MAX_VALUE;

        // A country with no embedded cities falls back to the global city list filtered by
        // CountryCityPredicate. The country argument must be non-null.
        List<City> cityList = country.getCities().isEmpty() ?
                new FirstMatch<>(new ListSource<City>(mCityList), new CountryCityPredicate(country)).toList() :
                country.getCities();

        if (!cityList.isEmpty()) {
            for (int i = 0; i < cityList.size(); i++) {
                City city = cityList.get(i);
                if (city != null) {
                    Location loc2 = new Location(city.getName());
                    loc2.setLatitude(city.getLatitude());
                    loc2.setLongitude(city.getLongitude());
                    float distanceInMeters = loc1.distanceTo(loc2);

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
            Country country = new FirstMatch<>(new ListSource<Country>(mCountryList), new DefaultCountryFilter(this)).firstOrNull();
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
                            final InventoryResponse response = Common.getObjectFromGSON(Common.getJSON(localData, LinkedHashTreeMap.class), InventoryResponse.class);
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
                                                    checker.listeners.add(new WeakReference<>(manager));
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

    private void getRemoteCities(final CollectionCallback<City> callback) {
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
}
