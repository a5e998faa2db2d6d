/*
 * Stand-in for the app's CDN files and its token calls: the domain-fronting base-URL list
 * (android/base_urls.txt, encrypted as the app reads it), the status file (android/status.json),
 * the dialer's client-credentials token (oauth2/token) and the token import (user/importtoken). It
 * keeps the tokens it issued and the imports it served.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CoreRoutes {
    /** The test key of the key-library stand-in (stubs/native) that the app decrypts the list with. */
    static final String AES_KEY = "local-aes-key-16";
    /** The dialer's test client of the key-library stand-in. */
    static final String DIALER_CLIENT_ID = "local-dialer-client";
    static final String DIALER_CLIENT_SECRET = "local-dialer-secret";
    static final int EXPIRY_SECONDS = 3600;

    /** Tokens issued here, by token, with the account uuid they were issued to ("" for the client). */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** The accounts whose token was imported, by uuid. */
    public static final List<String> IMPORTS = new CopyOnWriteArrayList<>();

    private CoreRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("GET", "/android/base_urls.txt", CoreRoutes::baseUrls);
        b.route("GET", "/android/status.json", r -> LocalBackend.Response.json(new JsonObject()));
        b.route("POST", "/oauth2/token", CoreRoutes::clientToken);
        b.route("POST", "/user/importtoken", CoreRoutes::importToken);
    }

    /** Every list names this machine, the only host the local backend answers on. */
    static LocalBackend.Response baseUrls(LocalBackend.Request request) throws Exception {
        JsonObject lists = new JsonObject();
        for (String name : new String[]{"fa_webpage", "fa_auth", "auth2_dialer", "gateway"}) {
            JsonArray hosts = new JsonArray();
            hosts.add("127.0.0.1");
            lists.add(name, hosts);
        }
        JsonObject file = new JsonObject();
        file.add("baseUrls", lists);
        byte[] key = AES_KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        String text = Base64.getEncoder().encodeToString(cipher.doFinal(file.toString().getBytes(StandardCharsets.UTF_8)));
        // The app reads the file as a JSON value and decrypts it when it is a string.
        return LocalBackend.Response.json("\"" + text + "\"");
    }

    /** The client-credentials grant of the dialer's own client. */
    static LocalBackend.Response clientToken(LocalBackend.Request request) {
        if (!"client_credentials".equals(request.param("grant_type"))
                || !DIALER_CLIENT_ID.equals(request.param("client_id"))
                || !DIALER_CLIENT_SECRET.equals(request.param("client_secret"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_client");
            return LocalBackend.Response.json(401, error);
        }
        String token = issue("");
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("expires_in", EXPIRY_SECONDS);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("refresh_token", issue(""));
        return LocalBackend.Response.json(reply);
    }

    /** Swaps a token issued here for a token of the account named by uuid and username. */
    static LocalBackend.Response importToken(LocalBackend.Request request) {
        String token = request.param("token");
        String uuid = request.param("uuid");
        String username = request.param("username");
        if (token == null || !TOKENS.containsKey(token)) {
            return envelope(400, "invalid token", null);
        }
        if (uuid == null || uuid.isEmpty() || username == null || username.isEmpty()) {
            return envelope(400, "uuid and username are required", null);
        }
        TOKENS.remove(token);
        IMPORTS.add(uuid);
        JsonObject body = new JsonObject();
        body.addProperty("token", issue(uuid));
        body.addProperty("refreshToken", issue(uuid));
        return envelope(200, "Success", body);
    }

    static String issue(String owner) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, owner);
        return token;
    }

    static LocalBackend.Response envelope(int code, String message, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("response_code", code);
        header.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("header", header);
        reply.add("body", body);
        return LocalBackend.Response.json(code == 200 ? 200 : 400, reply);
    }
}
