/*
 * Holds the state of the current or most recent VPN connection attempt in one process-wide
 * ConnectionDetails instance: chosen server, protocol, ports, timings, dialing options and
 * disconnect flags. getConnectionDetails creates that instance on first use. When AtomManager's
 * config asks for persisted VPN details, it replaces the instance with a copy read back through
 * Common's XStream helpers, provided the copy's reseller id matches the current one.
 * saveConnectionDetails writes the shared instance back under the same key, but plain setters do
 * not, so changes reach storage only when saveConnectionDetails or setConnectionDetails runs. The
 * last dialed protocol slug is stored separately under its own key; it is read lazily and written
 * on every setLastDialedProtocolSlug call, whatever the persistence setting.
 */
package com.lorrovia.sdk.android;

import android.text.TextUtils;

import app.json.JsonName;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.Location;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.common.Common;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Apart from its static accessors this is a mutable bean. A few getters substitute defaults for
 * null or unset fields, and a few setters keep related flags consistent, so reading a field
 * directly can give a different result from reading it through its getter.
 */
public class ConnectionDetails {
    /**
     * The shared instance used by every static method here. It starts null and is assigned only by
     * getConnectionDetails or setConnectionDetails; being static, Gson leaves it out when
     * serializing an instance.
     */
    private static ConnectionDetails connectionDetails;

    @SerializedName("bandwidth")
    @JsonName(name = "bandwidth")
    private int bandwidth;

    private Channel channel;

    private com.lorrovia.core.models.City city;

    private ConnectionType connectionType;

    @SerializedName("username")
    @JsonName(name = "username")
    private String username = "";

    @SerializedName("dialingType")
    @JsonName(name = "dialingType")
    private DialingType dialingType = DialingType.VPN;

    @SerializedName("session_duration")
    @JsonName(name = "session_duration")
    private int sessionDuration = 0;

    @SerializedName("country")
    @JsonName(name = "country")
    private String country = "";

    /**
     * Transient, so Gson's default exclusion neither writes nor reads it despite the annotation.
     * getProtocol uses it as a fallback to build a Protocol object when none has been set.
     */
    @SerializedName("protocol")
    @JsonName(name = "protocol")
    private transient String protocolSlug = "";

    @SerializedName("ip_address")
    @JsonName(name = "ip_address")
    private String ipAddress = "";

    @SerializedName("device_type")
    @JsonName(name = "device_type")
    private String deviceType = "";

    @SerializedName("is_experimented_server")
    @JsonName(name = "is_experimented_server")
    private boolean isExperimentedServer = false;

    /**
     * The fields from here on carry no annotations. Most start as empty strings, zeros or false,
     * so their getters return "" or 0 rather than null until a setter replaces them; the setters
     * accept null as given.
     */
    private String serverAddress = "";
    private String serverType = "";
    private String fastestServerFindingMethod = "";
    private double timeTakenToFindFastestServer = 0.00;
    private double totalTimeTakenToConnect = 0.00;
    private String fastestServerFindingApiResponse = "";
    private String connectionMethod = "";
    private String serverIP = "";
    private int totalSessionLength;
    private boolean isDialedWithMultiport = false;
    private int connectionAttempts = 0;
    private String OVPNConfigVersion = "";
    private int dialedPort = 0;
    private DisconnectionMethodType disconnectionMethodType;
    private boolean isCancelled = false;
    private boolean isDisconnectedManually = false;
    private boolean isLastStateConnected = false;
    private boolean isOptimizationEnabled = false;
    private boolean isDialedWithOptimization = false;
    private String PSK = "";
    private boolean isMultiportEnabled = false;
    private String fastestServer1 = "";
    private String fastestServer2 = "";
    private String fastestServer3 = "";
    private String selectedProtocolName = "";
    private int fastestServerFindingApiCode = 0;
    private double timeTakenToGenerateUser = 0.0;
    private String UUID = "";
    private boolean isBririRaEnabled = false;
    private boolean isReverseBririRaEnabled = false;
    private boolean isAutomaticPortEnabled = false;
    private int manualPort = 0;
    /**
     * Compared with AtomManager's reseller id when saved details are restored; a stored copy whose
     * value differs is ignored.
     */
    private int resellerId = 0;
    private boolean isSmartDialingEnabled = false;
    private boolean isDialedWithSmartDialing = false;
    private String sessionId = "";
    private String previousSessionId = "";
    private boolean isDisconnectedFromNotification = false;
    /**
     * Public, so it can be changed without going through setReconnecting; both paths write this
     * same field.
     */
    public boolean isReconnecting = false;
    private String dialedServer = "";
    private boolean isLastConnectionWasUTB = false;
    private double timeTakenToConnectServer = 0.00;
    private double timeElapsedSinceConnect = 0.00;
    private String nasIdentifier = "";
    private boolean isFiltered = false;
    private boolean isFilterEnabled = false;
    private boolean isIKSEnabled = false;
    private IP2LocationResponse ip2LocationResponse;
    /**
     * Has no initializer, so it reads false until set, as does isUseFailoverEnabled.
     */
    private boolean isLocationAPISuccess;
    private boolean isRecommendedProtocolEnabled = false;
    private boolean isDialedWithRecommendedProtocol = false;
    private boolean isDialedWithLastDialedProtocol = false;
    private boolean isDialWithLastDialedProtocolEnabled = false;
    /**
     * The only flag here that defaults to true: auto-redial stays on unless
     * setAutoRedialEnabled(false) is called.
     */
    private boolean isAutoRedialEnabled = true;
    /**
     * Starts null rather than empty; getLastDialedProtocolSlug treats null and empty alike and
     * falls back to the stored preference for both.
     */
    private String lastDialedProtocolSlug = null;
    private Protocol recommendedProtocol;
    private Location recommendedLocation;
    private String iperfClientIp = "";
    private String iperfPortRange = "";
    private boolean iperfClientStatus = false;
    private String iperfConnectionSpeed = "";
    private String iperfConnectionServerAddress = "";
    private int iperfConnectionPort = 0;
    private boolean isConnectionOverConnection = false;
    private boolean isAlwaysOnVPNTriggered = false;
    private boolean isUseFailoverEnabled;
    private boolean isOVPNObfuscatedSupported = false;
    private boolean isDialedWithOVPNObfuscatedServer = false;
    private String serverGroup = "";
    private List<ServerFilter> providedFilters;
    private Protocol protocol;
    private int internetCheckingAttempt = 0;
    /**
     * Public like isReconnecting, and has no accessor methods in this class.
     */
    public String userProvidedDNSList = "";
    public String processedDNSList = "";
    private boolean isDialedWithQuantumResistantServer = false;

    /**
     * Returns the shared instance, creating it lazily. The fresh empty instance is assigned before
     * any restore is tried. So if the config check fails, nothing is stored, the text cannot be
     * parsed or any exception occurs, callers still get a non-null empty object.
     */
    public static ConnectionDetails getConnectionDetails() {
        if (connectionDetails == null) {
            connectionDetails = new ConnectionDetails();
            // Restoring happens only when AtomManager exists, has a config and that config enables
            // persisting; each check keeps the next call off a null receiver.
            if (AtomManager.getInstance() != null && AtomManager.getInstance().atomConfig != null && AtomManager.getInstance().atomConfig.isPersistVPNDetails()) {
                try {
                    // The local String is named ConnectionDetails, so on the following lines the
                    // cast refers to the class while the argument refers to this saved text.
                    String ConnectionDetails = Common.getSaveData(AtomManager.getAppInstance(), "ConnectionDetails");
                    // An absent or empty saved value leaves the fresh instance in place.
                    if (!TextUtils.isEmpty(ConnectionDetails)) {
                        ConnectionDetails details = (ConnectionDetails) Common.getObjectFromXStream(ConnectionDetails);
                        // Data saved under another reseller id is discarded: a copy holding 7 is
                        // dropped while AtomManager reports 12, and the empty instance stays. A
                        // match goes through setConnectionDetails, which writes the restored copy
                        // straight back to storage.
                        if (details != null && details.getResellerId() == AtomManager.getInstance().getResellerId()) {
                            setConnectionDetails(details);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return connectionDetails;
    }

    /**
     * Reads the slug written by saveLastSuccessfulDialedProtocol. It returns null when AtomManager
     * has no instance or the read throws, so callers must handle null.
     */
    public static String getLastSuccessfulDialedProtocolFromPreferences() {
        if (AtomManager.getInstance() != null) {
            try {
                return Common.getSaveData(AtomManager.getAppInstance(), "LastSuccessfulDialedProtocol");
            } catch (Exception ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * Serializes the shared static instance, not any particular caller's object, with XStream and
     * stores it under the same key getConnectionDetails reads. It is skipped entirely when
     * persistence is off, and any exception is swallowed.
     */
    public static void saveConnectionDetails() {
        if (AtomManager.getInstance() != null && AtomManager.getInstance().atomConfig != null && AtomManager.getInstance().atomConfig.isPersistVPNDetails()) {
            try {
                Common.saveData(AtomManager.getAppInstance(), "ConnectionDetails", Common.getJSONByXStream(connectionDetails));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Stores the shared instance's slug under its own key whenever AtomManager exists, independent
     * of the persist-details setting. It reads through getLastDialedProtocolSlug, which replaces
     * an empty slug with the value already stored. Setting "" while "x" is saved reads "x" back
     * and writes it again, so an empty value never clears the stored slug. If the shared instance
     * is null, the resulting exception is caught and nothing is saved.
     */
    public static void saveLastSuccessfulDialedProtocol() {
        if (AtomManager.getInstance() != null) {
            try {
                Common.saveData(AtomManager.getAppInstance(), "LastSuccessfulDialedProtocol", connectionDetails.getLastDialedProtocolSlug());
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Replaces the shared instance and immediately persists it when persistence is enabled, so the
     * stored copy follows the new object.
     */
    public static void setConnectionDetails(ConnectionDetails connectionDetails) {
        ConnectionDetails.connectionDetails = connectionDetails;
        saveConnectionDetails();
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public Channel getChannel() {
        return channel;
    }

    public com.lorrovia.core.models.City getCity() {
        return city;
    }

    public int getConnectionAttempts() {
        return connectionAttempts;
    }

    public String getConnectionMethod() {
        // Turns null into "" so callers can compare or concatenate without a null check;
        // getFastestServerFindingApiResponse and getOVPNConfigVersion follow the same pattern.
        return !TextUtils.isEmpty(connectionMethod) ? connectionMethod : "";
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDialedPort() {
        return dialedPort;
    }

    public String getDialedServer() {
        return dialedServer;
    }

    public DialingType getDialingType() {
        // Falls back to VPN after setDialingType(null), matching the field's initial value.
        return dialingType != null ? dialingType : DialingType.VPN;
    }

    /**
     * When the field is unset, assigns ManualDisconnected to it and returns it. The getter
     * therefore has a side effect: later reads, and any serialization after the call, see that
     * stored value instead of null.
     */
    public DisconnectionMethodType getDisconnectionMethodType() {
        if (disconnectionMethodType == null) {
            if (isConnectionOverConnection) {
                disconnectionMethodType = DisconnectionMethodType.ManualDisconnected;
            }
            disconnectionMethodType = DisconnectionMethodType.ManualDisconnected;
        }
        return disconnectionMethodType;
    }

    public String getFastestServer1() {
        return fastestServer1;
    }

    public String getFastestServer2() {
        return fastestServer2;
    }

    public String getFastestServer3() {
        return fastestServer3;
    }

    public int getFastestServerFindingApiCode() {
        return fastestServerFindingApiCode;
    }

    public String getFastestServerFindingApiResponse() {
        return !TextUtils.isEmpty(fastestServerFindingApiResponse) ? fastestServerFindingApiResponse : "";
    }

    public String getFastestServerFindingMethod() {
        return fastestServerFindingMethod;
    }

    public int getInternetCheckingAttempt() {
        return internetCheckingAttempt;
    }

    public IP2LocationResponse getIp2LocationResponse() {
        return ip2LocationResponse;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIperfClientIp() {
        return iperfClientIp;
    }

    public int getIperfConnectionPort() {
        return iperfConnectionPort;
    }

    public String getIperfConnectionServerAddress() {
        return iperfConnectionServerAddress;
    }

    public String getIperfConnectionSpeed() {
        return iperfConnectionSpeed;
    }

    public String getIperfPortRange() {
        return iperfPortRange;
    }

    /**
     * Loads the slug from preferences when the field is null or empty, then caches the result. If
     * preferences also hold nothing, the lookup repeats on every call until a non-empty value is
     * found or set.
     */
    public String getLastDialedProtocolSlug() {
        if (TextUtils.isEmpty(lastDialedProtocolSlug)) {
            lastDialedProtocolSlug = getLastSuccessfulDialedProtocolFromPreferences();
        }
        return lastDialedProtocolSlug;
    }

    public int getManualPort() {
        return manualPort;
    }

    public String getNasIdentifier() {
        return nasIdentifier;
    }

    public String getOVPNConfigVersion() {
        return !TextUtils.isEmpty(OVPNConfigVersion) ? OVPNConfigVersion : "";
    }

    public String getPSK() {
        return PSK;
    }

    public String getPreviousSessionId() {
        return previousSessionId;
    }

    /**
     * When no Protocol object has been set but protocolSlug has text, builds one from the slug,
     * takes its display name from Common.getProtocolName and caches it. Returns null when both the
     * object and the slug are empty.
     */
    public Protocol getProtocol() {
        if (protocol == null && !TextUtils.isEmpty(protocolSlug)) {
            Protocol protocol = new Protocol();
            protocol.setProtocol(protocolSlug);
            protocol.setName(Common.getProtocolName(protocolSlug));
            this.protocol = protocol;
        }
        return protocol;
    }

    public List<ServerFilter> getProvidedFilters() {
        return providedFilters;
    }

    public Location getRecommendedLocation() {
        return recommendedLocation;
    }

    public Protocol getRecommendedProtocol() {
        return recommendedProtocol;
    }

    public int getResellerId() {
        return resellerId;
    }

    public String getSelectedProtocolName() {
        return selectedProtocolName;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getServerGroup() {
        return serverGroup;
    }

    public String getServerIP() {
        // Maps a null server IP to "". Most other string getters here return null if their setter
        // was given null.
        return serverIP != null ? serverIP : "";
    }

    public String getServerType() {
        return serverType;
    }

    /**
     * Falls back to totalSessionLength only when sessionDuration is exactly 0 and the total is
     * positive. Duration 0 with total 120 returns 120, duration 30 with total 120 returns 30, and
     * both at 0 returns 0; a negative duration is returned as is.
     */
    public int getSessionDuration() {
        if (sessionDuration == 0 && totalSessionLength > 0) {
            return totalSessionLength;
        }
        return sessionDuration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public double getTimeElapsedSinceConnect() {
        return timeElapsedSinceConnect;
    }

    public double getTimeTakenToConnectServer() {
        return timeTakenToConnectServer;
    }

    public double getTimeTakenToFindFastestServer() {
        return timeTakenToFindFastestServer;
    }

    public double getTimeTakenToGenerateUser() {
        return timeTakenToGenerateUser;
    }

    public int getTotalSessionLength() {
        return totalSessionLength;
    }

    public double getTotalTimeTakenToConnect() {
        return totalTimeTakenToConnect;
    }

    public String getUUID() {
        return UUID;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAlwaysOnVPNTriggered() {
        return isAlwaysOnVPNTriggered;
    }

    public boolean isAutoRedialEnabled() {
        return isAutoRedialEnabled;
    }

    public boolean isAutomaticPortEnabled() {
        return isAutomaticPortEnabled;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isConnectionOverConnection() {
        return isConnectionOverConnection;
    }

    public boolean isDialWithLastDialedProtocolEnabled() {
        return isDialWithLastDialedProtocolEnabled;
    }

    public boolean isDialedQuantumResistantServer() {
        return isDialedWithQuantumResistantServer;
    }

    public boolean isDialedWithLastDialedProtocol() {
        return isDialedWithLastDialedProtocol;
    }

    public boolean isDialedWithMultiport() {
        return isDialedWithMultiport;
    }

    public boolean isDialedWithOVPNObfuscatedServer() {
        return isDialedWithOVPNObfuscatedServer;
    }

    public boolean isDialedWithOptimization() {
        return isDialedWithOptimization;
    }

    public boolean isDialedWithRecommendedProtocol() {
        return isDialedWithRecommendedProtocol;
    }

    public boolean isDialedWithSmartDialing() {
        return isDialedWithSmartDialing;
    }

    public boolean isDisconnectedFromNotification() {
        return isDisconnectedFromNotification;
    }

    public boolean isDisconnectedManually() {
        return isDisconnectedManually;
    }

    public boolean isExperimentedServer() {
        return isExperimentedServer;
    }

    public boolean isFilterEnabled() {
        return isFilterEnabled;
    }

    public boolean isFiltered() {
        return isFiltered;
    }

    public boolean isIKSEnabled() {
        return isIKSEnabled;
    }

    public boolean isIperfClientStatus() {
        return iperfClientStatus;
    }

    public boolean isLastConnectionWasUTB() {
        return isLastConnectionWasUTB;
    }

    public boolean isLastStateConnected() {
        return isLastStateConnected;
    }

    public boolean isLocationAPISuccess() {
        return isLocationAPISuccess;
    }

    public boolean isMultiportEnabled() {
        return isMultiportEnabled;
    }

    public boolean isOVPNObfuscatedSupported() {
        return isOVPNObfuscatedSupported;
    }

    public boolean isOptimizationEnabled() {
        return isOptimizationEnabled;
    }

    public boolean isRecommendedProtocolEnabled() {
        return isRecommendedProtocolEnabled;
    }

    /**
     * Reads the same public field isReconnecting.
     */
    public boolean isReconnecting() {
        return isReconnecting;
    }

    public boolean isReverseBririRaEnabled() {
        return isReverseBririRaEnabled;
    }

    public boolean isSmartDialingEnabled() {
        return isSmartDialingEnabled;
    }

    public boolean isBririRaEnabled() {
        return isBririRaEnabled;
    }

    public boolean isUseFailoverEnabled() {
        return isUseFailoverEnabled;
    }

    public void setAlwaysOnVPNTriggered(boolean alwaysOnVPNTriggered) {
        isAlwaysOnVPNTriggered = alwaysOnVPNTriggered;
    }

    public void setAutoRedialEnabled(boolean autoRedialEnabled) {
        isAutoRedialEnabled = autoRedialEnabled;
    }

    public void setAutomaticPortEnabled(boolean automaticPortEnabled) {
        isAutomaticPortEnabled = automaticPortEnabled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setCity(com.lorrovia.core.models.City city) {
        this.city = city;
    }

    public void setConnectionAttempts(int connectionAttempts) {
        this.connectionAttempts = connectionAttempts;
    }

    public void setConnectionMethod(String connectionMethod) {
        this.connectionMethod = connectionMethod;
    }

    public void setConnectionOverConnection(boolean connectionOverConnection) {
        isConnectionOverConnection = connectionOverConnection;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDialWithLastDialedProtocolEnabled(boolean dialWithLastDialedProtocolEnabled) {
        isDialWithLastDialedProtocolEnabled = dialWithLastDialedProtocolEnabled;
    }

    public void setDialedPort(int dialedPort) {
        this.dialedPort = dialedPort;
    }

    public void setDialedServer(String dialedServer) {
        this.dialedServer = dialedServer;
    }

    public void setDialedWithLastDialedProtocol(boolean dialedWithLastDialedProtocol) {
        isDialedWithLastDialedProtocol = dialedWithLastDialedProtocol;
    }

    public void setDialedWithMultiport(boolean dialedWithMultiport) {
        isDialedWithMultiport = dialedWithMultiport;
    }

    public void setDialedWithOVPNObfuscatedServer(boolean dialedWithOVPNObfuscatedServer) {
        isDialedWithOVPNObfuscatedServer = dialedWithOVPNObfuscatedServer;
    }

    /**
     * Optimization and smart dialing are kept mutually exclusive here, so setting this true calls
     * setDialedWithSmartDialing(false). The mutual calls stop there because that call passes
     * false, which triggers nothing further. Setting false leaves the smart-dialing flag
     * unchanged.
     */
    public void setDialedWithOptimization(boolean dialedWithOptimization) {
        isDialedWithOptimization = dialedWithOptimization;
        if (isDialedWithOptimization) {
            setDialedWithSmartDialing(false);
        }
    }

    public void setDialedWithQuantumServer(boolean dialedWithQuantumResistantServer) {
        isDialedWithQuantumResistantServer = dialedWithQuantumResistantServer;
    }

    public void setDialedWithRecommendedProtocol(boolean dialedWithRecommendedProtocol) {
        isDialedWithRecommendedProtocol = dialedWithRecommendedProtocol;
    }

    /**
     * Mirrors setDialedWithOptimization: true here forces optimization to false, and false leaves
     * it as it was. Only the dialed-with flags are linked; isOptimizationEnabled and
     * isSmartDialingEnabled are set independently.
     */
    public void setDialedWithSmartDialing(boolean dialedWithSmartDialing) {
        isDialedWithSmartDialing = dialedWithSmartDialing;
        if (isDialedWithSmartDialing) {
            setDialedWithOptimization(false);
        }
    }

    public void setDialingType(DialingType dialingType) {
        this.dialingType = dialingType;
    }

    public void setDisconnectedFromNotification(boolean disconnectedFromNotification) {
        isDisconnectedFromNotification = disconnectedFromNotification;
    }

    /**
     * A manual disconnect also clears isLastStateConnected. Passing false does not restore that
     * flag, so it has to be set again through setLastStateConnected.
     */
    public void setDisconnectedManually(boolean disconnectedManually) {
        isDisconnectedManually = disconnectedManually;
        if (isDisconnectedManually) {
            setLastStateConnected(false);
        }
    }

    public void setDisconnectionMethodType(DisconnectionMethodType disconnectionMethodType) {
        this.disconnectionMethodType = disconnectionMethodType;
    }

    public void setExperimentedServer(boolean experimentedServer) {
        isExperimentedServer = experimentedServer;
    }

    public void setFastestServer1(String fastestServer1) {
        this.fastestServer1 = fastestServer1;
    }

    public void setFastestServer2(String fastestServer2) {
        this.fastestServer2 = fastestServer2;
    }

    public void setFastestServer3(String fastestServer3) {
        this.fastestServer3 = fastestServer3;
    }

    public void setFastestServerFindingApiCode(int fastestServerFindingApiCode) {
        this.fastestServerFindingApiCode = fastestServerFindingApiCode;
    }

    public void setFastestServerFindingApiResponse(String fastestServerFindingApiResponse) {
        this.fastestServerFindingApiResponse = fastestServerFindingApiResponse;
    }

    public void setFastestServerFindingMethod(String fastestServerFindingMethod) {
        this.fastestServerFindingMethod = fastestServerFindingMethod;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        isFilterEnabled = filterEnabled;
    }

    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public void setIKSEnabled(boolean IKSEnabled) {
        isIKSEnabled = IKSEnabled;
    }

    public void setInternetCheckingAttempt(int internetCheckingAttempt) {
        this.internetCheckingAttempt = internetCheckingAttempt;
    }

    public void setIp2LocationResponse(IP2LocationResponse ip2LocationResponse) {
        this.ip2LocationResponse = ip2LocationResponse;
    }

    public void setIperfClientIp(String iperfClientIp) {
        this.iperfClientIp = iperfClientIp;
    }

    public void setIperfClientStatus(boolean iperfClientStatus) {
        this.iperfClientStatus = iperfClientStatus;
    }

    public void setIperfConnectionPort(int iperfConnectionPort) {
        this.iperfConnectionPort = iperfConnectionPort;
    }

    public void setIperfConnectionServerAddress(String iperfConnectionServerAddress) {
        this.iperfConnectionServerAddress = iperfConnectionServerAddress;
    }

    public void setIperfConnectionSpeed(String iperfConnectionSpeed) {
        this.iperfConnectionSpeed = iperfConnectionSpeed;
    }

    public void setIperfPortRange(String iperfPortRange) {
        this.iperfPortRange = iperfPortRange;
    }

    public void setLastConnectionWasUTB(boolean lastConnectionWasUTB) {
        isLastConnectionWasUTB = lastConnectionWasUTB;
    }

    /**
     * Every call also writes the shared instance's slug to preferences. Calling this on an object
     * other than the shared one therefore stores the shared object's slug, not the argument.
     */
    public void setLastDialedProtocolSlug(String lastDialedProtocolSlug) {
        this.lastDialedProtocolSlug = lastDialedProtocolSlug;
        saveLastSuccessfulDialedProtocol();
    }

    public void setLastStateConnected(boolean lastStateConnected) {
        isLastStateConnected = lastStateConnected;
    }

    public void setLocationAPISuccess(boolean locationAPISuccess) {
        isLocationAPISuccess = locationAPISuccess;
    }

    public void setManualPort(int manualPort) {
        this.manualPort = manualPort;
    }

    public void setMultiportEnabled(boolean multiportEnabled) {
        isMultiportEnabled = multiportEnabled;
    }

    public void setNasIdentifier(String nasIdentifier) {
        this.nasIdentifier = nasIdentifier;
    }

    public void setOVPNConfigVersion(String OVPNConfigVersion) {
        this.OVPNConfigVersion = OVPNConfigVersion;
    }

    public void setOVPNObfuscatedSupported(boolean OVPNObfuscatedSupported) {
        isOVPNObfuscatedSupported = OVPNObfuscatedSupported;
    }

    public void setOptimizationEnabled(boolean optimizationEnabled) {
        isOptimizationEnabled = optimizationEnabled;
    }

    public void setPSK(String PSK) {
        this.PSK = PSK;
    }

    public void setPreviousSessionId(String previousSessionId) {
        this.previousSessionId = previousSessionId;
    }

    /**
     * A Protocol set here takes precedence over protocolSlug in getProtocol. Passing null lets
     * getProtocol rebuild one from the slug on its next call.
     */
    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public void setProvidedFilters(List<ServerFilter> providedFilters) {
        this.providedFilters = providedFilters;
    }

    public void setRecommendedLocation(Location recommendedLocation) {
        this.recommendedLocation = recommendedLocation;
    }

    public void setRecommendedProtocol(Protocol recommendedProtocol) {
        this.recommendedProtocol = recommendedProtocol;
    }

    public void setRecommendedProtocolEnabled(boolean recommendedProtocolEnabled) {
        isRecommendedProtocolEnabled = recommendedProtocolEnabled;
    }

    public void setReconnecting(boolean reconnecting) {
        isReconnecting = reconnecting;
    }

    /**
     * Must match AtomManager's reseller id for getConnectionDetails to restore a persisted copy
     * holding this object.
     */
    public void setResellerId(int resellerId) {
        this.resellerId = resellerId;
    }

    public void setReverseBririRaEnabled(boolean reverseBririRaEnabled) {
        isReverseBririRaEnabled = reverseBririRaEnabled;
    }

    public void setSelectedProtocolName(String selectedProtocolName) {
        this.selectedProtocolName = selectedProtocolName;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerGroup(String serverGroup) {
        this.serverGroup = serverGroup;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    /**
     * Leaving this at 0 makes getSessionDuration report totalSessionLength instead, provided that
     * total is positive.
     */
    public void setSessionDuration(int sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmartDialingEnabled(boolean smartDialingEnabled) {
        isSmartDialingEnabled = smartDialingEnabled;
    }

    public void setBririRaEnabled(boolean bririRaEnabled) {
        isBririRaEnabled = bririRaEnabled;
    }

    public void setTimeElapsedSinceConnect(double timeElapsedSinceConnect) {
        this.timeElapsedSinceConnect = timeElapsedSinceConnect;
    }

    public void setTimeTakenToConnectServer(double timeTakenToConnectServer) {
        this.timeTakenToConnectServer = timeTakenToConnectServer;
    }

    public void setTimeTakenToFindFastestServer(double timeTakenToFindFastestServer) {
        this.timeTakenToFindFastestServer = timeTakenToFindFastestServer;
    }

    public void setTimeTakenToGenerateUser(double timeTakenToGenerateUser) {
        this.timeTakenToGenerateUser = timeTakenToGenerateUser;
    }

    /**
     * Becomes the reported session duration in getSessionDuration while sessionDuration is 0 and
     * this value is above 0.
     */
    public void setTotalSessionLength(int totalSessionLength) {
        this.totalSessionLength = totalSessionLength;
    }

    public void setTotalTimeTakenToConnect(double totalTimeTakenToConnect) {
        this.totalTimeTakenToConnect = totalTimeTakenToConnect;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUseFailoverEnabled(boolean useFailoverEnabled) {
        isUseFailoverEnabled = useFailoverEnabled;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
