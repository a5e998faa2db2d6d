/*
 * Holds the settings for one VPN dial and builds them through the nested Builder. A Builder
 * constructor chooses the target (a country, city or channel with a protocol, a pre-shared key,
 * one or several dedicated hosts, or smart connect tags) and validates it through Preconditions,
 * while the with* methods set options on public builder fields. build() then tries the targets in
 * a fixed order and calls the private constructor for the first one that fits. Each constructor
 * records connectionType and normalizes the shared options: the BririRa flags, the port settings
 * and failover. The country, city and channel constructors may then replace the primary protocol
 * with the last successfully dialed one.
 */
package com.lorrovia.sdk.android;

import android.text.TextUtils;

import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.DedicatedDNS;
import com.lorrovia.core.models.ExperimentProperties;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.SmartConnectTag;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.common.Preconditions;
import com.lorrovia.sdk.android.connection.speedTest.SpeedTestPSK;
import com.lorrovia.sdk.android.connection.speedTest.SpeedTestParams;
import com.lorrovia.sdk.android.connection.speedTest.SpeedTestStrategy;
import stream.FirstMatch;
import stream.ListSource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import static com.lorrovia.sdk.android.common.Preconditions.Conditions;

/**
 * Most fields are public and mutable, so callers can change them after build(). The getters return
 * the stored arrays and lists themselves, so changes made through them reach this object.
 */
public class VPNProperties {

    /**
     * Each constructor leaves at most one of mChannel, mCountry and mCity set and nulls the rest;
     * connectionType records which target applies. The public setters can later break this
     * pairing.
     */
    @PrivateVpnProperties
    private Channel mChannel;
    @PrivateVpnProperties
    private Country mCountry;
    @PrivateVpnProperties
    private City mCity;
    /**
     * Set only by the PSK constructor. strategy() checks whether it is empty to choose the
     * speed-test type.
     */
    public String mPSK;
    /**
     * The country, city and channel constructors can replace this through
     * checkIfDialWithLastSuccessfulDialedProtocol. It is null for a dedicated-host list built
     * without a protocol.
     */
    @PrivateVpnProperties
    private Protocol mPrimaryProtocol;
    /**
     * Kept only by the country, city, channel and smart connect constructors; the other
     * constructors leave it null.
     */
    @PrivateVpnProperties
    private Protocol mSecondaryProtocol;
    @PrivateVpnProperties
    private Protocol mTertiaryProtocol;

    /**
     * Filled only by the country/city constructor; every other connection type leaves it null.
     */
    @PrivateVpnProperties
    private ExperimentProperties experimentProperties;

    /**
     * Defaults to VPN. Only a country connection takes the builder's dialing type; a city
     * connection keeps this default.
     */
    private DialingType mDialingType = DialingType.VPN;
    /**
     * Assigned only by the dedicated DNS constructor, which stores the caller's list itself.
     */
    public List<DedicatedDNS> dedicatedHosts;
    private List<SmartConnectTag> smartConnectTags;
    /**
     * Only the country/city constructor copies the builder's data centers; the others set or leave
     * null.
     */
    public int[] sDataCenters;
    /**
     * Stored only when one of the BririRa flags was passed as true; otherwise it stays null.
     */
    public String[] applicationPackages;
    public boolean enableIKS;
    private String configuration;
    /**
     * The WireGuard strings start empty rather than null, so callers reading them before any
     * setter runs get "".
     */
    public String wireGuardPublicKey = "";
    public String wireGuardPrivateKey = "";
    public String lastWireGuardConfiguration = "";
    /**
     * Only the country/city constructor passes this through; every other constructor forces it to
     * false.
     */
    public boolean useOptimization;
    public boolean useSmartDialing;
    /**
     * True only for SMART_CONNECT; every other constructor sets it to false.
     */
    public boolean isSmartConnectEnabled = false;
    public boolean isFreeUser;
    public boolean isBririRaEnabled = false;
    public boolean isReverseBririRaEnabled = false;
    public boolean isMultiPortEnabled = false;
    public boolean isAutomaticPortEnabled = false;
    /**
     * Zero means no manual port. The constructors reset it to 0 whenever multi-port is off or
     * automatic, except the config-with-port and smart connect constructors, which store it
     * directly.
     */
    public int manualPortNumber = 0;
    public boolean doCheckInternetConnectivity = true;
    /**
     * True when a Builder constructor had no protocol and fell back to a recommended one. It is
     * cleared again if the last successfully dialed protocol replaces the primary.
     */
    public boolean isRecommendedProtocolEnabled = false;
    public boolean isProtocolSwitchEnabled = true;
    /**
     * Every private constructor sets this; the public no-argument constructor leaves it null.
     */
    public ConnectionType connectionType;
    public List<ServerFilter> serverFilters;
    /**
     * Forced to true whenever smart dialing is on, and always true for the manual, dedicated-host
     * and smart connect connection types.
     */
    public boolean isUseFailoverEnabled = true;
    public boolean useLastSuccessfulDialedProtocol = false;
    public String dedicatedHostName;
    public boolean autoRedialOnConnectionDrop = true;
    public int autoRedialCount = 0;
    public boolean isMultiPortSupported;

    public boolean isConnectionOverConnection = false;
    private String serverType;
    @PrivateVpnProperties
    private Protocol recommendedProtocol;

    /**
     * Leaves every field at its initializer, with connectionType and all targets null; callers
     * using it must fill the public fields or setters themselves.
     */
    public VPNProperties() {
    }

    /**
     * Builds COUNTRY or CITY connections. build() reaches it with either a country or a city, and
     * a protocol that is not null.
     */
    private VPNProperties(
            Country country,
            City city,
            Protocol protocol,
            Protocol secondaryProtocol,
            Protocol tertiaryProtocol,
            int[] dataCenters,
            boolean useOptimization,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            boolean isMultiPortEnabled,
            boolean isAutomaticMultiPortEnabled,
            int manualPortNumber,
            boolean useSmartDialing,
            boolean doCheckInternetConnectivity,
            boolean isRecommendedProtocolEnabled,
            boolean isProtocolSwitchEnabled,
            List<ServerFilter> serverFilters,
            boolean isUseFailoverEnabled,
            boolean useLastSuccessfulDialedProtocol,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop,
            DialingType dialingType,
            ExperimentProperties experimentProperties) {

        // A city wins over a country. If both are passed, the country is discarded and the
        // connection type is CITY.
        if (city != null) {
            this.mCity = city;
            mCountry = null;
            connectionType = ConnectionType.CITY;
        } else {
            mCountry = country;
            connectionType = ConnectionType.COUNTRY;
            // The dialing type is applied only on the country branch; a city connection keeps the
            // field's default VPN.
            mDialingType = dialingType;
        }
        mPrimaryProtocol = protocol;
        mSecondaryProtocol = secondaryProtocol;
        mTertiaryProtocol = tertiaryProtocol;
        // A located connection never carries a channel or a dedicated host name. Using "" instead
        // of null keeps TextUtils.isEmpty checks simple for readers.
        mChannel = null;
        dedicatedHostName = "";
        smartConnectTags = null;

        sDataCenters = dataCenters;
        this.useOptimization = useOptimization;
        this.isFreeUser = isFreeUser;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        this.experimentProperties = experimentProperties;
        // The two BririRa flags exclude each other. Each test reads the parameter, not the field,
        // so passing both as true leaves both fields false, though the package list is still
        // stored. The Builder's with* methods never set both.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }

        // Port normalization. For example, multi-port on, automatic off and port 8080 keeps 8080.
        // Multi-port on with automatic on stores 0. Multi-port off clears both the automatic flag
        // and the port.
        this.isAutomaticPortEnabled = isAutomaticMultiPortEnabled;
        this.isMultiPortEnabled = isMultiPortEnabled;
        if (isMultiPortEnabled) {
            if (isAutomaticMultiPortEnabled) {
                this.manualPortNumber = 0;
            } else {
                this.manualPortNumber = manualPortNumber;
            }
        } else {
            this.isAutomaticPortEnabled = false;
            this.manualPortNumber = 0;
        }
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        this.serverFilters = serverFilters;
        this.isRecommendedProtocolEnabled = isRecommendedProtocolEnabled;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        this.useSmartDialing = useSmartDialing;
        // Smart dialing overrides the caller's failover choice and always enables failover.
        if (this.useSmartDialing) {
            this.isUseFailoverEnabled = true;
        } else {
            this.isUseFailoverEnabled = isUseFailoverEnabled;
        }
        this.useLastSuccessfulDialedProtocol = useLastSuccessfulDialedProtocol;
        // This must run after the target, connectionType, the primary protocol and both
        // recommended/last-successful flags are set, because it reads all of them.
        checkIfDialWithLastSuccessfulDialedProtocol();
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
    }


    /**
     * Builds a CHANNEL connection. It has no data centers, dialing type or experiment properties,
     * and optimization is always off.
     */
    private VPNProperties(
            Channel channel,
            Protocol protocol,
            Protocol secondaryProtocol,
            Protocol tertiaryProtocol,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            boolean isMultiPortEnabled,
            boolean isAutomaticMultiPortEnabled,
            int manualPortNumber,
            boolean useSmartDialing,
            boolean doCheckInternetConnectivity,
            boolean isRecommendedProtocolEnabled,
            boolean isProtocolSwitchEnabled,
            List<ServerFilter> serverFilters,
            boolean isUseFailoverEnabled,
            boolean useLastSuccessfulDialedProtocol,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {

        // Clears the country and city so the channel is the only target.
        mChannel = channel;
        mPrimaryProtocol = protocol;
        mSecondaryProtocol = secondaryProtocol;
        mTertiaryProtocol = tertiaryProtocol;
        mCountry = null;
        mCity = null;
        sDataCenters = null;
        smartConnectTags = null;
        dedicatedHostName = "";
        useOptimization = false;
        this.isFreeUser = isFreeUser;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same mutual exclusion as in the country/city constructor: each test reads a parameter,
        // so passing both as true leaves both false.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }
        this.isAutomaticPortEnabled = isAutomaticMultiPortEnabled;
        this.isMultiPortEnabled = isMultiPortEnabled;
        // Same port rules. Automatic multi-port forces the port to 0, and disabled multi-port
        // clears both values.
        if (isMultiPortEnabled) {
            if (isAutomaticMultiPortEnabled) {
                this.manualPortNumber = 0;
            } else {
                this.manualPortNumber = manualPortNumber;
            }
        } else {
            this.isAutomaticPortEnabled = false;
            this.manualPortNumber = 0;
        }
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        // connectionType has to be CHANNEL before the last-successful-protocol check below, which
        // picks its predicate by connection type.
        connectionType = ConnectionType.CHANNEL;
        this.isRecommendedProtocolEnabled = isRecommendedProtocolEnabled;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        this.useSmartDialing = useSmartDialing;
        // Smart dialing forces failover on; otherwise the caller's value is kept.
        if (this.useSmartDialing) {
            this.isUseFailoverEnabled = true;
        } else {
            this.isUseFailoverEnabled = isUseFailoverEnabled;
        }
        this.serverFilters = serverFilters;
        this.useLastSuccessfulDialedProtocol = useLastSuccessfulDialedProtocol;
        // Runs last among the protocol-related steps so it sees the final primary protocol,
        // channel and flags.
        checkIfDialWithLastSuccessfulDialedProtocol();
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
    }


    /**
     * Builds a PSK connection. No protocol, target or filters are set, and the protocol features
     * (smart dialing, recommended protocol, protocol switch, last-successful protocol) are all
     * forced off.
     */
    private VPNProperties(
            String psk,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            boolean isMultiPortEnabled,
            boolean isAutomaticMultiPortEnabled,
            int manualPortNumber,
            boolean doCheckInternetConnectivity,
            boolean isUseFailoverEnabled,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {

        // Stored as given. The Builder(String) constructor has already checked that it is not
        // empty, but build() can also reach this constructor with a null mPSK.
        mPSK = psk;
        sDataCenters = null;
        mCountry = null;
        mChannel = null;
        mCity = null;
        dedicatedHostName = "";
        smartConnectTags = null;
        this.isFreeUser = isFreeUser;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same BririRa exclusion as the other constructors.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }

        this.isAutomaticPortEnabled = isAutomaticMultiPortEnabled;
        this.isMultiPortEnabled = isMultiPortEnabled;
        // Same port normalization: the port is kept only when multi-port is on and automatic is
        // off.
        if (isMultiPortEnabled) {
            if (isAutomaticMultiPortEnabled) {
                this.manualPortNumber = 0;
            } else {
                this.manualPortNumber = manualPortNumber;
            }
        } else {
            this.isAutomaticPortEnabled = false;
            this.manualPortNumber = 0;
        }
        useOptimization = false;
        useSmartDialing = false;
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        serverFilters = null;
        isRecommendedProtocolEnabled = false;
        // Unlike the other connection types, protocol switching is always disabled for PSK.
        isProtocolSwitchEnabled = false;
        connectionType = ConnectionType.PSK;
        // Failover is the one dialing choice taken from the caller here.
        this.isUseFailoverEnabled = isUseFailoverEnabled;
        useLastSuccessfulDialedProtocol = false;
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
    }

    /**
     * Builds a MANUAL connection to a single dedicated host without a configuration. It is chosen
     * by build() when configuration is empty.
     */
    private VPNProperties(
            Protocol protocol,
            String dedicatedHostName,
            String serverType,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            boolean isMultiPortEnabled,
            boolean isAutomaticMultiPortEnabled,
            int manualPortNumber,
            boolean doCheckInternetConnectivity,
            boolean isProtocolSwitchEnabled,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {
        // Secondary and tertiary protocols are not taken here and stay null.
        mPrimaryProtocol = protocol;
        mChannel = null;
        mCountry = null;
        mCity = null;
        smartConnectTags = null;
        useOptimization = false;
        this.isFreeUser = isFreeUser;
        // serverType may be null. The Builder(String, Protocol) constructor sets "linux" only when
        // the protocol name is IKEV.
        this.serverType = serverType;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same BririRa exclusion as the other constructors.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }

        this.isAutomaticPortEnabled = isAutomaticMultiPortEnabled;
        this.dedicatedHostName = dedicatedHostName;
        this.isMultiPortEnabled = isMultiPortEnabled;
        // Here the test reads the field that was just assigned from isAutomaticMultiPortEnabled,
        // so the result matches the other constructors.
        if (isMultiPortEnabled) {
            if (isAutomaticPortEnabled) {
                this.manualPortNumber = 0;
            } else {
                this.manualPortNumber = manualPortNumber;
            }
        } else {
            this.isAutomaticPortEnabled = false;
            this.manualPortNumber = 0;
        }
        if (isMultiPortSupported) {
            this.isAutomaticPortEnabled = true;
        }

        useSmartDialing = false;
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        serverFilters = null;
        isRecommendedProtocolEnabled = false;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        connectionType = ConnectionType.MANUAL;
        // Failover is always on for a single host; the Builder's failover setting is not used.
        isUseFailoverEnabled = true;
        useLastSuccessfulDialedProtocol = false;
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
    }

    /**
     * Builds MANUAL_WITH_CONFIG with the full multi-port options. build() uses it when a
     * configuration is present but the manual port is 0 or less.
     */
    private VPNProperties(
            Protocol protocol,
            String dedicatedHostName,
            String serverType,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            boolean isMultiPortEnabled,
            boolean isAutomaticMultiPortEnabled,
            int manualPortNumber,
            String configuration,
            boolean doCheckInternetConnectivity,
            boolean isProtocolSwitchEnabled,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {
        // Only the primary protocol is kept, and optimization is off.
        mPrimaryProtocol = protocol;
        useOptimization = false;
        this.isFreeUser = isFreeUser;
        this.serverType = serverType;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same BririRa exclusion as the other constructors.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }

        this.isAutomaticPortEnabled = isAutomaticMultiPortEnabled;
        this.dedicatedHostName = dedicatedHostName;
        this.isMultiPortEnabled = isMultiPortEnabled;
        // Same port normalization, read from the field set two lines above.
        if (isMultiPortEnabled) {
            if (isAutomaticPortEnabled) {
                this.manualPortNumber = 0;
            } else {
                this.manualPortNumber = manualPortNumber;
            }
        } else {
            this.isAutomaticPortEnabled = false;
            this.manualPortNumber = 0;
        }
        if (isMultiPortSupported) {
            this.isAutomaticPortEnabled = true;
        }
        // For non-IKEV protocols, the Builder has already run this configuration through the OVPN
        // check against the host name.
        this.configuration = configuration;
        useSmartDialing = false;
        mChannel = null;
        mCountry = null;
        mCity = null;
        smartConnectTags = null;
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        serverFilters = null;
        connectionType = ConnectionType.MANUAL_WITH_CONFIG;
        // Failover is always on for this type, whatever the builder says.
        isUseFailoverEnabled = true;
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
        isRecommendedProtocolEnabled = false;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        useLastSuccessfulDialedProtocol = false;
    }

    /**
     * Builds MANUAL_WITH_DEDICATED_DNS from a non-empty list of hosts. build() passes the
     * builder's list.
     */
    private VPNProperties(
            List<DedicatedDNS> dedicatedHosts,
            Protocol protocol,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            boolean isMultiPortEnabled,
            boolean isAutomaticMultiPortEnabled,
            int manualPortNumber,
            boolean doCheckInternetConnectivity,
            boolean isProtocolSwitchEnabled,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {
        // The list stored is the caller's own; the fresh ArrayList is replaced on the next line.
        this.dedicatedHosts = new ArrayList<>();
        this.dedicatedHosts = dedicatedHosts;
        // The protocol is optional here. When it is null, mPrimaryProtocol stays null, and
        // getProtocol() returns null.
        if (protocol != null) {
            mPrimaryProtocol = protocol;
        }

        // isFreeUser is not a parameter, so it keeps its default false for this connection type.
        useOptimization = false;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same BririRa exclusion as the other constructors.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }

        this.isAutomaticPortEnabled = isAutomaticMultiPortEnabled;
        this.isMultiPortEnabled = isMultiPortEnabled;
        // Same port normalization as the other multi-port constructors.
        if (isMultiPortEnabled) {
            if (isAutomaticMultiPortEnabled) {
                this.manualPortNumber = 0;
            } else {
                this.manualPortNumber = manualPortNumber;
            }
        } else {
            this.isAutomaticPortEnabled = false;
            this.manualPortNumber = 0;
        }
        if (isMultiPortSupported) {
            this.isAutomaticPortEnabled = true;
        }
        useSmartDialing = false;
        mChannel = null;
        mCountry = null;
        mCity = null;
        smartConnectTags = null;
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        serverFilters = null;
        // Failover is forced on, and the target fields are nulled so only the host list applies.
        connectionType = ConnectionType.MANUAL_WITH_DEDICATED_DNS;
        isUseFailoverEnabled = true;
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        useLastSuccessfulDialedProtocol = false;
    }


    /**
     * Builds MANUAL_WITH_CONFIG with a fixed manual port. build() uses it only when the
     * configuration is non-empty and manualPortNumber > 0.
     */
    private VPNProperties(
            Protocol protocol,
            String dedicatedHostName,
            String serverType,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            int manualPortNumber,
            String configuration,
            boolean doCheckInternetConnectivity,
            boolean isProtocolSwitchEnabled,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {
        mPrimaryProtocol = protocol;
        useOptimization = false;
        this.isFreeUser = isFreeUser;
        this.serverType = serverType;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same BririRa exclusion as the other constructors.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }
        this.dedicatedHostName = dedicatedHostName;

        // Stored as given. No multi-port normalization runs here, so isMultiPortEnabled and
        // isAutomaticPortEnabled keep their false defaults.
        this.manualPortNumber = manualPortNumber;

        this.configuration = configuration;
        useSmartDialing = false;
        mChannel = null;
        mCountry = null;
        mCity = null;
        smartConnectTags = null;
        isSmartConnectEnabled = false;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        serverFilters = null;
        // Same connection type as the multi-port configuration constructor. The two differ only in
        // how the port fields are filled.
        connectionType = ConnectionType.MANUAL_WITH_CONFIG;
        isUseFailoverEnabled = true;
        isRecommendedProtocolEnabled = false;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        useLastSuccessfulDialedProtocol = false;
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
    }

    /**
     * Builds SMART_CONNECT from up to three protocols and the builder's tags. build() uses it when
     * there is a protocol but no dedicated host name and no host list.
     */
    private VPNProperties(
            Protocol protocol,
            Protocol secondaryProtocol,
            Protocol tertiaryProtocol,
            List<SmartConnectTag> smartConnectTags,
            String serverType,
            boolean isFreeUser,
            boolean isBririRaEnabled,
            boolean isReverseBririRaEnabled,
            String[] applicationPackages,
            int manualPortNumber,
            boolean doCheckInternetConnectivity,
            boolean isProtocolSwitchEnabled,
            boolean enableIKS,
            boolean autoRedialOnConnectionDrop) {
        mPrimaryProtocol = protocol;
        mSecondaryProtocol = secondaryProtocol;
        mTertiaryProtocol = tertiaryProtocol;
        // Tags may be null: the Builder stores them without a check.
        this.smartConnectTags = smartConnectTags;
        useOptimization = false;
        useSmartDialing = false;
        this.isFreeUser = isFreeUser;
        this.serverType = serverType;
        this.isBririRaEnabled = isBririRaEnabled;
        this.isReverseBririRaEnabled = isReverseBririRaEnabled;
        // Same BririRa exclusion as the other constructors.
        if (isBririRaEnabled || isReverseBririRaEnabled) {
            if (isBririRaEnabled) {
                this.isReverseBririRaEnabled = false;
            }
            if (isReverseBririRaEnabled) {
                this.isBririRaEnabled = false;
            }
            this.applicationPackages = applicationPackages;
        }

        // The port is stored directly, with no multi-port flags. Since the Builder's port methods
        // never produce a negative value, this is 0 or a positive port.
        this.manualPortNumber = manualPortNumber;
        mChannel = null;
        mCountry = null;
        mCity = null;
        dedicatedHostName = "";
        // The only constructor that enables smart connect.
        isSmartConnectEnabled = true;
        this.doCheckInternetConnectivity = doCheckInternetConnectivity;
        serverFilters = null;
        connectionType = ConnectionType.SMART_CONNECT;
        isUseFailoverEnabled = true;
        isRecommendedProtocolEnabled = false;
        this.isProtocolSwitchEnabled = isProtocolSwitchEnabled;
        this.enableIKS = enableIKS;
        this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
        useLastSuccessfulDialedProtocol = false;
    }

    /**
     * Swaps the primary protocol for the last successfully dialed one. This happens only when both
     * useLastSuccessfulDialedProtocol and isRecommendedProtocolEnabled are true, the saved
     * protocol has a different name, and the current target's protocol list has a match.
     */
    private void checkIfDialWithLastSuccessfulDialedProtocol() {
        try {
            // isRecommendedProtocolEnabled is true only when the Builder had to fall back to a
            // recommended protocol, so an explicitly chosen protocol is never replaced.
            if (useLastSuccessfulDialedProtocol && isRecommendedProtocolEnabled) {
                Protocol lastSuccessfulDialedProtocol = getLastSuccessfulDialedProtocol();
                if (lastSuccessfulDialedProtocol != null) {
                    // Names are compared case-sensitively. If the saved protocol already matches
                    // the primary, nothing changes.
                    if (!lastSuccessfulDialedProtocol.getProtocol().equals(mPrimaryProtocol.getProtocol())) {
                        boolean protocolFound = false;
                        // Each target type searches its own protocol list with its own predicate
                        // built from the saved protocol. If the list is null, protocolFound stays
                        // false.
                        if (connectionType == ConnectionType.COUNTRY && mCountry.getProtocols() != null) {
                            List<Protocol> protocolList = mCountry.getProtocols();
                            Protocol recommendedProtocol = new ListSource<>(protocolList).find(new CountryCityPredicate(lastSuccessfulDialedProtocol));
                            protocolFound = recommendedProtocol != null;
                        } else if (connectionType == ConnectionType.CITY && mCity.getProtocols() != null) {
                            List<Protocol> protocolList = mCity.getProtocols();
                            Protocol recommendedProtocol =  new ListSource<>(protocolList).find(new ProtocolServerPredicate(lastSuccessfulDialedProtocol, 1));
                            protocolFound = recommendedProtocol != null;
                        } else if (connectionType == ConnectionType.CHANNEL && mChannel.getProtocols() != null) {
                            List<Protocol> protocolList = mChannel.getProtocols();
                            Protocol recommendedProtocol = new ListSource<>(protocolList).find(new DnsProtocolPredicate(lastSuccessfulDialedProtocol));
                            protocolFound = recommendedProtocol != null;
                        }
                        // After a swap, the recommended flag is cleared so the primary is treated
                        // as chosen rather than recommended.
                        if (protocolFound) {
                            mPrimaryProtocol = lastSuccessfulDialedProtocol;
                            isRecommendedProtocolEnabled = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the protocol saved under the key "LastSuccessfulDialedProtocol" in AtomManager's
     * protocol list and returns the first match.
     */
    private Protocol getLastSuccessfulDialedProtocol() {
        try {
            // The context comes from AtomManager before the instance is null-checked. A missing
            // instance therefore throws inside the try and ends with null.
            String lastSuccessfulDialedProtocol = Common.getSaveData(AtomManager.getInstance().getContext(), "LastSuccessfulDialedProtocol");
            // With no protocol list or no saved value, the method falls through to null.
            if (AtomManager.getInstance() != null && AtomManager.getInstance().mProtocolList != null && lastSuccessfulDialedProtocol != null) {
                List<Protocol> protocolList = AtomManager.getInstance().mProtocolList;
                return new FirstMatch<>(new ListSource<>(protocolList), new CountryProtocolFilter(lastSuccessfulDialedProtocol)).get();
            }
        } catch (Exception e) {
        }
        // null means there is no usable last protocol, and the caller then leaves the primary
        // unchanged.
        return null;
    }

    private boolean isFreeUser() {
        return isFreeUser;
    }

    public String[] getApplicationPackages() {
        return applicationPackages;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public City getCity() {
        return mCity;
    }

    public String getConfiguration() {
        return configuration;
    }

    public Country getCountry() {
        return mCountry;
    }

    public int[] getDataCenters() {
        return sDataCenters;
    }

    public String getDedicatedHostName(){
        return dedicatedHostName;
    }

    /**
     * Falls back to VPN if the field was set to null, so callers never receive null.
     */
    public DialingType getDialingType() {
        if (this.mDialingType != null) {
            return this.mDialingType;
        }
        return DialingType.VPN;
    }

    public ExperimentProperties getExperimentProperties() {
        return experimentProperties;
    }

    public String getLastWireGuardConfiguration() {
        return lastWireGuardConfiguration;
    }

    public int getManualPortNumber() {
        return manualPortNumber;
    }

    public String getPSK() {
        return mPSK;
    }

    public Protocol getProtocol() {
        return mPrimaryProtocol;
    }

    public Protocol getRecommendedProtocol() {
        return recommendedProtocol;
    }

    public Protocol getSecondaryProtocol() {
        return mSecondaryProtocol;
    }

    public List<ServerFilter> getServerFilters() {
        return serverFilters;
    }

    public String getServerType() {
        return serverType;
    }

    public List<SmartConnectTag> getSmartConnectTags() {
        return smartConnectTags;
    }

    public Protocol getTertiaryProtocol() {
        return mTertiaryProtocol;
    }

    public String getWireguardPrivateKey() {
        return wireGuardPrivateKey;
    }

    public String getWireguardPublicKey() {
        return wireGuardPublicKey;
    }

    public boolean isAutoRedialOnConnectionDrop() {
        return autoRedialOnConnectionDrop;
    }

    public boolean isAutomaticPortEnabled() {
        return isAutomaticPortEnabled;
    }

    public boolean isMultiPortEnabled() {
        return isMultiPortEnabled;
    }

    public boolean isProtocolSwitchEnabled() {
        return isProtocolSwitchEnabled;
    }

    public boolean isSmartConnectEnabled() {
        return this.isSmartConnectEnabled;
    }

    public boolean isBririRaEnabled() {
        return isBririRaEnabled;
    }

    public boolean isUseFailoverEnabled() {
        return isUseFailoverEnabled;
    }

    public boolean isUseOptimization() {
        return useOptimization;
    }

    public void setCity(City city) {
        mCity = city;
    }


    public void setCountry(Country country) {
        mCountry = country;
    }

    public void setLastWireGuardConfiguration(String lastWireGuardConfiguration) {
        this.lastWireGuardConfiguration = lastWireGuardConfiguration;
    }

    public void setProtocol(Protocol protocol) {
        mPrimaryProtocol = protocol;
    }

    public void setSecondaryProtocol(Protocol mSecondaryProtocol) {
        this.mSecondaryProtocol = mSecondaryProtocol;
    }

    public void setTertiaryProtocol(Protocol mTertiaryProtocol) {
        this.mTertiaryProtocol = mTertiaryProtocol;
    }

    public void setWireguardPrivateKey(String wireguardPrivateKey) {
        this.wireGuardPrivateKey = wireguardPrivateKey;
    }

    public void setWireguardPublicKey(String wireguardPublicKey) {
        this.wireGuardPublicKey = wireguardPublicKey;
    }

    /**
     * A non-empty PSK selects the PSK speed test; anything else, including a null PSK, uses the
     * parameter-based test. Both strategies receive this object.
     */
    public SpeedTestStrategy strategy() {
        if (!TextUtils.isEmpty(mPSK)) {
            return new SpeedTestPSK(this);
        }
        return new SpeedTestParams(this);
    }

    /**
     * Returns the same field as isUseOptimization().
     */
    public boolean useOptimization() {
        return this.useOptimization;
    }


    /**
     * The option fields are public and build() reads them directly. Each constructor sets one
     * target and nulls the other location targets, and that choice decides which branch of build()
     * succeeds.
     */
    public static class Builder {

        /**
         * Trims each name and drops null or blank entries, keeping order. For example, {" a.b ",
         * "", null} gives ["a.b"]. The array must not be null, since its length is read first;
         * both callers check this.
         */
        private List<String> cleanApplicationPackageName(String[] applicationPackages) {
            List<String> list = new ArrayList<>(applicationPackages.length);

            for (String item : applicationPackages) {
                if (item != null) {
                    String cleanedStr = item.trim();
                    if (!cleanedStr.isEmpty()) {
                        list.add(cleanedStr);
                    }
                }
            }
            return list;
        }

        public Country country;
        public Channel channel;
        public City city;
        public String mPSK;
        public Protocol protocol;
        public Protocol secondaryProtocol;
        public Protocol tertiaryProtocol;
        public int[] mDataCenters;
        public int cityId;
        public boolean useOptimization;
        public boolean useSmartDialing;
        public boolean isFreeUser;
        public boolean isBririRaEnabled;
        public boolean isReverseBririRaEnabled;
        /**
         * Auto-redial on connection drop is enabled unless turned off.
         */
        public boolean autoRedialOnConnectionDrop = true;
        /**
         * Only a country connection reads this.
         */
        public DialingType dialingType = DialingType.VPN;
        public String[] sApplicationPackages;
        public boolean isMultiPortEnabled;
        public boolean isAutomaticMultiPortEnabled;
        public int manualPortNumber;
        public boolean doCheckInternetConnectivity = true;
        /**
         * Constructors set this true only when they substitute a recommended protocol for a null
         * one.
         */
        public boolean isRecommendedProtocolEnabled = false;
        public boolean isProtocolSwitchEnabled = true;
        public List<ServerFilter> serverFilters;
        /**
         * Ignored for manual, dedicated-host and smart connect connections, and overridden when
         * smart dialing is on.
         */
        public boolean isUseFailoverEnabled = true;
        public boolean useLastSuccessfulDialedProtocol = false;
        private Builder withCityId(int cityId) {
            this.cityId = cityId;
            return this;
        }
        public String dedicatedHostName;
        public List<DedicatedDNS> dedicatedHosts;
        public List<SmartConnectTag> smartConnectTags;
        public String configuration;
        public boolean enableIKS;
        public String serverType;
        public ExperimentProperties experimentProperties;

        public Builder(Country country, Protocol protocol) throws AtomValidationException {
            Preconditions.Conditions conditions = Conditions;
            // A null or invalid country throws AtomValidationException, which leaves the
            // constructor.
            this.country = conditions.checkNotNull(country, "country", 5035);
            this.country = conditions.checkValidCountry(country, "country", 5035);
            this.isRecommendedProtocolEnabled = false;
            // A null protocol is not an error here. The failed check moves to a lookup of the
            // matching country's recommended protocol, and that also turns on the recommended flag
            // and protocol switching.
            try {
                this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            } catch (Exception e) {
                // Only the local parameter is replaced. this.protocol is set by the checks below.
                protocol = this.getCountryRecommendedProtocol(protocol);
                this.isRecommendedProtocolEnabled = true;
                this.isProtocolSwitchEnabled = true;
            }
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }

            conditions = Conditions;
            // If the lookup found nothing, the protocol is still null and this check throws. A
            // recommended protocol must also pass the recommended-protocol and general protocol
            // checks.
            this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = conditions.checkValidRecommendedProtocol(protocol, "protocol", 5118);
            this.protocol = conditions.checkValidProtocol(protocol, "protocol", 5036);
            // The city stays null so build() produces a COUNTRY connection rather than CITY.
            this.city = null;
            this.channel = null;
            this.dedicatedHostName = "";

        }
        /**
         * With a PSK only, the country, city and channel checks in build() fail. protocol stays
         * null and there is no host list, so build() reaches the PSK constructor.
         */
        public Builder(String psk) throws AtomValidationException {
            // An empty or null PSK throws here.
            this.mPSK = Conditions.checkNotEmpty(psk, "PSK", 5071);
            this.country = null;
            this.channel = null;
            this.city = null;
            this.dedicatedHostName = "";
            this.isRecommendedProtocolEnabled = false;
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }
        }


        public Builder(City city, Protocol protocol) throws AtomValidationException {
            Preconditions.Conditions conditions = Conditions;
            // A null or invalid city throws and leaves the constructor.
            this.city = conditions.checkNotNull(city, "city", 5089);
            this.city = conditions.checkValidCity(city, "city", 5089);
            this.isRecommendedProtocolEnabled = false;
            // A missing protocol falls back to the matching city's recommended protocol and
            // enables the recommended flag and protocol switching.
            try {
                this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            } catch (Exception e) {
                protocol = this.getCityRecommendedProtocol(protocol);
                this.isRecommendedProtocolEnabled = true;
                this.isProtocolSwitchEnabled = true;

            }
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }

            conditions = Conditions;
            // If no recommended protocol was found, it is still null and this throws
            // AtomValidationException.
            this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = conditions.checkValidRecommendedProtocol(protocol, "protocol", 5118);
            this.protocol = conditions.checkValidProtocol(protocol, "protocol", 5036);
            // The country is nulled so build() fails its first branch and builds a CITY
            // connection.
            this.country = null;
            this.channel = null;
            this.dedicatedHostName = "";

        }

        public Builder(Channel channel, Protocol protocol) throws AtomValidationException {
            Preconditions.Conditions conditions = Conditions;
            // A null or invalid channel throws and leaves the constructor.
            this.channel = conditions.checkNotNull(channel, "channel", 5088);
            this.channel = conditions.checkValidChannel(channel, "channel", 5088);
            this.isRecommendedProtocolEnabled = false;
            // A missing protocol falls back to the matching channel's recommended protocol.
            try {
                this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            } catch (Exception e) {
                protocol = this.getChannelRecommendedProtocol(protocol);
                this.isRecommendedProtocolEnabled = true;
                this.isProtocolSwitchEnabled = true;
            }
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }

            conditions = Conditions;
            // A protocol that is still null after the lookup is rejected here.
            this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = conditions.checkValidRecommendedProtocol(protocol, "protocol", 5118);
            this.protocol = conditions.checkValidProtocol(protocol, "protocol", 5036);
            // Country and city are nulled so build() reaches the channel branch.
            this.country = null;
            this.city = null;
            this.dedicatedHostName = "";

        }

        /**
         * The protocol is required, but the tags are stored without a check. dedicatedHostName is
         * "", so build() takes the no-host branch and, with no host list, the smart connect
         * constructor.
         */
        public Builder(Protocol protocol, List<SmartConnectTag> smartConnectTags) throws AtomValidationException {
            Preconditions.Conditions conditions = Conditions;
            this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = conditions.checkValidProtocol(protocol, "protocol", 5036);
            this.smartConnectTags = smartConnectTags;
            this.country = null;
            this.channel = null;
            this.city = null;
            this.dedicatedHostName = "";
        }

        public Builder(List<DedicatedDNS> dedicatedHosts) throws AtomValidationException {
            // The list must be non-null, and every entry's host name must be non-null and
            // non-empty.
            this.dedicatedHosts = Conditions.checkNotNull(dedicatedHosts, "dedicatedHosts", 5138);
            for(DedicatedDNS dedicatedDNS : dedicatedHosts) {
                Conditions.checkNotNull(dedicatedDNS.getDedicatedHostName(), "dedicatedHostName", 5138);
                Conditions.checkNotEmpty(dedicatedDNS.getDedicatedHostName(), "dedicatedHostName", 5138);
            }
            this.dedicatedHosts = dedicatedHosts;
            // protocol is null and the host list is non-empty, so build() chooses the dedicated
            // DNS constructor. An empty list, with no protocol and no PSK, leads instead to the
            // PSK constructor with a null PSK.
            this.protocol = null;
            this.dedicatedHostName = null;
            this.country = null;
            this.channel = null;
            this.city = null;
        }

        public Builder(List<DedicatedDNS> dedicatedHosts, Protocol protocol) throws AtomValidationException {
            // The list must not be null. Each host entry must have a non-empty name, and the
            // protocol is checked as each entry is validated.
            this.dedicatedHosts = Conditions.checkNotNull(dedicatedHosts, "dedicatedHosts", 5138);
            this.protocol = protocol;
            for(DedicatedDNS dedicatedDNS : dedicatedHosts) {
                Conditions.checkNotNull(dedicatedDNS.getDedicatedHostName(), "dedicatedHostName", 5138);
                Conditions.checkNotEmpty(dedicatedDNS.getDedicatedHostName(), "dedicatedHostName", 5138);
                this.protocol = Conditions.checkNotNull(protocol, "protocol", 5036);
                this.protocol = Conditions.checkValidProtocol(protocol, "protocol", 5036);
            }
            this.dedicatedHosts = dedicatedHosts;
            // A null host name sends build() into the no-host branch, where the non-empty list
            // selects the dedicated DNS constructor.
            this.dedicatedHostName = null;
            this.country = null;
            this.channel = null;
            this.city = null;
        }

        public Builder(String dedicatedHostName, Protocol protocol) throws AtomValidationException {
            // Both the protocol and a non-empty host name are required.
            Conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = Conditions.checkValidProtocol(protocol, "protocol", 5036);
            this.dedicatedHostName = Conditions.checkNotNull(dedicatedHostName, "dedicatedHostName", 5070);
            this.dedicatedHostName = Conditions.checkNotEmpty(dedicatedHostName, "dedicatedHostName", 5070);
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }
            // An empty configuration makes build() choose the plain MANUAL constructor.
            this.configuration = "";
            // Only an IKEV protocol sets serverType, to "linux"; for other protocols it stays
            // null.
            if (protocol.getProtocol().equals("IKEV")) {
                this.serverType = "linux";
            }
            this.isRecommendedProtocolEnabled = false;
            this.country = null;
            this.channel = null;
            this.city = null;
        }

        /**
         * IKEV needs no configuration and stores "". Any other protocol needs a non-empty
         * configuration that passes the OVPN check against the host name. The host name must be
         * non-null and non-empty.
         */
        public Builder(String dedicatedHostName, Protocol protocol, String configuration) throws AtomValidationException {
            Preconditions.Conditions conditions = Conditions;
            // The protocol and host name are checked first, since the configuration check below
            // needs the host name.
            this.protocol = conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = conditions.checkValidProtocol(protocol, "protocol", 5036);
            this.dedicatedHostName = conditions.checkNotNull(dedicatedHostName, "dedicatedHostName", 5070);
            this.dedicatedHostName = conditions.checkNotEmpty(dedicatedHostName, "dedicatedHostName", 5070);
            // Example: an IKEV protocol stores "" and later builds MANUAL. Another protocol with a
            // valid configuration builds MANUAL_WITH_CONFIG, through the fixed-port constructor if
            // a positive manual port was set and the multi-port one otherwise.
            if (protocol.getProtocol().equals("IKEV")) {
                this.configuration = "";
            } else {
                this.configuration = conditions.checkNotNull(configuration, "configuration", 5084);
                this.configuration = conditions.checkNotEmpty(configuration, "configuration", 5084);
                this.configuration = conditions.checkValidOVPNConfiguration(dedicatedHostName, configuration, 5086);
            }
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }
            this.isRecommendedProtocolEnabled = false;
            this.country = null;
            this.channel = null;
            this.city = null;
        }

        @Deprecated
        public Builder(Protocol protocol, String dedicatedHostName, boolean isMultiPortEnabled, String serverType) throws AtomValidationException {
            // This constructor requires a non-null serverType. configuration stays null, which
            // TextUtils.isEmpty treats as empty, so build() chooses the MANUAL constructor.
            Conditions.checkNotNull(protocol, "protocol", 5036);
            this.protocol = Conditions.checkValidProtocol(protocol, "protocol", 5036);
            this.dedicatedHostName = Conditions.checkNotNull(dedicatedHostName, "dedicatedHostName", 5070);
            this.dedicatedHostName = Conditions.checkNotEmpty(dedicatedHostName, "dedicatedHostName", 5070);
            this.serverType = Conditions.checkNotNull(serverType, "serverType", 5072);
            if (this.dedicatedHosts != null) {
                this.dedicatedHosts.clear();
            }
            this.isRecommendedProtocolEnabled = false;
            this.country = null;
            this.channel = null;
            this.city = null;
        }

        private Builder withDataCenters(int[] dataCenters) {
            mDataCenters = dataCenters;
            return this;
        }

        private Builder withFreeUser() {
            isFreeUser = true;
            return this;
        }

        public Builder doCheckInternetConnectivity(boolean status) {
            this.doCheckInternetConnectivity = status;
            return this;
        }

        /**
         * When a recommended protocol was substituted, protocol switching stays on whatever is
         * passed. Otherwise the argument is used.
         */
        public Builder enableProtocolSwitch(boolean protocolSwitch) {
            if (this.isRecommendedProtocolEnabled) {
                this.isProtocolSwitchEnabled = true;
            } else {
                this.isProtocolSwitchEnabled = protocolSwitch;
            }
            return this;
        }

        /**
         * This takes effect only for country, city or channel connections built with a recommended
         * protocol. See checkIfDialWithLastSuccessfulDialedProtocol.
         */
        public Builder useLastSuccessfulDialedProtocol(boolean useLastSuccessfulDialedProtocol) {
            this.useLastSuccessfulDialedProtocol = useLastSuccessfulDialedProtocol;
            return this;
        }

        public Builder withAutoRedialOnConnectionDropEnabled(boolean autoRedialOnConnectionDrop) {
            this.autoRedialOnConnectionDrop = autoRedialOnConnectionDrop;
            return this;
        }

        /**
         * Turns on automatic multi-port and clears any manual port. A later withManualPort call
         * replaces these settings, since the last call wins.
         */
        public Builder withAutomaticPort() {
            isAutomaticMultiPortEnabled = true;
            manualPortNumber = 0;
            isMultiPortEnabled = true;
            return this;
        }

        /**
         * A null type is stored as VPN, so build() never passes null.
         */
        public Builder withDialingType(DialingType type) {
            this.dialingType = type == null ? DialingType.VPN : type;
            return this;
        }

        /**
         * Only the country/city constructor reads this.
         */
        public Builder withExperimentProperties(ExperimentProperties experimentProperties) {
            this.experimentProperties = experimentProperties;
            return this;
        }

        public Builder withIKSEnabled() {
            enableIKS = true;
            return this;
        }

        /**
         * A positive port enables manual multi-port, for example withManualPort(8080) gives port
         * 8080 with automatic off. Zero or a negative port turns multi-port off entirely.
         */
        public Builder withManualPort(int port) {
            if (port > 0) {
                manualPortNumber = port;
                isMultiPortEnabled = true;
                isAutomaticMultiPortEnabled = false;
            } else {
                manualPortNumber = 0;
                isMultiPortEnabled = false;
                isAutomaticMultiPortEnabled = false;
            }
            return this;
        }

        /**
         * Optimization and smart dialing exclude each other; whichever of the two methods is
         * called last wins.
         */
        public Builder withOptimization() {
            useOptimization = true;
            useSmartDialing = false;
            return this;
        }

        /**
         * The packages are cleaned first. The reverse flag is set only if at least one non-blank
         * name remains, and the normal BririRa flag is cleared. If nothing remains, both flags end
         * false and the constructors do not store the packages.
         */
        public Builder withReverseBririRa(String[] applicationPackages) {
            sApplicationPackages = applicationPackages;
            if (sApplicationPackages != null && sApplicationPackages.length > 0) {
                List<String> temp = cleanApplicationPackageName(applicationPackages);
                String[] array = Common.arrayListToArray(temp);
                sApplicationPackages = array;
                if (sApplicationPackages != null && sApplicationPackages.length > 0) {
                    this.isBririRaEnabled = false;
                    this.isReverseBririRaEnabled = true;
                } else {
                    this.isBririRaEnabled = false;
                    this.isReverseBririRaEnabled = false;
                }
            } else {
                this.isBririRaEnabled = false;
                this.isReverseBririRaEnabled = false;
            }
            return this;
        }

        /**
         * Used only by the country, city, channel and smart connect constructors.
         */
        public Builder withSecondaryProtocol(Protocol secondaryProtocol) {
            this.secondaryProtocol = secondaryProtocol;
            return this;
        }

        /**
         * Only the country, city and channel constructors store the filters; the other
         * constructors set them to null.
         */
        public Builder withServerFilter(List<ServerFilter> serverFilter) {
            serverFilters = serverFilter;
            return this;
        }

        /**
         * In the constructors, smart dialing also forces failover on.
         */
        public Builder withSmartDialing() {
            useSmartDialing = true;
            useOptimization = false;
            return this;
        }

        /**
         * This mirrors withReverseBririRa: the normal flag is set only when a non-blank package
         * name survives cleaning. Calling one after the other keeps only the last call's flag.
         */
        public Builder withBririRa(String[] applicationPackages) {
            sApplicationPackages = applicationPackages;
            if (sApplicationPackages != null && sApplicationPackages.length > 0) {
                List<String> temp = cleanApplicationPackageName(applicationPackages);
                String[] array = Common.arrayListToArray(temp);
                sApplicationPackages = array;
                if (sApplicationPackages != null && sApplicationPackages.length > 0) {
                    this.isBririRaEnabled = true;
                    this.isReverseBririRaEnabled = false;
                } else {
                    this.isBririRaEnabled = false;
                    this.isReverseBririRaEnabled = false;
                }
            } else {
                this.isBririRaEnabled = false;
                this.isReverseBririRaEnabled = false;
            }
            return this;
        }

        public Builder withTertiaryProtocol(Protocol tertiaryProtocol) {
            this.tertiaryProtocol = tertiaryProtocol;
            return this;
        }

        public Builder withUseFailoverEnabled(boolean useFailoverEnabled) {
            isUseFailoverEnabled = useFailoverEnabled;
            return this;
        }

        /**
         * Use this method to build VPNProperties object
         *
         * Tries, in this order, a country, a city and a channel connection (each of them needs a protocol),
         * then a dedicated host (with or without configuration), a list of dedicated hosts, smart connect
         * and finally a PSK connection.
         *
         * @return VPNProperties object
         */
        public VPNProperties build() {
            // Each branch checks its required fields, and a failed check moves on to the next
            // branch. A builder with a country and a protocol gets COUNTRY, unless a city was also
            // set, in which case the constructor prefers CITY.
            try {
                Conditions.checkNotNull(country, "country", 5035);
                Conditions.checkNotNull(protocol, "protocol", 5036);
                return new VPNProperties(
                        country,
                        city,
                        protocol,
                        secondaryProtocol,
                        tertiaryProtocol,
                        mDataCenters,
                        useOptimization,
                        isFreeUser,
                        isBririRaEnabled,
                        isReverseBririRaEnabled,
                        sApplicationPackages,
                        isMultiPortEnabled,
                        isAutomaticMultiPortEnabled,
                        manualPortNumber,
                        useSmartDialing,
                        doCheckInternetConnectivity,
                        isRecommendedProtocolEnabled,
                        isProtocolSwitchEnabled,
                        serverFilters,
                        isUseFailoverEnabled,
                    useLastSuccessfulDialedProtocol,
                    enableIKS,
                    autoRedialOnConnectionDrop,
                    dialingType,
                    experimentProperties);
            } catch (Exception e) {
                // Reached when there is no country. A city with a protocol builds a CITY
                // connection.
                try {
                    Conditions.checkNotNull(city, "city", 5089);
                    Conditions.checkNotNull(protocol, "protocol", 5036);
                    return new VPNProperties(country,
                            city,
                            protocol,
                            secondaryProtocol,
                            tertiaryProtocol,
                            mDataCenters,
                            useOptimization,
                            isFreeUser,
                            isBririRaEnabled,
                            isReverseBririRaEnabled,
                            sApplicationPackages,
                            isMultiPortEnabled,
                            isAutomaticMultiPortEnabled,
                            manualPortNumber,
                            useSmartDialing,
                            doCheckInternetConnectivity,
                            isRecommendedProtocolEnabled,
                            isProtocolSwitchEnabled,
                            serverFilters,
                            isUseFailoverEnabled,
                            useLastSuccessfulDialedProtocol,
                            enableIKS,
                            autoRedialOnConnectionDrop,
                            dialingType,
                            experimentProperties);
                } catch (Exception ex) {
                    // Reached when there is neither a country nor a city. A channel with a
                    // protocol builds a CHANNEL connection.
                    try {
                        Conditions.checkNotNull(channel, "channel", 5088);
                        Conditions.checkNotNull(protocol, "protocol", 5036);
                        return new VPNProperties(
                                channel,
                                protocol,
                                secondaryProtocol,
                                tertiaryProtocol,
                                isFreeUser,
                                isBririRaEnabled,
                                isReverseBririRaEnabled,
                                sApplicationPackages,
                                isMultiPortEnabled,
                                isAutomaticMultiPortEnabled,
                                manualPortNumber,
                                useSmartDialing,
                                doCheckInternetConnectivity,
                                isRecommendedProtocolEnabled,
                                isProtocolSwitchEnabled,
                                serverFilters,
                                isUseFailoverEnabled,
                                useLastSuccessfulDialedProtocol,
                                enableIKS,
                                autoRedialOnConnectionDrop);
                    } catch (Exception er) {
                        // No located target remains. Without a protocol or without a host name,
                        // the order is: host list, then smart connect, then PSK.
                        if (protocol == null || TextUtils.isEmpty(dedicatedHostName)) {
                            // A non-empty host list wins even when a protocol is present, so
                            // Builder(List, Protocol) builds a dedicated DNS connection.
                            if (dedicatedHosts != null && dedicatedHosts.size() > 0) {
                                return new VPNProperties(dedicatedHosts,
                                        protocol,
                                        isBririRaEnabled,
                                        isReverseBririRaEnabled,
                                        sApplicationPackages,
                                        isMultiPortEnabled,
                                        isAutomaticMultiPortEnabled,
                                        manualPortNumber,
                                        doCheckInternetConnectivity,
                                        isProtocolSwitchEnabled,
                                        enableIKS,
                                        autoRedialOnConnectionDrop);
                            } else if (protocol != null) {
                                // There is a protocol but no host name and no hosts: this is the
                                // smart connect path that Builder(Protocol, List) relies on.
                                return new VPNProperties(
                                        protocol,
                                        secondaryProtocol,
                                        tertiaryProtocol,
                                        smartConnectTags,
                                        serverType,
                                        isFreeUser,
                                        isBririRaEnabled,
                                        isReverseBririRaEnabled,
                                        sApplicationPackages,
                                        manualPortNumber,
                                        doCheckInternetConnectivity,
                                        isProtocolSwitchEnabled,
                                        enableIKS,
                                        autoRedialOnConnectionDrop
                                );
                            } else {
                                // Neither a protocol nor hosts are present; this is the path that
                                // Builder(String psk) takes.
                                return new VPNProperties(
                                        mPSK,
                                        isFreeUser,
                                        isBririRaEnabled,
                                        isReverseBririRaEnabled,
                                        sApplicationPackages,
                                        isMultiPortEnabled,
                                        isAutomaticMultiPortEnabled,
                                        manualPortNumber,
                                        doCheckInternetConnectivity,
                                        isUseFailoverEnabled,
                                        enableIKS,
                                        autoRedialOnConnectionDrop
                                );
                            }
                        } else if (!TextUtils.isEmpty(configuration) && manualPortNumber > 0) {
                            // A host, a protocol, a configuration and a positive manual port, for
                            // example from withManualPort(8080), select the fixed-port
                            // configuration constructor.
                            return new VPNProperties(
                                    protocol,
                                    dedicatedHostName,
                                    serverType,
                                    isFreeUser,
                                    isBririRaEnabled,
                                    isReverseBririRaEnabled,
                                    sApplicationPackages,
                                    manualPortNumber,
                                    configuration,
                                    doCheckInternetConnectivity,
                                    isProtocolSwitchEnabled,
                                    enableIKS,
                                    autoRedialOnConnectionDrop);
                        } else {
                            // A host and a protocol without a configuration, as after
                            // Builder(String, Protocol), build MANUAL. Otherwise the multi-port
                            // configuration constructor is used.
                            if (TextUtils.isEmpty(configuration)) {
                                return new VPNProperties(
                                        protocol,
                                        dedicatedHostName,
                                        serverType,
                                        isFreeUser,
                                        isBririRaEnabled,
                                        isReverseBririRaEnabled,
                                        sApplicationPackages,
                                        isMultiPortEnabled,
                                        isAutomaticMultiPortEnabled,
                                        manualPortNumber,
                                        doCheckInternetConnectivity,
                                        isProtocolSwitchEnabled,
                                        enableIKS,
                                        autoRedialOnConnectionDrop
                                );
                            } else {
                                return new VPNProperties(
                                        protocol,
                                        dedicatedHostName,
                                        serverType,
                                        isFreeUser,
                                        isBririRaEnabled,
                                        isReverseBririRaEnabled,
                                        sApplicationPackages,
                                        isMultiPortEnabled,
                                        isAutomaticMultiPortEnabled,
                                        manualPortNumber,
                                        configuration,
                                        doCheckInternetConnectivity,
                                        isProtocolSwitchEnabled,
                                        enableIKS,
                                        autoRedialOnConnectionDrop
                                );
                            }

                        }
                    }
                }
            }

        }


        /**
         * Returns the recommended protocol of the first city in AtomManager's list that matches
         * this builder's city. The predicate receives the builder itself.
         */
        private Protocol getCityRecommendedProtocol(Protocol protocol) {
            try {
                // A non-null argument is returned unchanged; the lookup runs only for null.
                if (protocol == null && AtomManager.getInstance() != null && AtomManager.getInstance().mCityList != null) {
                    List<City> cityList = AtomManager.getInstance().mCityList;
                    FirstMatch<City> firstMatch = new FirstMatch<>(new ListSource<>(cityList), new BuilderCityPredicate(this));
                    City city = firstMatch.get();
                    // Any exception in the lookup is swallowed and the null argument is returned.
                    // The calling constructor's not-null check then rejects it.
                    return city.getRecommendedProtocol();
                }
            } catch (Exception e) {
            }
            return protocol;
        }

        /**
         * Same lookup as for cities, over AtomManager's country list and filtered against this
         * builder's country.
         */
        private Protocol getCountryRecommendedProtocol(Protocol protocol) {
            try {
                if (protocol == null && AtomManager.getInstance() != null && AtomManager.getInstance().mCountryList != null) {
                    List<Country> countryList = AtomManager.getInstance().mCountryList;
                    FirstMatch<Country> firstMatch = new FirstMatch<>(new ListSource<>(countryList), new DefaultCountryFilter(this));
                    Country country = firstMatch.get();
                    return country.getRecommendedProtocol();
                }
            } catch (Exception e) {
            }
            return protocol;
        }

        /**
         * Same lookup over AtomManager's channel list; a failure returns the null argument.
         */
        private Protocol getChannelRecommendedProtocol(Protocol protocol) {
            try {
                if (protocol == null && AtomManager.getInstance() != null && AtomManager.getInstance().mChannelList != null) {
                    List<Channel> channelList = AtomManager.getInstance().mChannelList;
                    FirstMatch<Channel> firstMatch = new FirstMatch<>(new ListSource<>(channelList), new CountryObfuscationFilter(this));
                    Channel channel = firstMatch.get();
                    return channel.getRecommendedProtocol();
                }
            } catch (Exception e) {
            }
            return protocol;
        }

        /**
         * Compares by id against the builder's city, which must already be set.
         */
        private boolean matchesCity(City city) {
            return city.getId() == this.city.getId();
        }

        /**
         * Compares country names case-insensitively. It needs both the builder's country and the
         * model's name to be non-null.
         */
        private boolean matchesCountry(Country countryModel) {
            return countryModel.getCountry().equalsIgnoreCase(country.getCountry());
        }

        /**
         * Compares by id against the builder's channel.
         */
        private boolean matchesChannel(Channel channel) {
            return channel.getId() == this.channel.getId();
        }

        // Accessors used by the predicate classes.
        public static boolean isSameCity(Builder builder, City city) {
            return builder.matchesCity(city);
        }

        public static boolean isSameCountry(Builder builder, Country country) {
            return builder.matchesCountry(country);
        }

        public static boolean isSameChannel(Builder builder, Channel channel) {
            return builder.matchesChannel(channel);
        }

    }

    /**
     * Kept at runtime and allowed only on fields, so the fields marked with it can be found
     * through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface PrivateVpnProperties {
    }

    /**
     * Compares protocol names exactly, case-sensitively. The source is dereferenced first, so a
     * null source throws.
     */
    private static boolean matchesCountryProtocol(Protocol protocol, Protocol source) {
        return source.getProtocol().equals(protocol.getProtocol());
    }

    private static boolean matchesCityProtocol(Protocol protocol, Protocol source) {
        return source.getProtocol().equals(protocol.getProtocol());
    }

    private static boolean matchesChannelProtocol(Protocol protocol, Protocol source) {
        return source.getProtocol().equals(protocol.getProtocol());
    }

    /**
     * The only name comparison here that ignores case.
     */
    private static boolean matchesProtocolName(String protocolName, Protocol source) {
        return source.getProtocol().equalsIgnoreCase(protocolName);
    }

    /**
     * These public wrappers expose the private matchers to code outside this class.
     */
    public static boolean hasProtocolNamed(String protocolName, Protocol source) {
        return matchesProtocolName(protocolName, source);
    }

    public static boolean isSameCountryProtocol(Protocol protocol, Protocol source) {
        return matchesCountryProtocol(protocol, source);
    }

    public static boolean isSameCityProtocol(Protocol protocol, Protocol source) {
        return matchesCityProtocol(protocol, source);
    }

    public static boolean isSameChannelProtocol(Protocol protocol, Protocol source) {
        return matchesChannelProtocol(protocol, source);
    }

}
