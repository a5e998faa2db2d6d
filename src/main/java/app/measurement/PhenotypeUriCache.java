/*
 * Builds a content Uri for the phenotype provider and memoizes it in a static ArrayMap.
 * getPhenotypeUri is synchronized on the class, so the lookup, build and store run as one step.
 * The packageName argument is never read: the fixed measurement package serves as both the cache
 * key and the encoded path segment.
 */
package app.measurement;

import android.net.Uri;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class PhenotypeUriCache {
    public static final ArrayMap<String, Uri> uriCache;

    static {
        uriCache = new ArrayMap<>();
    }

    public static synchronized Uri getPhenotypeUri(String packageName) {
        SimpleArrayMap cache = PhenotypeUriCache.uriCache;
        Uri uri = (Uri)cache.getOrDefault("com.google.android.gms.measurement", null);
        if(uri == null) {
            String uriText = String.valueOf(Uri.encode("com.google.android.gms.measurement"));
            if(uriText.length() == 0) {
                uriText = new String("content://com.google.android.gms.phenotype/");
            }
            else {
                uriText = "content://com.google.android.gms.phenotype/".concat(uriText);
            }

            uri = Uri.parse(uriText);
            cache.put("com.google.android.gms.measurement", uri);
            return uri;
        }

        return uri;
    }
}
