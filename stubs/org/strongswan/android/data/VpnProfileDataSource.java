/* Stand-in for strongSwan's profile database (the engine can't be had): profiles kept in memory by id
   for the life of the process, copies handed out as the database would. */
package org.strongswan.android.data;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class VpnProfileDataSource {
    private static final Map<Long, VpnProfile> profiles = new LinkedHashMap<>();
    private static long nextId = 1;
    private boolean open;

    public VpnProfileDataSource(Context context) {
    }

    public VpnProfileDataSource open() {
        open = true;
        return this;
    }

    public void close() {
        open = false;
    }

    public VpnProfile insertProfile(VpnProfile profile) {
        synchronized (profiles) {
            profile.setId(nextId++);
            profiles.put(profile.getId(), profile.clone());
        }
        return profile;
    }

    public boolean updateVpnProfile(VpnProfile profile) {
        synchronized (profiles) {
            if (!profiles.containsKey(profile.getId())) return false;
            profiles.put(profile.getId(), profile.clone());
            return true;
        }
    }

    public boolean deleteVpnProfile(VpnProfile profile) {
        synchronized (profiles) {
            return profiles.remove(profile.getId()) != null;
        }
    }

    public VpnProfile getVpnProfile(long id) {
        synchronized (profiles) {
            VpnProfile p = profiles.get(id);
            return p == null ? null : p.clone();
        }
    }
}
