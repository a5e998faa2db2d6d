/*
 * Stand-in for the measurement SDK's servers (passive-sdk's calls): the configuration server
 * (GET passive/config/<country code>) and the loggers the SDK posts its results to (passive/logc,
 * logPM, logs, logA, logW, logCI). It serves the configuration it holds for each country (none
 * until one is put, then 404 as a missing file) and keeps every result it takes, each logPM batch
 * decoded from the base64 of its gzip as the SDK sends it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class PassiveRoutes {

    /** Configuration JSON by lower-case country code. */
    public static final Map<String, String> CONFIGS = new ConcurrentHashMap<>();
    /** Results taken, by logger call ("logc", "logPM", ...); a logPM batch adds each of its samples. */
    public static final Map<String, List<JsonElement>> RESULTS = new ConcurrentHashMap<>();
    /** Countries the configuration was asked for, in order. */
    public static final List<String> CONFIG_REQUESTS = new CopyOnWriteArrayList<>();

    private PassiveRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("GET", "/passive/config/*", PassiveRoutes::config);
        for (String call : new String[]{"logc", "logPM", "logs", "logA", "logW", "logCI"}) {
            b.route("POST", "/passive/" + call, r -> result(call, r));
        }
    }

    public static List<JsonElement> results(String call) {
        return RESULTS.computeIfAbsent(call, k -> new CopyOnWriteArrayList<>());
    }

    static LocalBackend.Response config(LocalBackend.Request r) {
        String country = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.US);
        CONFIG_REQUESTS.add(country);
        String config = CONFIGS.get(country);
        return config == null ? LocalBackend.Response.status(404, "no configuration for " + country) : LocalBackend.Response.json(config);
    }

    static LocalBackend.Response result(String call, LocalBackend.Request r) throws Exception {
        String text = r.text();
        if (call.equals("logPM")) {
            byte[] gzip = Base64.getDecoder().decode(text.trim());
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JsonElement body = JsonParser.parseString(text);
        List<JsonElement> taken = new ArrayList<>();
        if (call.equals("logPM") && body.isJsonArray()) {
            for (JsonElement sample : (JsonArray) body) {
                taken.add(sample);
            }
        } else {
            taken.add(body);
        }
        results(call).addAll(taken);
        return LocalBackend.Response.text("OK");
    }
}
