/*
 * Stand-in for the gateway's calls of the dashboard: the port forwarding of a VPN account
 * (user/portforwarding/v3) and the caller's public IP address (user/ipaddress/v3). It keeps each
 * account's port forwarding (none until the account's add-on sets it) and answers with the address
 * the call came from, which is always the loopback address the server listens on.
 */
package backend;

import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DashboardRoutes {

    /** The port forwarding of an account's add-on: all ports open, all blocked, or only ports open. */
    public static final class PortForwarding {
        public final boolean openAll;
        public final String ports;

        public PortForwarding(boolean openAll, String ports) {
            this.openAll = openAll;
            this.ports = ports;
        }
    }

    /** Port forwarding by account uuid; an account missing here has no add-on, so all ports are blocked. */
    public static final Map<String, PortForwarding> PORT_FORWARDING = new ConcurrentHashMap<>();

    private DashboardRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("GET", "/user/portforwarding/v3", DashboardRoutes::portForwarding);
        b.route("GET", "/user/ipaddress/v3", DashboardRoutes::ipAddress);
    }

    static LocalBackend.Response portForwarding(LocalBackend.Request r) {
        AuthRoutes.Account a = AuthRoutes.byUuid(r.param("uuid"));
        if (a == null || a.vpnUsername == null || !a.vpnUsername.equals(r.param("username"))) {
            return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        }
        PortForwarding pf = PORT_FORWARDING.get(a.uuid);
        JsonObject body = new JsonObject();
        body.addProperty("status", pf == null ? "inactive" : "active");
        body.addProperty("open_all_ports", pf != null && pf.openAll);
        body.addProperty("block_all_ports", pf == null);
        body.addProperty("block_all_ports_except", pf != null && !pf.openAll);
        body.addProperty("ports", pf == null || pf.openAll ? "" : pf.ports);
        body.addProperty("expiry_date", "");
        return AuthRoutes.envelope(200, "Success", body);
    }

    static LocalBackend.Response ipAddress(LocalBackend.Request r) {
        JsonObject body = new JsonObject();
        body.addProperty("ip_address", InetAddress.getLoopbackAddress().getHostAddress());
        return AuthRoutes.envelope(200, "Success", body);
    }
}
