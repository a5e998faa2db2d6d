/* Stand-in for the OpenVPN engine's profile store (the engine can't be had): profiles kept in memory,
   the last connected one remembered by name. */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile lastConnected;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public synchronized void saveProfile(Context context, VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public void saveProfileList(Context context) {
    }

    public synchronized void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUIDString());
        if (lastConnected == profile) lastConnected = null;
    }

    public synchronized VpnProfile getProfileByName(String name) {
        for (VpnProfile p : profiles.values()) {
            if (p.mName != null && p.mName.equals(name)) return p;
        }
        return null;
    }

    public static synchronized VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    public static synchronized void setConnectedVpnProfile(Context context, VpnProfile profile) {
        lastConnected = profile;
    }

    public static synchronized VpnProfile getLastConnectedProfile(Context context, String name) {
        return lastConnected != null && (name == null || name.equals(lastConnected.mName)) ? lastConnected : null;
    }
}
