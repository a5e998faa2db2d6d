/*
 * Stand-in for the inventory SDK's servers: the reseller access token (auth/v1/accessToken) and the
 * reseller inventory (bpc/v3/reseller/inventory/...). It keeps one reseller, the tokens it issued and a
 * small inventory of its own, and answers in the envelope the SDK reads ({header, body}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class InventoryRoutes {
    /** System property with the reseller's secret key; the app's configuration carries the same. */
    public static final String SECRET_PROPERTY = "backend.resellerSecret";
    public static final String DEFAULT_SECRET = "local-reseller-secret";
    static final int RESELLER_ID = 7;
    static final String RESELLER_UID = "local-reseller";
    static final int EXPIRY_SECONDS = 3600;

    private static final Map<String, String> ACCESS_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static final int TIMESTAMP = (int) (System.currentTimeMillis() / 1000);

    private InventoryRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("POST", "/auth/v1/accessToken", InventoryRoutes::accessToken);
        b.route("GET", "/bpc/v3/reseller/inventory/*", InventoryRoutes::inventory);
    }

    /** grantType "secret" with the reseller's secretKey, or "refresh" with a refreshToken issued here. */
    static LocalBackend.Response accessToken(LocalBackend.Request request) {
        String secret = System.getProperty(SECRET_PROPERTY, DEFAULT_SECRET);
        String grant = request.param("grantType");
        boolean granted = "secret".equals(grant) ? secret.equals(request.param("secretKey"))
                : "refresh".equals(grant) && request.param("refreshToken") != null
                && REFRESH_TOKENS.remove(request.param("refreshToken")) != null;
        if (!granted) return envelope(5003, "Reseller authentication failed", null);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", UUID.randomUUID().toString());
        token.addProperty("refreshToken", UUID.randomUUID().toString());
        token.addProperty("resellerId", String.valueOf(RESELLER_ID));
        token.addProperty("resellerUid", RESELLER_UID);
        token.addProperty("expiry", EXPIRY_SECONDS);
        ACCESS_TOKENS.put(token.get("accessToken").getAsString(), RESELLER_UID);
        REFRESH_TOKENS.put(token.get("refreshToken").getAsString(), RESELLER_UID);
        return envelope(1, "Success", token);
    }

    /** The whole inventory, for a caller with an access token issued here. */
    static LocalBackend.Response inventory(LocalBackend.Request request) {
        String token = request.header("X-AccessToken");
        if (token == null || !ACCESS_TOKENS.containsKey(token)) {
            return envelope(5003, "Reseller authentication failed", null);
        }
        return envelope(1, "Success", inventory());
    }

    static LocalBackend.Response envelope(int code, String message, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("response_code", code);
        header.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("header", header);
        if (body != null) out.add("body", body);
        return LocalBackend.Response.json(out.toString());
    }

    // ---- the inventory this server holds ----

    static JsonObject inventory() {
        JsonArray protocols = arr(protocol("TCP", 443, "1100-1200"), protocol("UDP", 1194, "2000-2100"), protocol("IKEV", 500, null),
                protocol("WireGuard", 51820, null));
        JsonArray dns = arr(dns(1, "tcp.dns.local", "TCP"), dns(2, "udp.dns.local", "UDP"), dns(3, "ikev.dns.local", "IKEV"),
                dns(4, "wg.dns.local", "WireGuard"));
        JsonArray dataCenters = arr(dataCenter(11, "New York 1", "ny1.dc.local"), dataCenter(12, "Los Angeles 1", "la1.dc.local"),
                dataCenter(21, "London 1", "lon1.dc.local"), dataCenter(31, "Frankfurt 1", "fra1.dc.local"),
                dataCenter(41, "Tokyo 1", "tyo1.dc.local"));
        JsonObject us = country("US", "United States", 1, 0, 38.0, -97.0, dataCenters, 0, 1, "TCP", "UDP", "IKEV", "WireGuard");
        JsonObject gb = country("GB", "United Kingdom", 2, 0, 54.0, -2.0, dataCenters, 2, 2, "TCP", "UDP", "IKEV");
        JsonObject de = country("DE", "Germany", 3, 0, 51.0, 9.0, dataCenters, 3, 3, "TCP", "UDP", "WireGuard");
        JsonObject jp = country("JP", "Japan", 4, 1, 36.0, 138.0, dataCenters, 4, 4, "TCP", "UDP");
        JsonObject newYork = city(101, "New York", "US", dataCenters, 0, 0, "TCP", "UDP", "IKEV", "WireGuard");
        JsonObject losAngeles = city(102, "Los Angeles", "US", dataCenters, 1, 1, "TCP", "UDP");
        JsonObject london = city(201, "London", "GB", dataCenters, 2, 2, "TCP", "UDP", "IKEV");
        JsonObject frankfurt = city(301, "Frankfurt", "DE", dataCenters, 3, 3, "TCP", "UDP", "WireGuard");
        JsonObject tokyo = city(401, "Tokyo", "JP", dataCenters, 4, 4, "TCP", "UDP");
        JsonObject streaming = channel(501, "Streaming", "TCP", "UDP");
        JsonObject gaming = channel(502, "Gaming", "UDP", "WireGuard");
        JsonObject browsing = purpose(1, "Browsing", arr(us, gb, de), "TCP", "UDP");

        JsonObject basic = pkg("pkg-basic", "Basic", 1, arr(us, gb), arr(newYork, losAngeles, london), arr(streaming),
                arr(protocols.get(0), protocols.get(1)), arr(browsing));
        JsonObject premium = pkg("pkg-premium", "Premium", 5, arr(us, gb, de, jp), arr(newYork, losAngeles, london, frankfurt, tokyo),
                arr(streaming, gaming), protocols, arr(browsing));

        JsonObject free = group("grp-free", "Free", null, arr(us, gb), arr(newYork, london), arr(streaming), arr(basic),
                arr(protocols.get(0), protocols.get(1)), arr(browsing));
        JsonObject paid = group("grp-paid", "Paid", null, arr(us, gb, de, jp), arr(newYork, losAngeles, london, frankfurt, tokyo),
                arr(streaming, gaming), arr(basic, premium), protocols, arr(browsing));

        JsonObject body = new JsonObject();
        body.add("countries", arr(us, gb, de, jp));
        body.add("cities", arr(newYork, losAngeles, london, frankfurt, tokyo));
        body.add("channels", arr(streaming, gaming));
        body.add("groups", arr(free, paid));
        body.add("packages", arr(basic, premium));
        body.add("protocols", protocols);
        body.add("purposes", arr(browsing));
        body.add("custom_attributes", arr(masterAttribute("p2p", "P2P", "boolean")));
        body.add("features", arr(feature(1, "p2p", "country"), feature(2, "streaming", "city")));
        body.add("data_centers", dataCenters);
        body.add("dns", dns);
        body.add("default_account", new JsonArray());
        body.add("ovpn_configuration", new JsonArray());
        JsonObject reseller = new JsonObject();
        reseller.addProperty("id", RESELLER_ID);
        reseller.addProperty("Uid", RESELLER_UID);
        body.add("reseller", reseller);
        JsonObject extras = new JsonObject();
        extras.addProperty("override", true);
        extras.addProperty("time_stamp", TIMESTAMP);
        body.add("extras", extras);
        return body;
    }

    static JsonArray arr(JsonElement... elements) {
        JsonArray out = new JsonArray();
        for (JsonElement e : elements) out.add(e);
        return out;
    }

    /** A protocol with a port range ("low-high") lets the user pick its port; null for none. */
    static JsonObject protocol(String name, int port, String multiportRange) {
        JsonObject p = new JsonObject();
        p.addProperty("protocol", name);
        p.addProperty("multiport_supported", multiportRange != null);
        if (multiportRange != null) p.addProperty("multiport_range", multiportRange);
        p.addProperty("port_number", port);
        p.add("custom_attributes", new JsonArray());
        return p;
    }

    static JsonObject dns(int id, String host, String type) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("hostname", host);
        d.addProperty("type", type);
        return d;
    }

    /** The protocols a location serves, each with the DNS entry of its protocol. */
    static JsonArray serverProtocols(String... names) {
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject dns = new JsonObject();
            dns.addProperty("dns_id", java.util.Arrays.asList("TCP", "UDP", "IKEV", "WireGuard").indexOf(name) + 1);
            dns.addProperty("port_number", 0);
            dns.addProperty("configuration_version", "1");
            dns.addProperty("multiport_enabled", false);
            JsonObject p = new JsonObject();
            p.addProperty("protocol", name);
            p.add("dns", arr(dns));
            out.add(p);
        }
        return out;
    }

    static JsonObject dataCenter(int id, String name, String host) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("name", name);
        d.addProperty("hostname", host);
        d.addProperty("ip", "127.0.0.1");
        return d;
    }

    static JsonObject country(String iso, String name, int rank, int virtual, double lat, double lon, JsonArray dataCenters,
                              int dcFrom, int dcTo, String... protocols) {
        JsonObject c = new JsonObject();
        c.addProperty("country", iso);
        c.addProperty("name", name);
        c.addProperty("rank", rank);
        c.addProperty("latitude", lat);
        c.addProperty("longitude", lon);
        c.addProperty("is_virtual", virtual);
        c.addProperty("smart_dialing_enabled", false);
        c.add("features", arr());
        c.add("protocols", serverProtocols(protocols));
        c.add("data_centers", slice(dataCenters, dcFrom, dcTo));
        return c;
    }

    static JsonObject city(int id, String name, String iso, JsonArray dataCenters, int dcFrom, int dcTo, String... protocols) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("country", iso);
        c.add("features", arr());
        c.add("protocols", serverProtocols(protocols));
        c.add("data_centers", slice(dataCenters, dcFrom, dcTo));
        return c;
    }

    static JsonArray slice(JsonArray all, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i <= to; i++) out.add(all.get(i));
        return out;
    }

    static JsonObject channel(int id, String name, String... protocols) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.add("protocols", serverProtocols(protocols));
        return c;
    }

    static JsonObject purpose(int id, String name, JsonArray countries, String... protocols) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.add("countries", countries);
        p.add("protocols", serverProtocols(protocols));
        return p;
    }

    static JsonObject pkg(String id, String name, int users, JsonArray countries, JsonArray cities, JsonArray channels,
                          JsonArray protocols, JsonArray purposes) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("concurrent_users", String.valueOf(users));
        p.add("countries", countries);
        p.add("cities", cities);
        p.add("channels", channels);
        p.add("protocols", protocols);
        p.add("purposes", purposes);
        return p;
    }

    static JsonObject group(String id, String name, String parent, JsonArray countries, JsonArray cities, JsonArray channels,
                            JsonArray packages, JsonArray protocols, JsonArray purposes) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        if (parent != null) g.addProperty("parent_group_id", parent);
        g.add("countries", countries);
        g.add("cities", cities);
        g.add("channels", channels);
        g.add("Package", packages);
        g.add("protocols", protocols);
        g.add("purpose", purposes);
        return g;
    }

    static JsonObject masterAttribute(String id, String attribute, String type) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("attribute", attribute);
        a.addProperty("type", type);
        return a;
    }

    static JsonObject feature(int id, String name, String type) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name);
        f.addProperty("type", type);
        return f;
    }
}
