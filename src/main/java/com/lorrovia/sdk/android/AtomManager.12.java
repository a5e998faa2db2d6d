package com.lorrovia.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import app.auth.AccessTokenManager;
import connection.ConnectionStateListener;
import app.vpn.util.IksController;
import stream.FirstMatch;
import stream.ListSource;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.Channel;
import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.di.AtomController;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.StatusListener;
import de.blinkt.openvpn.core.VpnStatus;
import java.net.ConnectException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.strongswan.android.logic.VpnStateService;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {
    public AtomRepository atomRepository;
    private VpnStateService mIkevStateService;
    private IOpenVPNServiceInternal mOVpnService;

    public List<Channel> mChannelList;
    public List<com.lorrovia.core.models.City> mCityList;
    public List<com.lorrovia.core.models.Country> mCountryList;
    List<com.lorrovia.core.models.Country> mCountriesForSmartDialingList;
    private String mSecretKey;
    private ApiUrls mApiUrls;

    private String vpnType;
    public WireGuardVPNConfiguration wireGuardVPNConfiguration;
    private String mLastConnectedTime;

    public String vpnState;
    public VPNProperties vpnProperties;
    private VPNProperties cocVpnProperties;
    IP2LocationResponse sourceCountry;
    public OfflineInventoryProvider offlineInventoryProvider;
    private PolicyJsonResponse policyJson;
    private AtomController atomController;
    private String initiatingCOCTime;
    public Context mContext;
    private boolean mIsCancel;

    private static AtomConfiguration mAtomConfiguration;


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

                    mOVpnService.stopVPN(false);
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
        if (sourceCountry.getCity() != null) {
            baseSpeed = ((City) new FirstMatch<>(new ListSource<>(policyJson.getCity()), new VpnCityPredicate(this)).find()).getBaseSpeed();
        }
        if (sourceCountry.getCountry() != null && baseSpeed == 0.0) {
            baseSpeed = ((Country) new FirstMatch<>(new ListSource<>(policyJson.getCountry()), new LayoutNavbarUpgradePlanBinding(this)).find()).getBaseSpeed();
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
                    new Handler().postDelayed(new Log2(this, callback), 2000);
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

}
