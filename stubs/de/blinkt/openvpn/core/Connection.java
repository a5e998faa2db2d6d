/* Stand-in for the OpenVPN engine's remote-server entry of a profile (the engine can't be had). */
package de.blinkt.openvpn.core;

public class Connection {
    public String mServerName = "";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public boolean mUseCustomConfig;
    public String mCustomConfiguration = "";
}
