/*
 * Takes the device id out of temporary mode. exitTemporaryIdMode switches the device id manager to
 * the given id and rewrites stored requests that still carry the temporary placeholder id. It then
 * clears cached remote config values, possibly refetches them, and asks the connection queue to
 * send stored requests. The constructor builds the device id manager on the shared module context.
 * Every step in exitTemporaryIdMode works through the core's connection queue, storage and
 * context, so the core must be initialised first.
 */
package analytics.modules;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lets the app leave temporary device id mode.
 */
public class TemporaryIdModule extends ModuleBase {

    public boolean temporaryIdEnabled = false;

    public void exitTemporaryIdMode(DeviceIdManager.Type type, String deviceId) {
        core.isLoggingEnabled();

        // This guard runs before any state changes, so a call made before init leaves the id and
        // the stored requests untouched.
        if (!core.isInitialized()) {
            throw new IllegalStateException("init must be called before exitTemporaryIdMode");
        }

        DeviceIdManager deviceIdManager = core.connectionQueue.deviceIdManager;
        Context context = core.context;
        Storage storage = core.connectionQueue.storage;

        deviceIdManager.changeToId(storage, type, deviceId);
        deviceIdManager.init(context, storage, false);

        // requests queued while in temporary mode get the new device id
        String[] connections = storage.getConnections();

        // Example: with deviceId "abc", a stored request containing
        // "&device_id=CLYTemporaryDeviceID" becomes one containing "&device_id=abc".
        // String.replace swaps every occurrence within that request.
        String newIdValue = "&device_id=" + deviceId;

        boolean changeDevice = false;
        for (int i = 0; i < connections.length; i++) {
            if (connections[i].contains("&device_id=" + "CLYTemporaryDeviceID")) {
                if (core.isLoggingEnabled()) {
                    String request = connections[i];
                }
                connections[i] = connections[i].replace("&device_id=" + "CLYTemporaryDeviceID", newIdValue);
                changeDevice = true;
            }
        }

        // Storage is rewritten only when at least one request changed. The array keeps its
        // original order and is saved under the CONNECTIONS preference key, joined with ":::".
        // apply writes the edit asynchronously.
        if (changeDevice) {
            synchronized (storage) {
                ArrayList<String> list = new ArrayList<>(Arrays.asList(connections));
                synchronized (storage) {
                    storage.preferences.edit().putString("CONNECTIONS", Storage.joinStrings(list, ":::")).apply();
                }
            }
        }

        if (core.isLoggingEnabled()) {
            Log.i("Countly", "[Countly] Calling remoteConfigClearValues");
        }
        if (!core.isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before remoteConfigClearValues");
        }
        if (!core.isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before accessing remote config");
        }
        // Cached remote config values are cleared for the new id. They are refetched only when
        // auto update is on and some consent has been given.
        core.remoteConfig.valueStore.clear();
        if (core.remoteConfigAutoUpdate && core.anyConsentGiven()) {
            core.remoteConfig.updateValues(null, null, core.connectionQueue, false, null);
        }

        if (core.isLoggingEnabled()) {
            Log.i("Countly", "[Countly] Calling doStoredRequests");
        }
        if (!core.isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before doStoredRequests");
        }
        // Processing the queue last means the rewritten requests are sent with the new id.
        core.connectionQueue.processQueue();
    }

    public TemporaryIdModule(Countly deviceIdInstance, ModuleContext moduleContext) {
        super(deviceIdInstance);

        deviceIdInstance.isLoggingEnabled();

        // The manager is placed on the shared module context rather than kept in this module, so
        // anything else reading that context sees the same instance.
        moduleContext.deviceIdManager = new DeviceIdManager(moduleContext.storage, moduleContext.deviceId);
        // load the device id from storage
        moduleContext.deviceIdManager.init(moduleContext.context, moduleContext.storage, true);
        moduleContext.deviceIdManager.isTemporaryIdMode();

        deviceIdInstance.isLoggingEnabled();
    }

}
