/*
 * Builds an AdLoader for the given context, request config and ad unit, then installs the two
 * static parsers on it, so every factory's loader shares the same parser instances.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.e6_2;

@Keep2
public final class AdLoaderFactory {
    public static final ValueProvider<AdResponse2> firstParser = new e6_2(1);
    public static final ValueProvider<AdResponse2> secondParser = new d1_2(2);
    public final AdLoader loader;

    public AdLoaderFactory(Context context, AdRequestConfig adRequestConfig, String adUnitId) {
        AdLoader adLoader = new AdLoader(context, adRequestConfig, adUnitId);
        adLoader.firstParser = firstParser;
        adLoader.secondParser = secondParser;
        this.loader = adLoader;
    }
}
