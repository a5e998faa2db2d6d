package speedtest.session;

import cm.l_2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import api.response.ExpiringData;

import app.speedtest.model.ServerInfo;

import kotlin.support.i_2;
import kotlin.support.o_2;
import kotlin.support.y_2;

import app.prefs.KeyValueStore;

/**
 * Persists the values of the most recent measurement session.
 *
 */
public final class RecentSessionMeasurement {
    public final KeyValueStore storage;
    public final Gson gson;
    /**
     * Cache for getLastServer. setLastServer writes it through to storage, and it stays null until
     * a non-empty stored value is read.
     */
    public ServerInfo lastServer;

    public RecentSessionMeasurement(KeyValueStore storage, Gson gson) {
        i_2.e(storage, "storage");
        i_2.e(gson, "gson");
        this.storage = storage;
        this.gson = gson;
        // Each delegate uses its property name as the storage key. Their order matches the
        // properties array, indices 0 to 6.
        this.sessionState = new StoredStringDelegate(storage, "sessionState");
        this.downloadSpeed = new StoredStringDelegate(storage, "downloadSpeed");
        this.uploadSpeed = new StoredStringDelegate(storage, "uploadSpeed");
        this.serverIp = new StoredStringDelegate(storage, "serverIp");
        this.isExperimentedServer = new StoredStringDelegate(storage, "isExperimentedServer");
        this.lastDialedLocation = new StoredStringDelegate(storage, "lastDialedLocation");
        this.dialedLocation = new StoredStringDelegate(storage, "dialedLocation");
    }

    public final StoredStringDelegate sessionState;

    public final StoredStringDelegate downloadSpeed;

    public final StoredStringDelegate uploadSpeed;

    public final StoredStringDelegate serverIp;

    public final StoredStringDelegate isExperimentedServer;

    public final StoredStringDelegate lastDialedLocation;

    public final StoredStringDelegate dialedLocation;

    /**
     * Returns null on any exception, including a missing key or malformed stored JSON.
     */
    public final String getBaseSpeed(boolean includeExpired) {
        try {
            Type type = new BaseSpeedTypeToken().getType();
            i_2.d(type, "object : TypeToken<Expirable<String>>() {}.type");
            String json = KeyValueStore.KeyValueStoreDefaults.getString(this.storage, "base_speed", null, 2, null);
            ExpiringData<String> expiringData = this.gson.fromJson(json, type);
            return includeExpired ? expiringData.getUnexpiredData() : expiringData.getData();
        } catch (Exception e) {
            return null;
        }
    }

    public final ServerInfo getLastServer() {
        ServerInfo serverInfo;
        ServerInfo cachedServer = this.lastServer;
        if (cachedServer == null) {
            String json = KeyValueStore.KeyValueStoreDefaults.getString(this.storage, "last_server", null, 2, null);
            // An empty stored string means no server was saved. The cache stays null, so the next
            // call reads storage again.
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

    public final String sessionState() {
        // Index 0 of properties is the sessionState entry.
        return this.sessionState.b(this, properties[0]);
    }

    public final void setLastServer(ServerInfo serverInfo) {
        // The cache is updated before storage. Null removes the key, so a fresh instance also
        // reports no server.
        this.lastServer = serverInfo;
        if (serverInfo != null) {
            this.storage.putString("last_server", this.gson.toJson(serverInfo));
        } else {
            this.storage.remove("last_server");
        }
    }

    /**
     * Callers pass entries by index: 0 sessionState, 1 downloadSpeed, 2 uploadSpeed, 3 serverIp, 4
     * isExperimentedServer, 5 lastDialedLocation, 6 dialedLocation. Reordering breaks them.
     */
    public static final l_2<?>[] properties = {y_2.b(new o_2(RecentSessionMeasurement.class, "sessionState", "getSessionState()Ljava/lang/String;", 0)), y_2.b(new o_2(RecentSessionMeasurement.class, "downloadSpeed", "getDownloadSpeed()Ljava/lang/String;", 0)), y_2.b(new o_2(RecentSessionMeasurement.class, "uploadSpeed", "getUploadSpeed()Ljava/lang/String;", 0)), y_2.b(new o_2(RecentSessionMeasurement.class, "serverIp", "getServerIp()Ljava/lang/String;", 0)), y_2.b(new o_2(RecentSessionMeasurement.class, "isExperimentedServer", "isExperimentedServer()Ljava/lang/String;", 0)), y_2.b(new o_2(RecentSessionMeasurement.class, "lastDialedLocation", "getLastDialedLocation()Ljava/lang/String;", 0)), y_2.b(new o_2(RecentSessionMeasurement.class, "dialedLocation", "getDialedLocation()Ljava/lang/String;", 0))};
}
