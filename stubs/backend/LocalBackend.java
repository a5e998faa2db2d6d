/*
 * Stand-in for the product's backend servers, which can't be had: the account gateway, the OAuth server,
 * the CDN and status files, the VPN and proxy SDKs' REST calls and the inventory. One small HTTP server
 * on 127.0.0.1 that keeps its own state and does the work of each call; no canned answers. The program
 * reaches it through its settings (the key-library stand-in serves this machine's base URLs).
 * Each area adds its calls in a Routes class of its own, installed in start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalBackend {

    /** System property with the port to listen on; the key-library stand-in reads the same one. */
    public static final String PORT_PROPERTY = "backend.port";
    public static final int DEFAULT_PORT = 18080;

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static LocalBackend running;

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    public final Gson gson = new Gson();

    private LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
    }

    /** Starts the server once per JVM (on the port of {@link #PORT_PROPERTY}) and returns it. */
    public static synchronized LocalBackend start() {
        if (running == null) {
            try {
                running = new LocalBackend(port());
            } catch (IOException e) {
                throw new IllegalStateException("local backend can't listen on port " + port(), e);
            }
            // each area's calls
            InventoryRoutes.install(running);
            VpnRoutes.install(running);
            CoreRoutes.install(running);
            AuthRoutes.install(running);
            AccountRoutes.install(running);
            SupportRoutes.install(running);
            DashboardRoutes.install(running);
            NotificationRoutes.install(running);
            SpeedTestRoutes.install(running);
            PassiveRoutes.install(running);
            running.server.start();
        }
        return running;
    }

    public static int port() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /** The base URL the program is pointed at, ending in a slash. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Routes a call: METHOD (or "*") and a path, where a trailing "*" matches any rest. Later routes of
     * the same path win, so an area may refine another's.
     */
    public synchronized LocalBackend route(String method, String path, Handler handler) {
        routes.add(0, new Object[]{method, path, handler});
        return this;
    }

    private Handler find(String method, String path) {
        synchronized (this) {
            for (Object[] r : routes) {
                String m = (String) r[0], p = (String) r[1];
                if (!m.equals("*") && !m.equalsIgnoreCase(method)) continue;
                if (p.endsWith("*") ? path.startsWith(p.substring(0, p.length() - 1)) : path.equals(p)) {
                    return (Handler) r[2];
                }
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Handler handler = find(request.method, request.path);
            response = handler == null ? Response.status(404, "no such call: " + request.method + " " + request.path)
                    : handler.handle(request);
        } catch (Exception e) {
            response = Response.status(500, String.valueOf(e));
        }
        byte[] body = response.body;
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(response.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A call as it arrived. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = exchange.getRequestBody().readAllBytes();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The bearer token of the Authorization header, or null. */
        public String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Form fields of a url-encoded body. */
        public Map<String, String> form() {
            return parseForm(text());
        }

        public JsonElement json() {
            return JsonParser.parseString(text());
        }

        /** A parameter from the query, else the form body, else a JSON body's top-level field. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            String type = header("Content-Type");
            if (type != null && type.contains("json")) {
                JsonElement e = json();
                if (e.isJsonObject() && e.getAsJsonObject().has(name) && !e.getAsJsonObject().get(name).isJsonNull()) {
                    JsonElement v = e.getAsJsonObject().get(name);
                    return v.isJsonPrimitive() ? v.getAsString() : v.toString();
                }
                return null;
            }
            return form().get(name);
        }

        static Map<String, String> parseForm(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return out;
        }
    }

    /** A reply. */
    public static final class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int code, Object body) {
            String text = body instanceof String ? (String) body : new Gson().toJson(body);
            return new Response(code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(Object body) {
            return json(200, body);
        }

        public static Response text(String body) {
            return new Response(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        public static Response status(int code, String message) {
            return new Response(code, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
