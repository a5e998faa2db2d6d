/* Stand-in for the OpenVPN engine's profile (the engine can't be had): the fields the SDK fills in. */
package de.blinkt.openvpn;

import de.blinkt.openvpn.core.Connection;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    private UUID mUuid = UUID.randomUUID();
    public String mName;
    public String mServerName = "";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public String mCaFilename;
    public String mUsername;
    public String mPassword;
    public boolean mUseCustomConfig;
    public String mCustomConfigOptions = "";
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public Connection[] mConnections = {new Connection()};

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    /** The server this profile dials: its last connection entry, else the profile's own fields. */
    public Connection remote() {
        Connection c = mConnections.length > 0 ? mConnections[mConnections.length - 1] : new Connection();
        if (c.mServerName == null || c.mServerName.isEmpty()) {
            c.mServerName = mServerName;
            c.mServerPort = mServerPort;
            c.mUseUdp = mUseUdp;
        }
        return c;
    }
}
