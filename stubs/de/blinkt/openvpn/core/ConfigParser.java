/* Stand-in for the OpenVPN engine's config-file parser (the engine can't be had): reads the directives
   of an OpenVPN client config that a profile needs (remote, proto, port, inline ca, custom lines). */
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final List<String[]> remotes = new ArrayList<>();
    private String proto = "udp";
    private String port = "1194";
    private String ca;
    private final StringBuilder custom = new StringBuilder();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        if (reader == null) throw new ConfigParseError("no config");
        BufferedReader in = new BufferedReader(reader);
        String inline = null;
        StringBuilder block = new StringBuilder();
        for (String line; (line = in.readLine()) != null; ) {
            String t = line.trim();
            if (inline != null) {
                if (t.equals("</" + inline + ">")) {
                    if (inline.equals("ca")) ca = block.toString();
                    inline = null;
                } else {
                    block.append(line).append('\n');
                }
                continue;
            }
            if (t.isEmpty() || t.startsWith("#") || t.startsWith(";")) continue;
            if (t.matches("<\\w[\\w-]*>")) {
                inline = t.substring(1, t.length() - 1);
                block.setLength(0);
                continue;
            }
            String[] w = t.split("\\s+");
            switch (w[0]) {
                case "remote":
                    if (w.length < 2) throw new ConfigParseError("remote without host");
                    remotes.add(new String[]{w[1], w.length > 2 ? w[2] : null, w.length > 3 ? w[3] : null});
                    break;
                case "proto":
                    if (w.length > 1) proto = w[1];
                    break;
                case "port":
                    if (w.length > 1) port = w[1];
                    break;
                case "client":
                case "dev":
                case "nobind":
                case "persist-key":
                case "persist-tun":
                case "auth-user-pass":
                    break;
                default:
                    custom.append(t).append('\n');
            }
        }
        if (inline != null) throw new ConfigParseError("unterminated <" + inline + ">");
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        VpnProfile profile = new VpnProfile("converted Profile");
        if (remotes.isEmpty()) remotes.add(new String[]{"", null, null});
        profile.mConnections = new Connection[remotes.size()];
        for (int i = 0; i < remotes.size(); i++) {
            String[] r = remotes.get(i);
            Connection c = new Connection();
            c.mServerName = r[0];
            c.mServerPort = r[1] != null ? r[1] : port;
            c.mUseUdp = !(r[2] != null ? r[2] : proto).startsWith("tcp");
            profile.mConnections[i] = c;
        }
        Connection first = profile.mConnections[0];
        profile.mServerName = first.mServerName;
        profile.mServerPort = first.mServerPort;
        profile.mUseUdp = first.mUseUdp;
        if (ca != null) profile.mCaFilename = "[[INLINE]]" + ca;
        if (custom.length() > 0) {
            profile.mUseCustomConfig = true;
            profile.mCustomConfigOptions = custom.toString();
        }
        return profile;
    }
}
