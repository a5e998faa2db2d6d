/*
 * Parses the two strings joined directly, with no separator added, as a Uri.
 */
package app.vpn.util;

import android.net.Uri;

public final class UriBuilder {
    public static Uri parseUri(String prefix, String suffix) {
        return Uri.parse(prefix + suffix);
    }
}
