/*
 * Decides, once per process, whether GDPR handling applies by looking up a two-letter country code
 * in a fixed set. Both public checks share the static cached result, so whichever call first
 * reaches a decision fixes the answer for later calls from either method. A specific host package
 * always gets false, and a preference switch that is off forces and caches false before any
 * country lookup.
 */
package app.indoor;

import android.content.Context;
import android.location.Location;

import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.PreferencesUtils;

import java.util.HashSet;

public final class Gdpr {

    /**
     * Cached decision shared by every check: null means undecided, so a lookup is attempted; once
     * true or false, it is returned without a new lookup.
     */
    public static Boolean gdprResult = null;
    /**
     * Matched against upper-cased codes, so a lookup of "de" finds "DE"; the set is public and
     * mutable, so additions made elsewhere change the result of later uncached checks.
     */
    public static HashSet<String> gdprCountries = new HashSet<String>();

    static {
        gdprCountries.add("KR"); // Korea
        gdprCountries.add("JP"); // Japan
        gdprCountries.add("BR"); // Brazil

        gdprCountries.add("AT"); // Austria
        gdprCountries.add("BE"); // Belgium
        gdprCountries.add("BG"); // Bulgaria
        gdprCountries.add("HR"); // Croatia
        gdprCountries.add("CY"); // Cyprus
        gdprCountries.add("CZ"); // Czech Republic
        gdprCountries.add("DK"); // Denmark
        gdprCountries.add("EE"); // Estonia
        gdprCountries.add("FI"); // Finland
        gdprCountries.add("FR"); // France
        gdprCountries.add("DE"); // Germany
        gdprCountries.add("GR"); // Greece
        gdprCountries.add("HU"); // Hungary
        gdprCountries.add("IE"); // Ireland
        gdprCountries.add("IT"); // Italy
        gdprCountries.add("LV"); // Latvia
        gdprCountries.add("LT"); // Lithuania
        gdprCountries.add("LU"); // Luxembourg
        gdprCountries.add("MT"); // Malta
        gdprCountries.add("NL"); // Netherlands
        gdprCountries.add("PL"); // Poland
        gdprCountries.add("PT"); // Portugal
        gdprCountries.add("RO"); // Romania
        gdprCountries.add("SK"); // Slovakia
        gdprCountries.add("SI"); // Slovenia
        gdprCountries.add("ES"); // Spain
        gdprCountries.add("SE"); // Sweden
        gdprCountries.add("GB"); // United Kingdom
        gdprCountries.add("IS"); // Iceland
        gdprCountries.add("NO"); // Norway
        gdprCountries.add("GP"); // French overseas
        gdprCountries.add("GF"); // French overseas
        gdprCountries.add("MQ"); // French overseas
        gdprCountries.add("YT"); // French overseas
        gdprCountries.add("RE"); // French overseas
        gdprCountries.add("MF"); // French overseas
        gdprCountries.add("LI"); // Liechtenstein
    }

    /**
     * Delegates with a null location, leaving the choice of country source to the lookup helper.
     */
    public static boolean isGdpr(final Context context) {
        return isGdprAtLocation(context, null);
    }

    public static boolean isGdprAtLocation(final Context context, Location location) {
        Context ctx = context.getApplicationContext();

        // The host package exits before reading or writing the cache, so it does not change the
        // answer other packages get.
        if (ctx.getPackageName().contentEquals("com.example.hostapp")) {
            return false;
        }

        // A disabled preference caches false, so later calls in the same process return that
        // cached false even if the preference is enabled afterwards.
        if (!PreferencesUtils.getInstance(ctx).isGdpr()) {
            gdprResult = false;
            Logger2.logMessage("** isGDPR -> " + gdprResult);
            return gdprResult;
        }

        if (gdprResult != null) {
            Logger2.logMessage("** isGDPR -> " + gdprResult);
            return gdprResult;
        }
        try {
            String mobileCountryCode = LocationUtils.getCountryCode2(ctx, location);
            // A missing code returns true without caching, so the next call retries the lookup.
            if (mobileCountryCode == null || mobileCountryCode.isEmpty()) {
                return true;
            } else {
                // Example: a code of "fr" becomes "FR", is found in the set, and true is cached.
                gdprResult = gdprCountries.contains(mobileCountryCode.toUpperCase());
                Logger2.logMessage("** isGDPR -> " + gdprResult);
                return gdprResult;
            }
        } catch (Exception ignore) {
            Logger2.logThrowable(ignore);
            Logger2.logExceptionLegacy(ignore);
        }
        // Reached only when the lookup throws. It returns true without caching.
        return true;
    }

    public static boolean isGdprForCountry(final Context context, String countryCode) {
        Context ctx = context.getApplicationContext();
        if (ctx.getPackageName().contentEquals("com.example.hostapp")) {
            return false;
        }
        if (!PreferencesUtils.getInstance(ctx).isGdpr()) {
            gdprResult = false;
            Logger2.logMessage("** isGDPR -> " + gdprResult);
            return gdprResult;
        }
        if (gdprResult != null) {
            Logger2.logMessage("** isGDPR -> " + gdprResult);
            return gdprResult;
        }
        // Here the caller supplies the code, which must be non-null; the result is cached even for
        // an unknown code, which gives false.
        gdprResult = gdprCountries.contains(countryCode.toUpperCase());
        Logger2.logMessage("** isGDPR -> " + gdprResult);
        return gdprResult;
    }
}
