/*
 * Keeps the last measurement session's values in a KeyValueStore. Seven string properties are each
 * backed by a StoredStringDelegate keyed by the property name; a Gson-encoded last server lives
 * under "last_server" and a Gson-encoded expiring base speed under "base_speed". Each getter and
 * setter forwards to its delegate with the matching entry of the static properties array, whose
 * order (0 sessionState through 6 dialedLocation) the accessors depend on. The delegates and
 * lastServer keep values in memory, so once a non-empty string or non-null server is cached, later
 * writes to those keys by another path are not seen here.
 */
package speedtest.session;

import kotlin.reflect.KProperty;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import api.response.ExpiringData;

import app.speedtest.model.ServerInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.prefs.KeyValueStore;

/**
 * Persists the values of the most recent measurement session.
 *
 */
public final class RecentSessionMeasurement {
    public final KeyValueStore storage;
    public final Gson gson;
    /**
     * In-memory copy of the stored last server. Null means nothing has been loaded or stored yet,
     * and getLastServer then reads storage again.
     */
    public ServerInfo lastServer;

    public RecentSessionMeasurement(KeyValueStore storage, Gson gson) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.storage = storage;
        this.gson = gson;
        // Each delegate uses the property name itself as its storage key. For example,
        // setDownloadSpeed("12") stores "12" under "downloadSpeed", and setDownloadSpeed("")
        // removes that key.
        this.sessionState = new StoredStringDelegate(storage, "sessionState");
        this.downloadSpeed = new StoredStringDelegate(storage, "downloadSpeed");
        this.uploadSpeed = new StoredStringDelegate(storage, "uploadSpeed");
        this.serverIp = new StoredStringDelegate(storage, "serverIp");
        this.isExperimentedServer = new StoredStringDelegate(storage, "isExperimentedServer");
        this.lastDialedLocation = new StoredStringDelegate(storage, "lastDialedLocation");
        this.dialedLocation = new StoredStringDelegate(storage, "dialedLocation");
    }

    private final StoredStringDelegate sessionState;

    private final StoredStringDelegate downloadSpeed;

    private final StoredStringDelegate uploadSpeed;

    private final StoredStringDelegate serverIp;

    private final StoredStringDelegate isExperimentedServer;

    private final StoredStringDelegate lastDialedLocation;

    private final StoredStringDelegate dialedLocation;

    /**
     * Reads the JSON under "base_speed" and decodes it as ExpiringData<String> via the type token;
     * with includeExpired true it returns getUnexpiredData(), otherwise getData(). Any exception
     * is caught and becomes a null result, including the NullPointerException raised when Gson
     * returns null for null or empty JSON.
     */
    public final String getBaseSpeed(boolean includeExpired) {
        try {
            Type type = new BaseSpeedTypeToken().getType();
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Expirable<String>>() {}.type");
            String json = KeyValueStore.KeyValueStoreDefaults.getString(this.storage, "base_speed", null, 2, null);
            ExpiringData<String> expiringData = this.gson.fromJson(json, type);
            return includeExpired ? expiringData.getUnexpiredData() : expiringData.getData();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the cached server when present. Otherwise it parses "last_server" only if the stored
     * string is non-empty and caches the result, so an empty value yields null without caching and
     * the next call reads storage again.
     */
    public final ServerInfo getLastServer() {
        ServerInfo serverInfo;
        ServerInfo cachedServer = this.lastServer;
        if (cachedServer == null) {
            String json = KeyValueStore.KeyValueStoreDefaults.getString(this.storage, "last_server", null, 2, null);
            if (json.length() > 0) {
                cachedServer = this.gson.fromJson(json, ServerInfo.class);
                this.lastServer = cachedServer;
                serverInfo = cachedServer;
            } else {
                serverInfo = null;
            }
            cachedServer = serverInfo;
        }
        return cachedServer;
    }

    /**
     * The properties entry is passed only to satisfy the delegate's non-null check; the delegate
     * takes its storage key from its own key field.
     */
    public final String getSessionState() {
        return this.sessionState.getValue(this, properties[0]);
    }

    public final void setSessionState(String value) {
        this.sessionState.setValue(this, properties[0], value);
    }

    public final String getDownloadSpeed() {
        return this.downloadSpeed.getValue(this, properties[1]);
    }

    public final void setDownloadSpeed(String value) {
        this.downloadSpeed.setValue(this, properties[1], value);
    }

    public final String getUploadSpeed() {
        return this.uploadSpeed.getValue(this, properties[2]);
    }

    public final void setUploadSpeed(String value) {
        this.uploadSpeed.setValue(this, properties[2], value);
    }

    public final String getServerIp() {
        return this.serverIp.getValue(this, properties[3]);
    }

    public final void setServerIp(String value) {
        this.serverIp.setValue(this, properties[3], value);
    }

    public final String isExperimentedServer() {
        return this.isExperimentedServer.getValue(this, properties[4]);
    }

    public final void setExperimentedServer(String value) {
        this.isExperimentedServer.setValue(this, properties[4], value);
    }

    public final String getLastDialedLocation() {
        return this.lastDialedLocation.getValue(this, properties[5]);
    }

    public final void setLastDialedLocation(String value) {
        this.lastDialedLocation.setValue(this, properties[5], value);
    }

    public final String getDialedLocation() {
        return this.dialedLocation.getValue(this, properties[6]);
    }

    public final void setDialedLocation(String value) {
        this.dialedLocation.setValue(this, properties[6], value);
    }

    /**
     * Updates the cache first so the next getLastServer returns this object without parsing, then
     * stores its JSON, or removes the key when the argument is null.
     */
    public final void setLastServer(ServerInfo serverInfo) {
        this.lastServer = serverInfo;
        if (serverInfo != null) {
            this.storage.putString("last_server", this.gson.toJson(serverInfo));
        } else {
            this.storage.remove("last_server");
        }
    }

    /**
     * Reflection handles for the seven delegated properties, indexed 0 to 6 in the order the
     * accessors above use.
     */
    public static final KProperty<?>[] properties = {Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "sessionState", "getSessionState()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "downloadSpeed", "getDownloadSpeed()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "uploadSpeed", "getUploadSpeed()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "serverIp", "getServerIp()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "isExperimentedServer", "isExperimentedServer()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "lastDialedLocation", "getLastDialedLocation()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(RecentSessionMeasurement.class, "dialedLocation", "getDialedLocation()Ljava/lang/String;", 0))};
}
