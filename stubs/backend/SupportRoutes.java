/*
 * Stand-in for the account gateway's support calls: Zendesk tickets (user/zendeskticket/v3), the
 * desired-outcome answer of a session rating (user/setdesiredoutcome/v3) and the list of other
 * devices the app can be set up on (device/setupotherdevices/v3). Tickets and answers are kept per
 * account of AuthRoutes; the device list is the one this server offers downloads for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SupportRoutes {

    /** A ticket as support received it. */
    public static final class Ticket {
        public final String uuid, type, message;

        Ticket(String uuid, String type, String message) {
            this.uuid = uuid;
            this.type = type;
            this.message = message;
        }
    }

    public static final List<Ticket> TICKETS = new CopyOnWriteArrayList<>();
    /** The VPN usernames whose desired-outcome question was answered, by account uuid. */
    public static final Map<String, String> DESIRED_OUTCOMES = new ConcurrentHashMap<>();
    public static final String[] PLATFORMS = {"Windows", "macOS", "iOS", "Linux", "Android TV"};

    private SupportRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("POST", "/user/zendeskticket/v3", SupportRoutes::ticket);
        b.route("POST", "/user/setdesiredoutcome/v3", SupportRoutes::desiredOutcome);
        b.route("GET", "/device/setupotherdevices/v3", SupportRoutes::otherDevices);
    }

    static LocalBackend.Response ticket(LocalBackend.Request r) {
        AuthRoutes.Account a = AuthRoutes.byUuid(r.param("uuid"));
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such account", null);
        String message = r.param("message");
        if (message == null || message.isBlank()) return AuthRoutes.envelope(400, "A ticket needs a message", null);
        TICKETS.add(new Ticket(a.uuid, r.param("type"), message));
        return AuthRoutes.envelope(200, "Success", new JsonObject());
    }

    static LocalBackend.Response desiredOutcome(LocalBackend.Request r) {
        AuthRoutes.Account a = AuthRoutes.byUuid(r.param("uuid"));
        if (a == null || a.vpnUsername == null || !a.vpnUsername.equals(r.param("username"))) {
            return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        }
        DESIRED_OUTCOMES.put(a.uuid, a.vpnUsername);
        return AuthRoutes.envelope(200, "Success", new JsonObject());
    }

    static LocalBackend.Response otherDevices(LocalBackend.Request r) {
        JsonArray devices = new JsonArray();
        for (String platform : PLATFORMS) {
            JsonObject d = new JsonObject();
            d.addProperty("title", platform);
            d.addProperty("url", LocalBackend.baseUrl() + "apps/" + platform.toLowerCase(java.util.Locale.ROOT).replace(' ', '-'));
            devices.add(d);
        }
        JsonObject body = new JsonObject();
        body.add("other_devices", devices);
        return AuthRoutes.envelope(200, "Success", body);
    }
}
