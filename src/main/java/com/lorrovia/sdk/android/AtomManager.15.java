package com.lorrovia.sdk.android;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.FilterLocation;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.proxy.data.model.ProxyCredentials;
import com.lorrovia.proxy.utils.ContinuationCallback;
import com.lorrovia.proxy.utils.error.AtomProxyException;
import com.lorrovia.proxy.utils.error.ErrorCodes;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.model.multiplededicateddns.MultipleDedicatedDNS;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import de.blinkt.openvpn.VpnPermission;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import base.VpnManagerBase;
import listeners.StateObserver;
import stream.FilteredSource;
import stream.ListSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;
import kotlin.Unit;
import org.strongswan.android.logic.VpnStateService;

/**
 * AtomManager initializes AtomManager and is required to get connected with vpn.
 * The VPN configuration for given server is initialized here and connection is
 * initialized/cancelled/deinitialized.
 */
public class AtomManager extends VpnManagerBase implements VpnStateService.VpnStateListener, StateObserver, WireguardStateChangeListener {

    private static AtomManager sInstance;
    /**
     * Copy-on-write lets listeners be added or removed while another thread iterates them for
     * dispatch, without a ConcurrentModificationException.
     */
    private static final List<VPNStateListener> mVpnStateListeners = new CopyOnWriteArrayList<>();
    private static EventListener eventListener;
    public TimeTaken timeTaken;
    private String mSecretKey;
    private VpnStateService mIkevStateService;
    public VPNProperties vpnProperties;
    private ProxyCredentials proxyCredentials;
    private String vpnType;
    private VPNCredentials vpnCredentials;
    private de.blinkt.openvpn.VpnProfile ovpnProfile;
    private boolean mIsCancel;
    public Context mContext;
    public AtomRepository atomRepository;
    public Queue<Server> mServerQueue;
    public List<Protocol> mProtocolList;
    public List<Country> mCountryList;
    public List<City> mCityList;
    private ApiUrls mApiUrls;
    private String internetCheckTime;
    private boolean isLastConnectionWasUTB;
    public List<Country> mCacheProxyCountries;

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
        atomRepository.getLocationFromIP(mApiUrls.getIpmanagement_ip2location(), mApiUrls.getAuthAccessToken(), mSecretKey, new AtomSDKCallback<IP2LocationResponse>() {
            @Override
            public void onSuccess(IP2LocationResponse ip2LocationResponse) {

                if (ip2LocationResponse == null) {
                    callback.onError(new AtomException(5042, Errors.getErrorMessage(5042)));
                    return;
                }
                // The repository is checked again because this code runs after the asynchronous
                // request has returned.
                if (atomRepository == null) {
                    callback.onError(new AtomException(5039, Errors.getErrorMessage(5039)));
                    return;
                }
                Country responseCountry = null;
                City responseCity = null;
                com.lorrovia.core.models.Location location;

                // A country is resolved only when the filter names one. A city is resolved only
                // when the filter names one and a country was found. So a filter with only a city
                // ends in error 5042.
                if (!(filterLocation.country == null)) {
                    responseCountry = getClosestCountry(ip2LocationResponse);
                }
                if (!(filterLocation.city == null) && responseCountry != null) {
                    responseCity = getClosestCity(ip2LocationResponse);
                }
                if (responseCity != null) {
                    location = new com.lorrovia.core.models.Location(
                            responseCity.getCityCode(),
                            responseCity.getName(),
                            responseCountry.getCountryCode(),
                            responseCountry.getCountry(),
                            responseCountry.getLatitude(),
                            responseCountry.getLongitude(),
                            responseCity.getLatitude(),
                            responseCity.getLongitude(),
                            ip2LocationResponse.getLatitude(),
                            ip2LocationResponse.getLongitude());

                } else if (responseCountry != null) {
                    // With no city, the country's code, name and coordinates also fill the city
                    // fields.
                    location = new com.lorrovia.core.models.Location(
                            responseCountry.getCountryCode(),
                            responseCountry.getCountry(),
                            responseCountry.getCountryCode(),
                            responseCountry.getCountry(),
                            responseCountry.getLatitude(),
                            responseCountry.getLongitude(),
                            responseCountry.getLatitude(),
                            responseCountry.getLongitude(),
                            ip2LocationResponse.getLatitude(),
                            ip2LocationResponse.getLongitude());
                } else {
                    callback.onError(new AtomException(5042, Errors.getErrorMessage(5042)));
                    return;
                }
                callback.onSuccess(location);
                // eventListener is static and must already be set, since this is called without a
                // null check.
                eventListener.onAnalyticsEvent("AnalyticsHandleLocationEvent", null,
                        ConnectionDetails.getConnectionDetails());
            }

            @Override
            public void onError(AtomException error) {
                callback.onError(error);
            }
        });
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
                new Handler().postDelayed(() -> reconnectFromServerQueue(), 5000);
            } else {
                disconnectVPN(mContext);
                new Handler().postDelayed(new DelayedReconnectRunnable(this, context), 5000);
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
                                    getInstance().getVPNProperties(), new StrongSwanConnectivityCallback(this));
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
                                        getInstance().getVPNProperties(), new OpenVpnConnectivityCallback(this));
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
    public void getCountries(final CollectionCallback<Country> callback, DialingType type) {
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
            AtomProxyManager.instance.getCountries(list -> onProxyCountriesLoaded(callback, list),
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
    public Country getClosestCountry(IP2LocationResponse ip2LocationResponse) {

        HashMap<String, Float> distanceMap = new HashMap<>();
        // The Location provider string is only a label. distanceTo returns metres. Latitude and
        // longitude come as strings, so non-numeric values throw NumberFormatException.
        Location lastLocation = new Location(ip2LocationResponse.getIso2());
        lastLocation.setLatitude(Double.parseDouble(ip2LocationResponse.getLatitude()));
        lastLocation.setLongitude(Double.parseDouble(ip2LocationResponse.getLongitude()));

        if (mCountryList != null && !mCountryList.isEmpty()) {
            for (int i = 0; i < mCountryList.size(); i++) {

                Country country1 = mCountryList.get(i);
                // Virtual countries are never candidates. Distances are keyed by country name, so
                // a repeated name keeps only the last distance.
                if (country1 != null && !country1.isVirtual()) {
                    Location locationCountry = new Location(country1.getIsoCode());
                    locationCountry.setLatitude(country1.getLatitude());
                    locationCountry.setLongitude(country1.getLongitude());
                    float distance1 = lastLocation.distanceTo(locationCountry);
                    distanceMap.put(country1.getCountry(), distance1);
                }
            }
        }
        // With no country list, or only virtual or null entries, there is no nearest country.
        if (distanceMap.isEmpty()) {
            return null;
        }
        // The first entry of the sorted map is taken as the nearest and mapped back to a Country.
        // The first list match wins.
        Map<String, Float> sortedHashMap = Common.sortHasMapByValue(distanceMap);
        Map.Entry<String, Float> entry = sortedHashMap.entrySet().iterator().next();
        ListSource<Country> countrySource = new ListSource<>(mCountryList);
        return new FilteredSource<>(countrySource, new CountryMapEntryPredicate(entry)).first();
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
                if (dedicatedDns.getConfigurations() != null && dedicatedDns.getConfigurations().get(0).getConfiguration() != null) {
                    server.setConfiguration(dedicatedDns.getConfigurations().get(0).getConfiguration());
                    server.setConfigurationVersion(dedicatedDns.getConfigurations().get(0).getConfigurationVersion());
                }

                server.setHost(dedicatedDns.getHost());
                server.setSpeedTestMethod("DedicatedIP");
                server.setProtocol(dedicatedDns.getProtocol());

                ListSource<Protocol> objectListSource = new ListSource<>(mProtocolList);
                // The port comes from the mProtocolList entry that matches this host's protocol.
                // IKEV servers are also marked as "linux".
                Protocol protocol = new FilteredSource<>(objectListSource, new ProtocolDedicatedDnsPredicate(dedicatedDns)).first();
                server.setPortNumber(String.valueOf(protocol.getDefaultPortNumber()));

                if (protocol.getProtocol().equalsIgnoreCase("IKEV")) {
                    server.setServerType("linux");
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

    public City getClosestCity(IP2LocationResponse ip2LocationResponse) {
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
            List<City> cityList = new ArrayList<>();
            // Only cities of physical countries are measured. Each city is keyed by name, so
            // cities that share a name keep one distance.
            for (Country country : getPhysicalCountryList(mCountryList)) {
                if (country == null || mCityList == null) {
                    continue;
                }
                ListSource<City> citySource = new ListSource<>(mCityList);
                List<City> cities = new FilteredSource<>(citySource, new ProtocolCityPredicate(country)).toList();
                if (!cities.isEmpty()) {
                    cityList.addAll(cities);
                }
            }
            if (!cityList.isEmpty()) {
                for (int i = 0; i < cityList.size(); i++) {
                    City city = cityList.get(i);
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
                ListSource<City> nearestCitySource = new ListSource<>(mCityList);
                // The nearest name is looked up again in the full mCityList, so the first city
                // with that name is returned.
                City nearestCity = new FilteredSource<>(nearestCitySource, new MapEntryPredicate(firstNearestCity)).first();
                return nearestCity;
            }
        }
        return null;
    }

    public interface InitializeCallback {
        void onInitialized(AtomManager vpnManager);
    }
}
