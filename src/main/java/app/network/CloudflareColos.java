package app.network;

import java.util.HashMap;

/**
 * Cloudflare data centres ("colo" of a /cdn-cgi/trace answer, an airport code) by city and
 * country code.
 */
public final class CloudflareColos {

    public static final HashMap<String, String> cityByColo = new HashMap<>();
    public static final HashMap<String, String> countryCodeByColo = new HashMap<>();

    static {
        String[][] colos = {
                {"AMS", "Amsterdam", "NL"}, {"ARN", "Stockholm", "SE"}, {"ATL", "Atlanta", "US"}, {"BOM", "Mumbai", "IN"},
                {"CDG", "Paris", "FR"}, {"DEL", "New Delhi", "IN"}, {"DFW", "Dallas", "US"}, {"DXB", "Dubai", "AE"},
                {"EWR", "Newark", "US"}, {"FRA", "Frankfurt", "DE"}, {"GRU", "Sao Paulo", "BR"}, {"HKG", "Hong Kong", "HK"},
                {"IAD", "Ashburn", "US"}, {"IST", "Istanbul", "TR"}, {"JNB", "Johannesburg", "ZA"}, {"KIX", "Osaka", "JP"},
                {"LAX", "Los Angeles", "US"}, {"LHR", "London", "GB"}, {"MAD", "Madrid", "ES"}, {"MEL", "Melbourne", "AU"},
                {"MIA", "Miami", "US"}, {"MXP", "Milan", "IT"}, {"NRT", "Tokyo", "JP"}, {"ORD", "Chicago", "US"},
                {"SEA", "Seattle", "US"}, {"SIN", "Singapore", "SG"}, {"SJC", "San Jose", "US"}, {"SYD", "Sydney", "AU"},
                {"VIE", "Vienna", "AT"}, {"WAW", "Warsaw", "PL"}, {"YYZ", "Toronto", "CA"}, {"ZRH", "Zurich", "CH"}
        };
        for (String[] colo : colos) {
            cityByColo.put(colo[0], colo[1]);
            countryCodeByColo.put(colo[0], colo[2]);
        }
    }

    private CloudflareColos() {
    }
}
