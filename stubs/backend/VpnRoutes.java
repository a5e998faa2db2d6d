/*
 * Stand-in for the VPN SDK's and the proxy SDK's servers (vpn-sdk's calls). The SDK API (paths of the
 * SDK's ApiUrls under the base URL, each with a bearer token that InventoryRoutes issued): its inventory
 * (protocols, countries, cities, channels, data centers, smart connect, configurations, acknowledgement
 * servers, analytics events), the speed test that picks the servers of a location and protocol, host
 * verification, user generation, location lookups, the last connection, error reports; the static files
 * (api_urls.json, remote config, local data, policy); and the proxy API (/v1/auth/verify,
 * /v1/auth/refresh, /v1/proxy/server, /v1/proxy/country) with the proxy accounts it keeps. The servers it
 * hands out are stand-in hosts (.invalid names) that only the tunnel stand-ins dial.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class VpnRoutes {
    /** System property with the proxy accounts, "user:password" pairs separated by commas. */
    public static final String PROXY_ACCOUNTS_PROPERTY = "backend.proxyAccounts";
    public static final String DEFAULT_PROXY_ACCOUNTS = "proxy-user:proxy-pass";
    static final String OVPN_CONFIG = "client\ndev tun\nproto %s\nremote %s %d\nauth-user-pass\nnobind\n";

    /** VPN users by user name: their passwords, from vam/generate. */
    private static final Map<String, String> VPN_USERS = new ConcurrentHashMap<>();
    /** The VPN user generated for each device id. */
    private static final Map<String, String> USER_BY_DEVICE = new ConcurrentHashMap<>();
    /** The last connection of each VPN user, as the SDK reported it. */
    private static final Map<String, JsonObject> LAST_CONNECTION = new ConcurrentHashMap<>();
    /** The first server handed out to each access token: where that client dials, and so appears to be. */
    private static final Map<String, JsonObject> DIALED = new ConcurrentHashMap<>();
    private static final Map<String, String> PROXY_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> PROXY_REFRESH = new ConcurrentHashMap<>();

    private VpnRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("GET", "/inventory/protocols", r -> authed(r, () -> protocolsReply()));
        b.route("GET", "/inventory/countries", r -> authed(r, () -> ok(body("countries", countries()))));
        b.route("GET", "/inventory/cities", r -> authed(r, () -> ok(body("cities", cities()))));
        b.route("GET", "/inventory/channels", r -> authed(r, () -> ok(body("channels", channels()))));
        b.route("GET", "/inventory/datacenters", r -> authed(r, () -> ok(body("data_centers", dataCenters()))));
        b.route("GET", "/inventory/smartconnect", r -> authed(r, () -> ok(body("smart_connect", smartConnect()))));
        b.route("GET", "/inventory/configurations", r -> authed(r, () -> ok(body("ovpn_configuration", new JsonArray()))));
        b.route("GET", "/inventory/acknowledgement-servers", r -> authed(r, () -> ok(body("acknowledgement_server", new JsonArray()))));
        b.route("GET", "/inventory/mixpanel-events", r -> authed(r, () -> ok(body("mixpanel_event", new JsonArray()))));
        b.route("POST", "/speedtest/servers", r -> authed(r, () -> speedTest(r)));
        b.route("POST", "/inventory/verify-host", r -> authed(r, () -> verifyHost(r)));
        b.route("POST", "/inventory/verify-hosts", r -> authed(r, () -> verifyHosts(r)));
        b.route("POST", "/vam/generate", r -> authed(r, () -> generateUser(r)));
        b.route("GET", "/ipmanagement/ip2location", r -> authed(r, VpnRoutes::ip2location));
        b.route("GET", "/ipmanagement/location", r -> authed(r, () -> connectedLocation(r)));
        b.route("GET", "/ca/last-connection", r -> authed(r, () -> lastConnection(r)));
        b.route("POST", "/ca/vpn-error", r -> authed(r, () -> vpnError(r)));
        b.route("GET", "/android/4.2.0/api_urls.json", r -> LocalBackend.Response.json(apiUrls()));
        b.route("GET", "/android/4.2.0/remoteconfig_*", r -> LocalBackend.Response.json(remoteConfig()));
        b.route("POST", "/v1/auth/verify", VpnRoutes::proxyVerify);
        b.route("POST", "/v1/auth/refresh", VpnRoutes::proxyRefresh);
        b.route("POST", "/v1/proxy/server", VpnRoutes::proxyServer);
        b.route("GET", "/v1/proxy/country", VpnRoutes::proxyCountries);
    }

    interface Reply {
        LocalBackend.Response get() throws Exception;
    }

    /** Runs the call for a bearer token that InventoryRoutes issued, else answers 5003. */
    static LocalBackend.Response authed(LocalBackend.Request request, Reply reply) throws Exception {
        String token = request.bearer();
        if (token == null || !issued(token)) {
            return envelope(5003, "Reseller authentication failed", null);
        }
        return reply.get();
    }

    /** Whether InventoryRoutes issued this access token (its store is read as it holds it). */
    @SuppressWarnings("unchecked")
    static boolean issued(String token) {
        try {
            java.lang.reflect.Field f = InventoryRoutes.class.getDeclaredField("ACCESS_TOKENS");
            f.setAccessible(true);
            return ((Map<String, String>) f.get(null)).containsKey(token);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    static LocalBackend.Response envelope(int code, String message, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("header", header);
        if (body != null) out.add("body", body);
        return LocalBackend.Response.json(out.toString());
    }

    static LocalBackend.Response ok(JsonElement body) {
        return envelope(1, "Success", body);
    }

    static JsonObject body(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ---- the VPN inventory this server holds: InventoryRoutes' locations as the VPN SDK reads them ----

    static final String[][] PROTOCOLS = {{"TCP", "OpenVPN TCP", "443"}, {"UDP", "OpenVPN UDP", "1194"},
            {"IKEV", "IKEv2", "500"}, {"WireGuard", "WireGuard", "51820"}};

    static LocalBackend.Response protocolsReply() {
        JsonArray protocols = new JsonArray();
        for (int i = 0; i < PROTOCOLS.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", i + 1);
            p.addProperty("protocol", PROTOCOLS[i][0]);
            p.addProperty("name", PROTOCOLS[i][0]);
            p.addProperty("display_name", PROTOCOLS[i][1]);
            p.addProperty("default_port_number", Integer.parseInt(PROTOCOLS[i][2]));
            String range = multiportRange(PROTOCOLS[i][0]);
            p.addProperty("is_multiport", range == null ? 0 : 1);
            if (range != null) p.addProperty("multiport_range", range);
            protocols.add(p);
        }
        JsonObject b = new JsonObject();
        b.addProperty("reseller_id", 0);
        b.add("protocols", protocols);
        return ok(b);
    }

    /** The inventory's port range of a protocol, or null when it has none. */
    static String multiportRange(String protocol) {
        for (JsonElement e : InventoryRoutes.inventory().getAsJsonArray("protocols")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("protocol").getAsString().equals(protocol) && p.has("multiport_range")) return p.get("multiport_range").getAsString();
        }
        return null;
    }

    static JsonArray protocolMap(JsonObject location) {
        JsonArray out = new JsonArray();
        for (JsonElement p : location.getAsJsonArray("protocols")) {
            JsonObject m = new JsonObject();
            String name = p.getAsJsonObject().get("protocol").getAsString();
            m.addProperty("protocol", name);
            JsonObject dns = new JsonObject();
            dns.addProperty("name", name.toLowerCase() + "." + slug(location) + ".vpn.invalid");
            dns.addProperty("type", name);
            dns.addProperty("configuration_version", "1");
            m.add("dns", InventoryRoutes.arr(dns));
            out.add(m);
        }
        return out;
    }

    static String slug(JsonObject location) {
        return (location.has("country") ? location.get("country").getAsString() : location.get("name").getAsString()).toLowerCase();
    }

    static JsonArray vpnDataCenters(JsonArray dataCenters) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dataCenters) {
            JsonObject d = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("id", d.get("id").getAsInt());
            v.addProperty("name", d.get("name").getAsString());
            v.addProperty("host_name", d.get("hostname").getAsString());
            v.addProperty("ping_ip_address", d.get("hostname").getAsString());
            out.add(v);
        }
        return out;
    }

    static JsonArray countries() {
        JsonArray out = new JsonArray();
        for (JsonElement e : InventoryRoutes.inventory().getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("country", c.get("country").getAsString());
            v.addProperty("iso_code", c.get("country").getAsString());
            v.addProperty("name", c.get("name").getAsString());
            v.addProperty("rank", c.get("rank").getAsInt());
            v.addProperty("latitude", c.get("latitude").getAsDouble());
            v.addProperty("longitude", c.get("longitude").getAsDouble());
            v.addProperty("is_virtual", c.get("is_virtual").getAsInt());
            v.addProperty("recommended_protocol", c.getAsJsonArray("protocols").get(0).getAsJsonObject().get("protocol").getAsString());
            v.add("protocols", protocolMap(c));
            v.add("data_centers", vpnDataCenters(c.getAsJsonArray("data_centers")));
            v.add("supported_features", new JsonArray());
            v.add("tags", new JsonArray());
            out.add(v);
        }
        return out;
    }

    static JsonArray cities() {
        JsonArray out = new JsonArray();
        for (JsonElement e : InventoryRoutes.inventory().getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("id", c.get("id").getAsInt());
            v.addProperty("name", c.get("name").getAsString());
            v.addProperty("country", c.get("country").getAsString());
            v.addProperty("recommended_protocol", c.getAsJsonArray("protocols").get(0).getAsJsonObject().get("protocol").getAsString());
            v.add("protocols", protocolMap(c));
            JsonArray maps = new JsonArray();
            for (JsonElement d : c.getAsJsonArray("data_centers")) {
                JsonObject m = new JsonObject();
                m.addProperty("id", d.getAsJsonObject().get("id").getAsInt());
                maps.add(m);
            }
            v.add("data_centers", maps);
            v.add("supported_features", new JsonArray());
            out.add(v);
        }
        return out;
    }

    static JsonArray channels() {
        JsonArray out = new JsonArray();
        int order = 1;
        for (JsonElement e : InventoryRoutes.inventory().getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("id", c.get("id").getAsInt());
            v.addProperty("name", c.get("name").getAsString());
            v.addProperty("order", order++);
            v.addProperty("recommended_protocol", c.getAsJsonArray("protocols").get(0).getAsJsonObject().get("protocol").getAsString());
            v.add("protocols", protocolMap(c));
            out.add(v);
        }
        return out;
    }

    static JsonArray dataCenters() {
        return vpnDataCenters(InventoryRoutes.inventory().getAsJsonArray("data_centers"));
    }

    static JsonArray smartConnect() {
        JsonArray out = new JsonArray();
        for (JsonElement e : countries()) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("protocols")) {
                JsonObject s = new JsonObject();
                s.addProperty("protocol", m.getAsJsonObject().get("protocol").getAsString());
                s.addProperty("dns", m.getAsJsonObject().getAsJsonArray("dns").get(0).getAsJsonObject().get("name").getAsString());
                s.addProperty("configuration_version", "1");
                out.add(s);
            }
        }
        return out;
    }

    // ---- the calls that pick and check servers ----

    static JsonObject server(String location, String protocol, String method) {
        int port = 0;
        for (String[] p : PROTOCOLS) if (p[0].equals(protocol)) port = Integer.parseInt(p[2]);
        String host = protocol.toLowerCase() + "." + location.toLowerCase() + ".vpn.invalid";
        JsonObject s = new JsonObject();
        s.addProperty("host", host);
        s.addProperty("protocol", protocol);
        s.addProperty("country", location);
        s.addProperty("port_number", String.valueOf(port));
        s.addProperty("server_type", "linux");
        s.addProperty("speedtest_method", method);
        s.addProperty("configuration_version", "1");
        s.addProperty("multiport", multiportRange(protocol) == null ? 0 : 1);
        if (protocol.equals("TCP") || protocol.equals("UDP")) {
            s.addProperty("configuration", String.format(OVPN_CONFIG, protocol.toLowerCase(), host, port));
        }
        if (protocol.equals("WireGuard")) {
            s.addProperty("wireguard_configuration", "[Interface]\nPrivateKey = {clientPrivateKey}\nAddress = 10.64.0.2/32\n\n[Peer]\n"
                    + "PublicKey = " + java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(host.getBytes(), 32)) + "\nAllowedIPs = 0.0.0.0/0\nEndpoint = " + host + ":" + port + "\n");
        }
        return s;
    }

    /**
     * The servers of the asked location for each asked protocol that the location serves, primary
     * protocol first; none (error 5014) when the location or protocols don't match the inventory.
     */
    static LocalBackend.Response speedTest(LocalBackend.Request request) {
        String psk = request.param("psk");
        String location = request.param("country");
        if (location == null && request.param("city_id") != null) {
            for (JsonElement c : cities()) {
                if (c.getAsJsonObject().get("id").getAsString().equals(request.param("city_id"))) {
                    location = c.getAsJsonObject().get("country").getAsString();
                }
            }
        }
        if (psk != null) location = psk.toUpperCase();
        JsonObject match = null;
        for (JsonElement c : countries()) {
            if (c.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(String.valueOf(location))) match = c.getAsJsonObject();
        }
        JsonArray servers = new JsonArray();
        if (match != null) {
            for (String key : new String[]{"protocol", "secondary_protocol", "tertiary_protocol"}) {
                String protocol = request.param(key);
                if (protocol == null) continue;
                for (JsonElement m : match.getAsJsonArray("protocols")) {
                    if (m.getAsJsonObject().get("protocol").getAsString().equals(protocol)) {
                        servers.add(server(match.get("country").getAsString(), protocol, "DC"));
                    }
                }
            }
        }
        if (servers.size() == 0) return envelope(5014, "Unable to establish connection. No server available for dialing", null);
        DIALED.put(String.valueOf(request.bearer()), servers.get(0).getAsJsonObject());
        JsonObject header = new JsonObject();
        header.addProperty("code", 1);
        header.addProperty("message", "Success");
        JsonObject out = new JsonObject();
        out.add("header", header);
        out.add("servers", servers);
        return LocalBackend.Response.json(out.toString());
    }

    /** A host is known when it is one of the inventory's smart-connect names. */
    static boolean knownHost(String host) {
        for (JsonElement s : smartConnect()) {
            if (s.getAsJsonObject().get("dns").getAsString().equalsIgnoreCase(host)) return true;
        }
        return false;
    }

    static JsonArray configurations(String host, String protocol) {
        JsonArray out = new JsonArray();
        if (protocol != null && (protocol.equals("TCP") || protocol.equals("UDP"))) {
            JsonObject c = new JsonObject();
            c.addProperty("configuration_version", "1");
            c.addProperty("configuration", String.format(OVPN_CONFIG, protocol.toLowerCase(), host, protocol.equals("TCP") ? 443 : 1194));
            out.add(c);
        }
        return out;
    }

    static LocalBackend.Response verifyHost(LocalBackend.Request request) {
        String host = request.param("host");
        if (host == null || !knownHost(host)) return envelope(5085, "Unable to validate dedicated host", null);
        JsonObject b = new JsonObject();
        b.addProperty("protocol", request.param("protocol"));
        b.addProperty("username", request.param("username"));
        b.add("configurations", configurations(host, request.param("protocol")));
        return ok(b);
    }

    static LocalBackend.Response verifyHosts(LocalBackend.Request request) {
        JsonObject in = request.json().getAsJsonObject();
        JsonArray hosts = new JsonArray();
        if (in.has("hosts")) {
            for (JsonElement h : in.getAsJsonArray("hosts")) {
                String host = h.getAsJsonObject().get("host").getAsString();
                String protocol = h.getAsJsonObject().has("protocol") ? h.getAsJsonObject().get("protocol").getAsString() : null;
                JsonObject o = new JsonObject();
                o.addProperty("host", host);
                o.addProperty("protocol", protocol);
                o.addProperty("validated", knownHost(host));
                o.add("configurations", configurations(host, protocol));
                hosts.add(o);
            }
        }
        JsonObject b = new JsonObject();
        b.add("hosts", hosts);
        if (in.has("username")) b.add("username", in.get("username"));
        return ok(b);
    }

    /** One VPN user per device id: the same id gets the same user back. */
    static LocalBackend.Response generateUser(LocalBackend.Request request) {
        String device = request.param("sUniqueId");
        if (device == null || device.isEmpty()) return envelope(5034, "Unable to generate VPN Credentials", null);
        String user = USER_BY_DEVICE.computeIfAbsent(device, d -> {
            String name = "vpn-" + UUID.randomUUID().toString().substring(0, 8);
            VPN_USERS.put(name, UUID.randomUUID().toString());
            return name;
        });
        JsonObject b = new JsonObject();
        b.addProperty("vpnUsername", user);
        b.addProperty("vpnPassword", VPN_USERS.get(user));
        return ok(b);
    }

    /** The caller's own address (this machine: the loopback) and the inventory's first country. */
    static LocalBackend.Response ip2location() {
        JsonObject first = countries().get(0).getAsJsonObject();
        JsonObject b = new JsonObject();
        b.addProperty("ip", "127.0.0.1");
        b.addProperty("country", first.get("name").getAsString());
        b.addProperty("iso2", first.get("country").getAsString());
        b.addProperty("latitude", first.get("latitude").getAsString());
        b.addProperty("longitude", first.get("longitude").getAsString());
        return ok(b);
    }

    /** The location of the server this client was last given, else the inventory's first country. */
    static LocalBackend.Response connectedLocation(LocalBackend.Request request) {
        JsonObject dialed = DIALED.get(String.valueOf(request.bearer()));
        JsonObject ip = new JsonObject();
        ip.addProperty("client_ip", "127.0.0.1");
        JsonObject country = new JsonObject();
        country.addProperty("country", dialed != null ? dialed.get("country").getAsString()
                : countries().get(0).getAsJsonObject().get("country").getAsString());
        JsonObject b = new JsonObject();
        b.add("client_ip", ip);
        b.add("country", country);
        if (dialed != null) {
            JsonObject server = new JsonObject();
            server.addProperty("nas_identifier", dialed.get("host").getAsString());
            b.add("server", server);
        }
        return ok(b);
    }

    static LocalBackend.Response lastConnection(LocalBackend.Request request) {
        JsonObject last = LAST_CONNECTION.get(String.valueOf(request.param("sUsername")));
        return last == null ? envelope(5044, "No ConnectionDetails found for this session.", null) : ok(last);
    }

    /** Keeps the user's last reported failure as their last connection. */
    static LocalBackend.Response vpnError(LocalBackend.Request request) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", request.param("iCode"));
        o.addProperty("errorMessage", request.param("sMessage"));
        if (request.param("sUsername") != null) LAST_CONNECTION.put(request.param("sUsername"), o);
        return ok(null);
    }

    // ---- the static files ----

    static JsonObject apiUrls() {
        JsonObject o = new JsonObject();
        o.addProperty("base_url", LocalBackend.baseUrl());
        o.addProperty("secondary_base_url", LocalBackend.baseUrl());
        return o;
    }

    static JsonObject remoteConfig() {
        JsonObject header = new JsonObject();
        header.addProperty("code", 1);
        JsonObject config = new JsonObject();
        config.addProperty("isOptimizationOnNetworkChangeEnable", 0);
        JsonObject out = new JsonObject();
        out.add("header", header);
        out.add("body", body("remote_config", config));
        return out;
    }

    // ---- the proxy API ----

    static boolean proxyAccount(String user, String password) {
        for (String pair : System.getProperty(PROXY_ACCOUNTS_PROPERTY, DEFAULT_PROXY_ACCOUNTS).split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0 && pair.substring(0, colon).equals(user) && pair.substring(colon + 1).equals(password)) return true;
        }
        return false;
    }

    static LocalBackend.Response proxyEnvelope(int status, int code, String message, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("header", header);
        if (body != null) out.add("body", body);
        return LocalBackend.Response.json(status, out.toString());
    }

    static LocalBackend.Response proxyTokens(String user) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        PROXY_TOKENS.put(access, user);
        PROXY_REFRESH.put(refresh, user);
        JsonObject b = new JsonObject();
        b.addProperty("accessToken", access);
        b.addProperty("refreshToken", refresh);
        b.addProperty("expiry", "3600");
        b.addProperty("clientId", user);
        b.addProperty("clientType", "proxy");
        b.addProperty("clientEmail", user + "@proxy.invalid");
        return proxyEnvelope(200, 200, "Success", b);
    }

    static LocalBackend.Response proxyVerify(LocalBackend.Request request) {
        String user = request.param("user_name"), password = request.param("password");
        if (!proxyAccount(user, password)) return proxyEnvelope(401, 401, "Invalid username/password is provided", null);
        return proxyTokens(user);
    }

    static LocalBackend.Response proxyRefresh(LocalBackend.Request request) {
        String user = PROXY_REFRESH.remove(String.valueOf(request.header("x-refresh-token")));
        if (user == null || !PROXY_TOKENS.containsKey(String.valueOf(request.header("x-auth-token")))) {
            return proxyEnvelope(401, 401, "Invalid token", null);
        }
        PROXY_TOKENS.remove(request.header("x-auth-token"));
        return proxyTokens(user);
    }

    static JsonArray proxyCountryList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : countries()) {
            JsonObject c = e.getAsJsonObject(), p = new JsonObject();
            String iso = c.get("country").getAsString();
            p.addProperty("code", iso);
            p.addProperty("name", c.get("name").getAsString());
            p.addProperty("allowed_to_free", "1");
            p.addProperty("defaultCountry", out.size() == 0 ? "1" : "0");
            p.addProperty("failover_host", "failover." + iso.toLowerCase() + ".proxy.invalid");
            p.addProperty("failover_port", "8080");
            p.addProperty("failover_port_https", "8443");
            out.add(p);
        }
        return out;
    }

    static LocalBackend.Response proxyCountries(LocalBackend.Request request) {
        if (!PROXY_TOKENS.containsKey(String.valueOf(request.header("x-auth-token")))) return proxyEnvelope(401, 401, "Invalid token", null);
        JsonObject out = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("code", 200);
        out.add("header", header);
        out.add("body", proxyCountryList());
        return LocalBackend.Response.json(out.toString());
    }

    /** The proxy server of the asked country; 404 when the country has none. */
    static LocalBackend.Response proxyServer(LocalBackend.Request request) {
        if (!PROXY_TOKENS.containsKey(String.valueOf(request.header("x-auth-token")))) return proxyEnvelope(401, 401, "Invalid token", null);
        String code = request.param("country_code");
        for (JsonElement e : proxyCountryList()) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                String host = code.toLowerCase() + ".proxy.invalid";
                JsonObject b = new JsonObject();
                b.addProperty("proxy_host", host);
                b.addProperty("proxy_ip_address", host);
                b.addProperty("proxy_port", "8080");
                b.addProperty("proxy_port_https", "8443");
                b.addProperty("usid", UUID.randomUUID().toString());
                return proxyEnvelope(200, 200, "Success", b);
            }
        }
        return proxyEnvelope(404, 404, "No proxy server in this country", null);
    }
}
