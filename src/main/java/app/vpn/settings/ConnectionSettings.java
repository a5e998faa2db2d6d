/*
 * Keeps the user's connection choices in a key-value store and gathers them into a
 * VpnConnectionProperties snapshot. Each plain string choice goes through its own
 * PreferenceDelegate, which caches the value in memory and writes it through to storage. Locations
 * and connection info live in fields that are mirrored to storage as Gson JSON, and they are
 * decoded lazily while the field is null. persistenceStorage supplies further flags, including the
 * personalized-server request, the location server filter and the automatic port setting.
 */
package app.vpn.settings;

import api.response.SettingItem;
import app.prefs.AppSettings;
import app.prefs.KeyValueStore;
import kotlin.reflect.KProperty;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.atom.bpc.LocationServerFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/**
 * Stores user's connection settings.
 */

public final class ConnectionSettings {

    // Property references handed to the preference delegates.
    public static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "selectedInterface", "getSelectedInterface()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "selectedScreen", "getSelectedScreen()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "connectVia", "getConnectVia()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "speedUpload", "getSpeedUpload()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "speedDownload", "getSpeedDownload()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "cocProperties", "getCocProperties()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConnectionSettings.class, "selectedProtocol", "getSelectedProtocol()Ljava/lang/String;", 0))};

    public final KeyValueStore storage;
    public final Gson gson;

    public final Type serverFilterType;

    /**
     * Each delegate is called with the delegatedProperties entry at a fixed index: 0
     * selectedInterface, 1 selectedScreen, 2 connectVia, 3 speedUpload, 4 speedDownload, 5
     * cocProperties, 6 selectedProtocol. The delegate only null-checks that entry, so the value it
     * stores depends on the delegate's key, not on the index.
     */
    public final PreferenceDelegate selectedInterfaceDelegate;
    public final PreferenceDelegate selectedScreenDelegate;
    public final PreferenceDelegate connectViaDelegate;
    public final PreferenceDelegate speedUploadDelegate;
    public final PreferenceDelegate speedDownloadDelegate;
    public final PreferenceDelegate cocPropertiesDelegate;
    public final PreferenceDelegate selectedProtocolDelegate;

    /**
     * While non-null, these fields win over storage; getters fall back to the stored JSON or
     * string only when the field is null.
     */
    public List<AtomBPC.ServerFilter> locationServerFilters;
    public AtomBPC.Location connectedLocation;
    public AtomBPC.Location selectedLocation;
    public SettingItem connectionInfo;
    public String bririRaStatus;
    public final AppSettings persistenceStorage;
    /**
     * Mirrored to key_is_manual_connection only through setManualConnection; assigning the field
     * directly skips that write.
     */
    public Boolean manualConnection = false;
    /**
     * No storage key backs these two flags, so each new instance starts with both false.
     */
    public boolean autoConnectEnabled;
    public boolean fromSwitchServer;

    public ConnectionSettings(KeyValueStore storage, AppSettings persistenceStorage, Gson gson) {
        super();
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(persistenceStorage, "persistenceStorage");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.storage = storage;
        this.persistenceStorage = persistenceStorage;
        this.gson = gson;
        // An anonymous TypeToken subclass keeps the generic type ArrayList of ServerFilter, which
        // a class literal loses to erasure; without it Gson would decode the list elements as
        // plain maps.
        Type type = (new TypeToken<ArrayList<AtomBPC.ServerFilter>>() {
        }).getType();
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Array\u2026.ServerFilter>>() {}.type");
        this.serverFilterType = type;
        // Saved values are found only under these exact key strings, so renaming one makes the
        // delegate miss what was stored before.
        selectedInterfaceDelegate = new PreferenceDelegate(storage, "selected_interface");
        selectedScreenDelegate = new PreferenceDelegate(storage, "selected_screen");
        connectViaDelegate = new PreferenceDelegate(storage, "connect_via");
        speedUploadDelegate = new PreferenceDelegate(storage, "key_upload_speed");
        speedDownloadDelegate = new PreferenceDelegate(storage, "key_downloading_speed");
        cocPropertiesDelegate = new PreferenceDelegate(storage, "key_coc_properties");
        selectedProtocolDelegate = new PreferenceDelegate(storage, "key_select_protocol_on_recent_connection");
    }

    /**
     * Clears connect-via, interface, selected location, coc properties, protocol, connection info
     * and the bririRa status, removing their keys. It also resets the personalized-server request
     * and writes the manual flag as false rather than removing it. selectedScreen, both speed
     * values, connectedLocation, locationServerFilters and the two in-memory connect flags are
     * left as they are.
     */
    public final void reset() {
        setConnectVia("");
        setSelectedInterface("");
        setSelectedLocation(null);
        cocPropertiesDelegate.setValue(this, delegatedProperties[5], "");
        setSelectedProtocol("");
        setConnectionInfo(null);
        setBririRaStatus(null);
        persistenceStorage.setPersonalizedServerRequested(false);
        setManualConnection(false);
    }

    /**
     * On first use, decodes connected_location from storage and caches it in the field. An empty
     * stored string returns null and leaves the field null, so the next call reads storage again.
     * There is no try block here, so malformed JSON makes Gson throw to the caller.
     */
    public final AtomBPC.Location getConnectedLocation() {
        if (connectedLocation == null) {
            String json = KeyValueStore.KeyValueStoreDefaults.getString(storage, "connected_location", null, 2, null);
            boolean hasValue = json.length() > 0;
            if (hasValue) {
                connectedLocation = gson.fromJson(json, AtomBPC.Location.class);
                return connectedLocation;
            }
            return null;
        }
        return connectedLocation;
    }

    /**
     * Same lazy decode, but any exception while parsing returns null; the field stays null, so
     * each later call retries.
     */
    public final SettingItem getConnectionInfo() {
        if (connectionInfo == null) {
            String json = KeyValueStore.KeyValueStoreDefaults.getString(storage, "connection_info", null, 2, null);

            try {
                boolean hasValue = json.length() > 0;
                if (hasValue) {
                    connectionInfo = gson.fromJson(json, SettingItem.class);
                    return connectionInfo;
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        } else {
            return connectionInfo;
        }
    }

    public final LocationServerFilter getLocationServerFilter() {
        return persistenceStorage.getLocationServerFilter();
    }

    /**
     * Builds a new snapshot on every call and writes neither storage nor fields. The four delegate
     * strings must be non-null, since the VpnConnectionProperties constructor rejects null for
     * them.
     */
    public final VpnConnectionProperties getVpnConnectionProperties() {
        String connectVia = getConnectVia2();
        String selectedInterface = getSelectedInterface2();
        String selectedProtocol = getSelectedProtocol2();
        AtomBPC.Location location = getSelectedLocation();
        // The personalized-server request fills the constructor's filteredServerRequested slot,
        // and isEnabled fills personalizedServerStatus.
        boolean isMultiHop = this.persistenceStorage.isPersonalizedServerRequested();
        boolean personalizedServer = this.persistenceStorage.isEnabled();
        String storedStatus = this.bririRaStatus;
        // The in-memory status wins; key_split_tunneling_status is read only when the field is
        // null.
        String bririRaStatus = storedStatus != null ? storedStatus : KeyValueStore.KeyValueStoreDefaults.getString(this.storage, "key_split_tunneling_status", null, 2, null);

        List<AtomBPC.ServerFilter> serverFilters = this.locationServerFilters;
        // The decoded list is not written back to locationServerFilters, so each call with a null
        // field parses again; an empty stored string passes null filters on.
        if (serverFilters == null) {
            String json = KeyValueStore.KeyValueStoreDefaults.getString(storage, "location_server_filters", null, 2, null);
            boolean hasValue = json.length() > 0;
            serverFilters = hasValue ? gson.fromJson(json, serverFilterType) : null;
        }

        Boolean experimentServerRequested = persistenceStorage.isSpeedtestGroupB();
        String selectedScreen = getSelectedScreen2();

        // Looked up for the protocol held by persistenceStorage, not for the selectedProtocol
        // string read above.
        Boolean serverPortStatus = persistenceStorage.isAutomaticPortEnabled(persistenceStorage.getProtocol());

        VpnConnectionProperties properties = new VpnConnectionProperties(connectVia, selectedInterface, selectedProtocol, location, isMultiHop, personalizedServer, bririRaStatus, serverFilters, experimentServerRequested, selectedScreen, serverPortStatus);
        return properties;
    }

    public final String getConnectVia2() {
        return connectViaDelegate.getValue(this, delegatedProperties[2]);
    }

    public final String getSelectedInterface2() {
        return selectedInterfaceDelegate.getValue(this, delegatedProperties[0]);
    }

    public final String getSelectedProtocol2() {
        return selectedProtocolDelegate.getValue(this, delegatedProperties[6]);
    }

    /**
     * Unlike getConnectedLocation, the decoded object is not kept in selectedLocation, so while
     * the field is null every call parses the stored JSON again and returns a new instance.
     */
    public final AtomBPC.Location getSelectedLocation() {
        AtomBPC.Location location = selectedLocation;
        if (location == null) {
            String json = KeyValueStore.KeyValueStoreDefaults.getString(storage, "selected_location_obj", null, 2, null);
            boolean hasValue = json.length() > 0;
            if (hasValue) {
                return gson.fromJson(json, AtomBPC.Location.class);
            }
            return null;
        }
        return location;
    }

    public final String getSelectedScreen2() {
        return selectedScreenDelegate.getValue(this, delegatedProperties[1]);
    }

    /**
     * String setters reject null; an empty string clears the choice instead, because the delegate
     * then removes its key.
     */
    public final void setConnectVia(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        connectViaDelegate.setValue(this, delegatedProperties[2], value);
    }

    /**
     * Null removes connection_info, so getConnectionInfo cannot fall back to an older stored copy.
     */
    public final void setConnectionInfo(SettingItem value) {
        connectionInfo = value;
        if (value != null) {
            KeyValueStore store = storage;
            String json = gson.toJson(value);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(value)");
            store.putString("connection_info", json);
        } else {
            storage.remove("connection_info");
        }
    }

    /**
     * Null removes the key while false is stored as false, so the two cases stay distinct in
     * storage.
     */
    public final void setManualConnection(Boolean value) {
        manualConnection = value;
        if (value != null) {
            storage.putBoolean("key_is_manual_connection", value);
        } else {
            storage.remove("key_is_manual_connection");
        }
    }

    /**
     * Null becomes a new default LocationServerFilter, so persistenceStorage is never handed null.
     */
    public final void setLocationServerFilter(LocationServerFilter value) {
        if (value != null) {
            persistenceStorage.setLocationServerFilter(value);
        } else {
            persistenceStorage.setLocationServerFilter(new LocationServerFilter());
        }

    }

    public final void setSelectedInterface(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectedInterfaceDelegate.setValue(this, delegatedProperties[0], value);
    }

    public final void setSelectedScreen(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectedScreenDelegate.setValue(this, delegatedProperties[1], value);
    }

    // Whether the last connect was started with auto-connect on, and whether it came from a server switch.
    public final boolean isAutoConnectEnabled() {
        return autoConnectEnabled;
    }

    public final void setAutoConnectEnabled(boolean value) {
        autoConnectEnabled = value;
    }

    public final boolean isFromSwitchServer() {
        return fromSwitchServer;
    }

    public final void setFromSwitchServer(boolean value) {
        fromSwitchServer = value;
    }

    /**
     * The JSON copy lets getSelectedLocation recover the value through selected_location_obj on a
     * new instance, whose field starts null.
     */
    public final void setSelectedLocation(AtomBPC.Location value) {
        selectedLocation = value;
        if (value != null) {
            KeyValueStore store = storage;
            String json = gson.toJson(value);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(\n           \u2026lue\n                    )");
            store.putString("selected_location_obj", json);
        } else {
            storage.remove("selected_location_obj");
        }
    }

    public final void setSelectedProtocol(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectedProtocolDelegate.setValue(this, delegatedProperties[6], value);
    }

    public final void setCocProperties(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        cocPropertiesDelegate.setValue(this, delegatedProperties[5], value);
    }

    /**
     * Null removes key_split_tunneling_status, so getVpnConnectionProperties does not fall back to
     * an older stored status.
     */
    public final void setBririRaStatus(String value) {
        bririRaStatus = value;
        if (value != null) {
            storage.putString("key_split_tunneling_status", value);
        } else {
            storage.remove("key_split_tunneling_status");
        }

    }

}
