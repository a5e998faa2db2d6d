/*
 * Stand-in for the account gateway's notification calls: push/register (the device's push token of
 * a VPN account), user/firestoretoken (a custom token that signs the app in to Firestore as the
 * account), notification/markread and notification/delete. The user's notifications live where the
 * app reads them, in Firestore under users/<uuid>/vpn_accounts/<username>/notification; send()
 * writes one there, as the server does, and changePassword() leaves the change_password document.
 */
package backend;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationRoutes {
    /** The push token each VPN account registered last, by uuid. */
    public static final Map<String, String> PUSH_TOKENS = new ConcurrentHashMap<>();

    private NotificationRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("POST", "/push/register/v3", NotificationRoutes::registerPush);
        b.route("POST", "/user/firestoretoken/v3", NotificationRoutes::firestoreToken);
        b.route("POST", "/notification/markread/v3", r -> change(r, true));
        b.route("POST", "/notification/delete/v3", r -> change(r, false));
    }

    /** Writes a notification for the account's VPN user and returns its id. */
    public static String send(AuthRoutes.Account a, String category, String title, String description) {
        String id = UUID.randomUUID().toString();
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("category", category);
        doc.put("type", "dismissible");
        doc.put("is_read", false);
        doc.put("created_on", String.valueOf(System.currentTimeMillis() / 1000));
        doc.put("title", text(title));
        doc.put("description", text(description));
        notification(a.uuid, a.vpnUsername, id).set(doc);
        return id;
    }

    /** A new password for the account (and so a new VPN password), announced in its change_password document. */
    public static void changePassword(AuthRoutes.Account a, String password) {
        AuthRoutes.setPassword(a, password);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("changed_on", System.currentTimeMillis() / 1000);
        FirebaseFirestore.getInstance().document("change_password/" + a.uuid).set(doc);
    }

    static LocalBackend.Response registerPush(LocalBackend.Request r) {
        AuthRoutes.Account a = vpnAccount(r);
        String token = r.param("push_token");
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        if (token == null || token.isEmpty()) return AuthRoutes.envelope(400, "No push token", null);
        PUSH_TOKENS.put(a.uuid, token);
        return AuthRoutes.envelope(200, "Success", new JsonObject());
    }

    /** An unsigned JWT naming the account's uuid; the Firebase Auth stand-in signs in with its uid claim. */
    static LocalBackend.Response firestoreToken(LocalBackend.Request r) {
        AuthRoutes.Account a = vpnAccount(r);
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", a.uuid);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + AuthRoutes.EXPIRY_SECONDS);
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String token = enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("expires_in", AuthRoutes.EXPIRY_SECONDS);
        return AuthRoutes.envelope(200, "Success", body);
    }

    /** Marks the notification read, or deletes it; one that doesn't exist is an error. */
    static LocalBackend.Response change(LocalBackend.Request r, boolean markRead) {
        AuthRoutes.Account a = vpnAccount(r);
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        DocumentReference doc = notification(a.uuid, a.vpnUsername, String.valueOf(r.param("notification_id")));
        if (!doc.get().getResult().exists()) return AuthRoutes.envelope(404, "No such notification", null);
        if (markRead) doc.update("is_read", true);
        else doc.delete();
        return AuthRoutes.envelope(200, "Success", new JsonObject());
    }

    static DocumentReference notification(String uuid, String username, String id) {
        return FirebaseFirestore.getInstance().document("users/" + uuid + "/vpn_accounts/" + username + "/notification/" + id);
    }

    static AuthRoutes.Account vpnAccount(LocalBackend.Request r) {
        AuthRoutes.Account a = AuthRoutes.byUuid(r.param("uuid"));
        return a != null && a.vpnUsername != null && a.vpnUsername.equals(r.param("username")) ? a : null;
    }

    static Map<String, Object> text(String english) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("en", english);
        return t;
    }
}
