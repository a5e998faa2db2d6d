/*
 * Stand-in for the account gateway's account calls and the OAuth server: sign-up, email verification
 * and resend, password (user/signup/v2), login, account info, profile, migrate email, experiments,
 * and OAuth's authorize (with its login form), register (with its registration form), token
 * (authorization code with PKCE, refresh token, device code; the client-credentials grant goes on to
 * CoreRoutes), userinfo, device_authorize (with the device page where a user enters the code) and
 * logout. It keeps the accounts (passwords hashed), the codes and the tokens it issued.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class AuthRoutes {
    /** The private half of the key-library stand-in's account key pair; secrets go out under its public half. */
    static final String ACCOUNT_PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAOIoVstmd3BPNTVNxRyKEijMczGwYvYt8RsNkP1aKgEn6FAUH9uaIcTXbUEEwBxpl87IR0lTfU1Nm6nguasDzNlrOYG2tuG81k0FJyMqhVwtR+TTtB+xUX3JKPKenoiZ4b0yrjySqkK8MoRehWEI4YhYDtMFLvO4VR2H+NKL8wnRAgMBAAECgYEAuYfmTE7vRQ910xjNz6/lXdr71ZOiW9sspMjoXS+OrgwTJT6dNAaqFVW1p1VCVQy7IURkVt9LOBOm1CIrrwQbE+c5gNLFArNRqDkCLX6dDSJqjJFuf3A8S5tVtKo+zQs5yMzAC9elBASZAGVbZENWZuJH9PtYnPVxcV07rf4NfcECQQD5iUPP3ZmWJugJ8f+2Wp1PA3ip9Lte4KnEFng2NH+kXXSlBYHeeJmDf6QnfqIUjk/k7Oksl7ZiBEdH8iP1+8kdAkEA6AQLfDNJhVfSe/eu+4QmT4lbBYa0zFtTZw8DAej7N5MVClTdtleVZ98O7I6EwVhB1hVAUbKvCIAnQokE0ZoZRQJBAMvoB7qm+ScCWeAumOc4+oyjaIlwy1+HNBJgzhB1K8xy9asXaf0SDVewCMKhLu6fL9gAY7Wlr0o+9sRqsEoEWl0CQDOrau9e8JmchEiNUU+8D1gZK8cgR7VXBUznP/E19HRc8guZ+MI54RD/0PAHkTMJt6e4ldlb5LUM7TFZGFShb80CQQD0//C9PJKJJ+Hj1vXXEWpo825FPsjRv3DOVGwK8Z8ytBd0XEEYy1rJ4a5Iuz/Ys3EtdLeneYhsC5/V/4/sIBdH";
    /** Error codes of the gateway's envelope. */
    static final int BAD_CREDENTIALS = 1002, EMAIL_TAKEN = 1010, BAD_CODE = 1030, NO_ACCOUNT = 1040, MIGRATION_REQUIRED = 1046;
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    static final int EXPIRY_SECONDS = 3600, DEVICE_SECONDS = 600, DEVICE_INTERVAL = 5;

    /** An account: the email's password hash, its verification state and its VPN account. */
    public static final class Account {
        public final String uuid = UUID.randomUUID().toString();
        public final String email;
        public String salt, passwordHash, code;
        public boolean verified, migrated = true;
        public String vpnUsername, vpnPassword, status = "active", billingCycle = "", paymentGateway = "", type = "b2c";

        Account(String email) {
            this.email = email;
        }
    }

    public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    /** Authorization codes: code -> {uuid, client_id, redirect_uri, code_challenge, nonce}. */
    static final Map<String, String[]> CODES = new ConcurrentHashMap<>();
    /** The id tokens issued, to the account's uuid (logout's id_token_hint). */
    static final Map<String, String> ID_TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> REFRESH_TOKENS = new ConcurrentHashMap<>();
    /** Device codes: device_code -> {user_code, expiry millis, approved uuid or null}. */
    static final Map<String, Object[]> DEVICES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("POST", "/user/signup/v3", AuthRoutes::signUp);
        b.route("POST", "/user/verifyemail/v3", AuthRoutes::verifyEmail);
        b.route("POST", "/user/resendverificationcode/v3", AuthRoutes::resendCode);
        b.route("POST", "/user/signup/v2", AuthRoutes::setPassword);
        b.route("POST", "/user/login/v2", AuthRoutes::login);
        b.route("GET", "/user/accountinfo/v3", AuthRoutes::accountInfo);
        b.route("GET", "/user/profile/v3", AuthRoutes::profile);
        b.route("POST", "/user/migrateemail/v3", AuthRoutes::migrateEmail);
        b.route("GET", "/user/experiments/v3", AuthRoutes::experiments);
        b.route("*", "/oauth2/authorize", AuthRoutes::authorize);
        b.route("*", "/oauth2/register", AuthRoutes::register);
        b.route("POST", "/oauth2/token", AuthRoutes::token);
        b.route("GET", "/oauth2/userinfo", AuthRoutes::userInfo);
        b.route("POST", "/oauth2/device_authorize", AuthRoutes::deviceAuthorize);
        b.route("*", "/oauth2/device", AuthRoutes::device);
        b.route("GET", "/oauth2/logout", AuthRoutes::logout);
    }

    /** Makes a verified account with a password and a VPN account, as a finished sign-up leaves it. */
    public static Account createAccount(String email, String password) {
        Account a = new Account(email.toLowerCase(Locale.ROOT));
        a.verified = true;
        setPassword(a, password);
        ACCOUNTS.put(a.email, a);
        return a;
    }

    // ---- the gateway ----

    static LocalBackend.Response signUp(LocalBackend.Request r) {
        String email = lower(r.param("email"));
        if (email == null || !email.matches(EMAIL)) return envelope(400, "Enter a valid email address", null);
        Account a = ACCOUNTS.computeIfAbsent(email, Account::new);
        if (a.passwordHash != null) return envelope(EMAIL_TAKEN, "An account with this email already exists", null);
        // an email the store's account picker vouched for needs no code
        if ("true".equals(r.param("is_verified_email"))) a.verified = true;
        else a.code = newCode();
        JsonObject body = new JsonObject();
        body.addProperty("is_verified", a.verified);
        return envelope(200, "Success", body);
    }

    static LocalBackend.Response verifyEmail(LocalBackend.Request r) {
        Account a = ACCOUNTS.get(String.valueOf(lower(r.param("email"))));
        if (a == null) return envelope(NO_ACCOUNT, "No sign-up for this email", null);
        if (a.code == null || !a.code.equals(r.param("verification_code"))) return envelope(BAD_CODE, "The code is not valid", null);
        a.verified = true;
        a.code = null;
        return envelope(200, "Success", new JsonObject());
    }

    static LocalBackend.Response resendCode(LocalBackend.Request r) {
        Account a = ACCOUNTS.get(String.valueOf(lower(r.param("email"))));
        if (a == null || a.verified) return envelope(NO_ACCOUNT, "No sign-up waits for a code for this email", null);
        a.code = newCode();
        return envelope(200, "Success", new JsonObject());
    }

    /** The password of a verified sign-up; the account gets its VPN account and its uuid goes back. */
    static LocalBackend.Response setPassword(LocalBackend.Request r) {
        Account a = ACCOUNTS.get(String.valueOf(lower(r.param("email"))));
        String password = r.param("password");
        if (a == null || !a.verified) return envelope(NO_ACCOUNT, "Verify the email first", null);
        if (password == null || password.isEmpty()) return envelope(400, "Enter a password", null);
        if (a.passwordHash != null) return envelope(EMAIL_TAKEN, "An account with this email already exists", null);
        setPassword(a, password);
        JsonObject body = new JsonObject();
        body.addProperty("uuid", a.uuid);
        return envelope(200, "Success", body);
    }

    /** Logs in with the email or the VPN username and the account's password. */
    static LocalBackend.Response login(LocalBackend.Request r) {
        String name = lower(r.param("username"));
        Account a = name == null ? null : ACCOUNTS.get(name);
        boolean byUsername = false;
        if (a == null && name != null) {
            for (Account x : ACCOUNTS.values()) if (name.equals(x.vpnUsername)) a = x;
            byUsername = a != null;
        }
        if (a == null || !(checkPassword(a, r.param("password")) || byUsername && String.valueOf(a.vpnPassword).equals(r.param("password")))) return envelope(BAD_CREDENTIALS, "Incorrect email or password", null);
        JsonObject body = new JsonObject();
        body.addProperty("client_id", 1);
        body.addProperty("method", byUsername ? "username" : "email");
        body.addProperty("uuid", a.uuid);
        JsonArray accounts = new JsonArray();
        if (a.vpnUsername != null) accounts.add(vpnAccount(a));
        body.add("vpn_usernames", accounts);
        return envelope(200, "Success", body);
    }

    /** The VPN password of an account, encrypted for the device. */
    static LocalBackend.Response accountInfo(LocalBackend.Request r) throws Exception {
        Account a = byUuid(r.param("uuid"));
        if (a == null || a.vpnUsername == null || !a.vpnUsername.equals(r.param("username"))) return envelope(NO_ACCOUNT, "No such VPN account", null);
        if (!a.migrated) return envelope(MIGRATION_REQUIRED, "Move this account to email login first", null);
        JsonObject body = new JsonObject();
        body.addProperty("secret", encrypt(a.vpnPassword));
        return envelope(200, "Success", body);
    }

    static LocalBackend.Response profile(LocalBackend.Request r) {
        Account a = byUuid(r.param("uuid"));
        if (a == null) return envelope(NO_ACCOUNT, "No such account", null);
        JsonObject body = new JsonObject();
        body.addProperty("email", a.email);
        body.addProperty("status", a.status);
        body.addProperty("billing_cycle", a.billingCycle);
        body.addProperty("billing_plan", a.billingCycle);
        body.addProperty("client_type", a.type);
        body.addProperty("expiry_date", "");
        body.addProperty("grace_period", 0);
        JsonObject gateway = new JsonObject();
        gateway.addProperty("name", a.paymentGateway);
        body.add("payment_gateway", gateway);
        body.add("active_addons", new JsonArray());
        body.addProperty("referral_link", LocalBackend.baseUrl() + "refer/" + a.uuid);
        JsonObject button = new JsonObject();
        button.addProperty("upgrade", AccountRoutes.upgradable(a));
        JsonObject configuration = new JsonObject();
        configuration.add("button", button);
        body.add("configuration", configuration);
        return envelope(200, "Success", body);
    }

    static LocalBackend.Response migrateEmail(LocalBackend.Request r) {
        Account a = byUuid(r.param("uuid"));
        if (a == null) return envelope(NO_ACCOUNT, "No such account", null);
        a.migrated = true;
        return envelope(200, "Success", new JsonObject());
    }

    /** Each account falls in one group of the speed-test experiment, the same one on every call. */
    static LocalBackend.Response experiments(LocalBackend.Request r) {
        Account a = byUuid(r.param("uuid"));
        if (a == null) return envelope(NO_ACCOUNT, "No such account", null);
        JsonObject speedtest = new JsonObject();
        speedtest.addProperty("name", "Speedtest");
        speedtest.addProperty("group", experimentGroup(a));
        JsonArray list = new JsonArray();
        list.add(speedtest);
        JsonObject body = new JsonObject();
        body.add("experiments", list);
        return envelope(200, "Success", body);
    }

    /** The account's group in the speed-test experiment. */
    public static String experimentGroup(Account a) {
        return (a.uuid.hashCode() & 1) == 0 ? "A" : "B";
    }

    // ---- OAuth ----

    /** GET shows the login form; POST (the form's loginId and password) redirects with a code. */
    static LocalBackend.Response authorize(LocalBackend.Request r) {
        if (!codeRequest(r)) return LocalBackend.Response.status(400, "invalid_request");
        Account a = null;
        if (r.method.equalsIgnoreCase("POST")) {
            a = ACCOUNTS.get(String.valueOf(lower(r.param("loginId"))));
            if (a != null && !checkPassword(a, r.param("password"))) a = null;
        }
        if (a == null) {
            String error = r.method.equalsIgnoreCase("POST") ? "<p>Invalid login credentials.</p>" : "";
            return new LocalBackend.Response(200, "text/html; charset=utf-8", ("<html><body>" + error
                    + "<form method=\"post\"><input name=\"loginId\"><input name=\"password\" type=\"password\">"
                    + "<button>Log in</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return redirectWithCode(r, a);
    }

    /**
     * GET shows the registration form; POST (the form's email and password) creates the account, which
     * has no plan until one is bought, and redirects with a code as authorize does.
     */
    static LocalBackend.Response register(LocalBackend.Request r) {
        if (!codeRequest(r)) return LocalBackend.Response.status(400, "invalid_request");
        String email = lower(r.param("email")), password = r.param("password"), error = "";
        if (r.method.equalsIgnoreCase("POST")) {
            Account old = email == null ? null : ACCOUNTS.get(email);
            if (email == null || !email.matches(EMAIL)) error = "<p>Enter a valid email address.</p>";
            else if (password == null || password.isEmpty()) error = "<p>Enter a password.</p>";
            else if (old != null && old.passwordHash != null) error = "<p>An account with this email already exists.</p>";
            else {
                Account a = createAccount(email, password);
                a.vpnUsername = a.vpnPassword = null;
                return redirectWithCode(r, a);
            }
        }
        return new LocalBackend.Response(200, "text/html; charset=utf-8", ("<html><body>" + error
                + "<form method=\"post\"><input name=\"email\"><input name=\"password\" type=\"password\">"
                + "<button>Sign up</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Whether a request to authorize or register asks for a code for a client and a redirect. */
    static boolean codeRequest(LocalBackend.Request r) {
        String client = r.param("client_id");
        return r.param("redirect_uri") != null && client != null && !client.isEmpty() && "code".equals(r.param("response_type"));
    }

    /** Issues a code for the account and sends the browser back to the request's redirect with it. */
    static LocalBackend.Response redirectWithCode(LocalBackend.Request r, Account a) {
        String redirect = r.param("redirect_uri"), client = r.param("client_id");
        String code = token();
        CODES.put(code, new String[]{a.uuid, client, redirect, r.param("code_challenge"), r.param("nonce")});
        String state = r.param("state");
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (state == null ? "" : "&state=" + enc(state));
        return new LocalBackend.Response(302, "text/plain", new byte[0]).header("Location", location);
    }

    static LocalBackend.Response token(LocalBackend.Request r) throws Exception {
        String grant = String.valueOf(r.param("grant_type"));
        String client = r.param("client_id");
        switch (grant) {
            case "client_credentials":
                return CoreRoutes.clientToken(r);
            case "authorization_code": {
                String[] c = CODES.remove(String.valueOf(r.param("code")));
                if (c == null || !c[1].equals(client) || !c[2].equals(r.param("redirect_uri"))) return oauthError("invalid_grant");
                if (c[3] != null && !c[3].equals(challenge(r.param("code_verifier")))) return oauthError("invalid_grant");
                return tokens(c[0], client, c[4]);
            }
            case "refresh_token": {
                String uuid = REFRESH_TOKENS.remove(String.valueOf(r.param("refresh_token")));
                return uuid == null || client == null ? oauthError("invalid_grant") : tokens(uuid, client, null);
            }
            case "urn:ietf:params:oauth:grant-type:device_code": {
                String deviceCode = String.valueOf(r.param("device_code"));
                Object[] d = DEVICES.get(deviceCode);
                if (d == null || client == null) return oauthError("invalid_grant");
                if (System.currentTimeMillis() > (long) d[1]) {
                    DEVICES.remove(deviceCode);
                    return oauthError("expired_token");
                }
                if (d[2] == null) return oauthError("authorization_pending");
                DEVICES.remove(deviceCode);
                return tokens((String) d[2], client, null);
            }
            default:
                return oauthError("unsupported_grant_type");
        }
    }

    /** The account of the bearer token, as the OAuth server's user object. */
    static LocalBackend.Response userInfo(LocalBackend.Request r) {
        String uuid = r.bearer() == null ? null : CoreRoutes.TOKENS.get(r.bearer());
        Account a = uuid == null ? null : byUuid(uuid);
        if (a == null) return LocalBackend.Response.json(401, oauthBody("invalid_token"));
        JsonObject data = new JsonObject();
        data.addProperty("type", a.type);
        data.addProperty("accountCode", a.uuid);
        data.addProperty("isMAAutoLoginAllowed", false);
        JsonArray b2c = new JsonArray();
        if (a.vpnUsername != null) {
            JsonObject s = new JsonObject();
            s.addProperty("vpnusername", a.vpnUsername);
            s.addProperty("status", a.status);
            s.addProperty("billingCycle", a.billingCycle);
            s.addProperty("paymentGateway", a.paymentGateway);
            b2c.add(s);
        }
        JsonObject subscription = new JsonObject();
        subscription.add("b2c", b2c);
        data.add("subscription", subscription);
        JsonObject user = new JsonObject();
        user.addProperty("id", a.uuid);
        user.addProperty("email", a.email);
        user.addProperty("active", true);
        user.addProperty("verified", a.verified);
        user.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("user", user);
        return LocalBackend.Response.json(reply);
    }

    static LocalBackend.Response deviceAuthorize(LocalBackend.Request r) {
        String client = r.param("client_id");
        if (client == null || client.isEmpty()) return oauthError("invalid_client");
        String deviceCode = token(), userCode = userCode();
        DEVICES.put(deviceCode, new Object[]{userCode, System.currentTimeMillis() + DEVICE_SECONDS * 1000L, null});
        String uri = LocalBackend.baseUrl() + "oauth2/device";
        JsonObject reply = new JsonObject();
        reply.addProperty("device_code", deviceCode);
        reply.addProperty("user_code", userCode);
        reply.addProperty("verification_uri", uri);
        reply.addProperty("verification_uri_complete", uri + "?user_code=" + userCode);
        reply.addProperty("expires_in", DEVICE_SECONDS);
        reply.addProperty("interval", DEVICE_INTERVAL);
        return LocalBackend.Response.json(reply);
    }

    /** The page where a user enters the TV's code with the account's loginId and password. */
    static LocalBackend.Response device(LocalBackend.Request r) {
        if (!r.method.equalsIgnoreCase("POST")) {
            return new LocalBackend.Response(200, "text/html; charset=utf-8", ("<html><body><form method=\"post\">"
                    + "<input name=\"user_code\"><input name=\"loginId\"><input name=\"password\" type=\"password\">"
                    + "<button>Connect</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        String userCode = String.valueOf(r.param("user_code")).replace("-", "").toUpperCase(Locale.ROOT);
        Account a = ACCOUNTS.get(String.valueOf(lower(r.param("loginId"))));
        if (a == null || !checkPassword(a, r.param("password"))) return LocalBackend.Response.status(401, "Invalid login credentials.");
        for (Object[] d : DEVICES.values()) {
            if (d[0].equals(userCode) && System.currentTimeMillis() <= (long) d[1]) {
                d[2] = a.uuid;
                return LocalBackend.Response.text("Your device is connected.");
            }
        }
        return LocalBackend.Response.status(400, "The code is not valid.");
    }

    /** Ends the session of the id token hint: its tokens stop working. */
    static LocalBackend.Response logout(LocalBackend.Request r) {
        String uuid = r.param("id_token_hint") == null ? null : ID_TOKENS.remove(r.param("id_token_hint"));
        if (uuid != null && !uuid.isEmpty()) {
            CoreRoutes.TOKENS.values().removeIf(uuid::equals);
            REFRESH_TOKENS.values().removeIf(uuid::equals);
        }
        String redirect = r.param("post_logout_redirect_uri");
        if (redirect == null) return LocalBackend.Response.text("Logged out.");
        String state = r.param("state");
        return new LocalBackend.Response(302, "text/plain", new byte[0])
                .header("Location", redirect + (state == null ? "" : (redirect.contains("?") ? "&" : "?") + "state=" + enc(state)));
    }

    // ---- helpers ----

    /** The tokens of an account for a client; the id token is an unsigned JWT with the authorize call's nonce. */
    static LocalBackend.Response tokens(String uuid, String client, String nonce) {
        String access = CoreRoutes.issue(uuid), refresh = token();
        REFRESH_TOKENS.put(refresh, uuid);
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", LocalBackend.baseUrl());
        claims.addProperty("sub", uuid);
        claims.addProperty("aud", client);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + EXPIRY_SECONDS);
        if (nonce != null) claims.addProperty("nonce", nonce);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        ID_TOKENS.put(idToken, uuid);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", access);
        reply.addProperty("id_token", idToken);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", EXPIRY_SECONDS);
        reply.addProperty("userId", uuid);
        return LocalBackend.Response.json(reply);
    }

    static void setPassword(Account a, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.passwordHash = hash(password, a.salt);
        // the VPN account that comes with the account: its own username and a generated password
        a.vpnUsername = "vpn" + a.uuid.replace("-", "").substring(0, 10);
        a.vpnPassword = token().substring(0, 12);
    }

    static boolean checkPassword(Account a, String password) {
        return a.passwordHash != null && password != null && MessageDigest.isEqual(
                a.passwordHash.getBytes(StandardCharsets.UTF_8), hash(password, a.salt).getBytes(StandardCharsets.UTF_8));
    }

    static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String text) throws Exception {
        KeyFactory kf = KeyFactory.getInstance("RSA");
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ACCOUNT_PRIVATE_KEY)));
        PublicKey pub = kf.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent()));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String challenge(String verifier) throws Exception {
        if (verifier == null) return null;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    static JsonObject vpnAccount(Account a) {
        JsonObject v = new JsonObject();
        v.addProperty("username", a.vpnUsername);
        v.addProperty("status", a.status);
        v.addProperty("billing_cycle", a.billingCycle);
        v.addProperty("payment_gateway", a.paymentGateway);
        v.addProperty("expiry_reason", "");
        v.addProperty("hosting_id", "");
        v.addProperty("expiry_date", "");
        return v;
    }

    static Account byUuid(String uuid) {
        for (Account a : ACCOUNTS.values()) if (a.uuid.equals(uuid)) return a;
        return null;
    }

    static String newCode() {
        return String.format(Locale.ROOT, "%03d", RANDOM.nextInt(1000));
    }

    static String userCode() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) s.append((char) ('A' + RANDOM.nextInt(26)));
        return s.toString();
    }

    static String token() {
        return UUID.randomUUID().toString();
    }

    static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static JsonObject oauthBody(String error) {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        return e;
    }

    static LocalBackend.Response oauthError(String error) {
        return LocalBackend.Response.json(400, oauthBody(error));
    }

    /** The gateway's envelope; a failure answers 400 with the error code in its header. */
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
