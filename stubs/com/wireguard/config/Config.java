/* Stand-in for the WireGuard config library (the WireGuard library isn't served): parses a wg-quick
   config into its sections and keys and writes it back in the same form. */
package com.wireguard.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Config {
    /** Each section: its name ("Interface" or "Peer") and its keys in order. */
    private final List<Map.Entry<String, Map<String, String>>> sections = new ArrayList<>();

    public static Config parse(InputStream stream) throws IOException, BadConfigException {
        Config config = new Config();
        Map<String, String> current = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            int hash = line.indexOf('#');
            String t = (hash >= 0 ? line.substring(0, hash) : line).trim();
            if (t.isEmpty()) continue;
            if (t.startsWith("[")) {
                String name = t.replaceAll("[\\[\\]]", "").trim();
                if (!name.equalsIgnoreCase("Interface") && !name.equalsIgnoreCase("Peer")) {
                    throw new BadConfigException("unknown section " + name);
                }
                current = new LinkedHashMap<>();
                config.sections.add(Map.entry(name.equalsIgnoreCase("Peer") ? "Peer" : "Interface", current));
                continue;
            }
            int eq = t.indexOf('=');
            if (current == null || eq < 0) throw new BadConfigException("bad line: " + t);
            current.put(t.substring(0, eq).trim(), t.substring(eq + 1).trim());
        }
        if (config.sections.stream().noneMatch(s -> s.getKey().equals("Interface"))) {
            throw new BadConfigException("no [Interface] section");
        }
        return config;
    }

    /** Has an interface private key and a peer with a public key and an endpoint. */
    public boolean isComplete() {
        boolean key = false, peer = false;
        for (Map.Entry<String, Map<String, String>> s : sections) {
            if (s.getKey().equals("Interface") && s.getValue().containsKey("PrivateKey")) key = true;
            if (s.getKey().equals("Peer") && s.getValue().containsKey("PublicKey") && s.getValue().containsKey("Endpoint")) peer = true;
        }
        return key && peer;
    }

    public String toWgQuickString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> s : sections) {
            if (sb.length() > 0) sb.append('\n');
            sb.append('[').append(s.getKey()).append("]\n");
            s.getValue().forEach((k, v) -> sb.append(k).append(" = ").append(v).append('\n'));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return toWgQuickString();
    }
}
