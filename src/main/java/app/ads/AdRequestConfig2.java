/*
 * Holds the inputs of one ad request in public final fields, all set once by a single 49-argument
 * constructor. Most arguments are copied straight across. loadMode is derived from whether the
 * impression list has entries. A few arguments are stored away from their position in the list, so
 * field order and parameter order differ and must be matched by name, not by position.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

@Keep2
public final class AdRequestConfig2 {

    public final Bundle extras;
    public final AdRequestInfo2 adSlot;
    public final AdSizeSpec adSize;
    public final String adUnitId;
    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;
    public final String contentUrl;
    public final String appName;
    public final AdRequestConfig adRequestTarget;
    public final Bundle customTargeting;
    /**
     * Only ever 0 or 3, chosen in the constructor by whether the impression list has entries.
     */
    public final int loadMode;
    public final List<String> impressionUrls;
    /**
     * Null whenever impressionUrls is null, even if a click list was passed.
     */
    public final List<String> clickUrls;
    public final Bundle appSettings;
    public final String nonce;
    public final long timestamp;
    public final String requestId;
    public final List<String> keywords;
    public final String userAgent;
    public final AdOptionsParcel videoOptions;
    public final String language;
    /**
     * Set from f2, parameter 25; the earlier float f becomes density.
     */
    public final float aspectRatio;
    public final boolean allowsAutoplay;
    public final int minWidth;
    public final int minHeight;
    public final boolean isRewarded;
    public final boolean isDefault;
    /**
     * This field and signalFuture hold Futures that may still be running, so calling get() on them
     * can block.
     */
    public final Future<String> contentFuture;
    public final String requestedUrl;
    public final boolean isNative;
    public final int adTimeout;
    public final Bundle mediationExtras;
    public final String adJson;
    public final IntInfo targeting;
    public final boolean isMuted;
    public final Bundle extraParams;
    public final boolean isPrivate;
    public final Future<String> signalFuture;
    public final List<Integer> adTypes;
    public final String query;
    public final List<String> assets;
    public final int orientation;
    public final boolean flagU;
    public final boolean useWebView;
    public final boolean allowsBackground;
    public final ArrayList<String> blockedUrls;
    public final boolean isTest;
    public final int width;
    public final int height;
    public final float density;

    /**
     * Parameters 14 to 17 (z, i, i2, f) are not stored where they sit in the list. They become
     * isTest, width, height and density in the last four assignments.
     */
    public AdRequestConfig2(Bundle bundle, AdRequestInfo2 adRequestInfo2, AdSizeSpec adSizeSpec, String str, ApplicationInfo applicationInfo, PackageInfo packageInfo, String str2, String str3, AdRequestConfig adRequestConfig, Bundle bundle2, List<String> list, List<String> list2, Bundle bundle3, boolean z, int i, int i2, float f, String str4, long j, String str5, List<String> list3, String str6, AdOptionsParcel adOptionsParcel, String str7, float f2, boolean z2, int i3, int i4, boolean z3, boolean z4, Future<String> future, String str8, boolean z5, int i5, Bundle bundle4, String str9, IntInfo intInfo, boolean z6, Bundle bundle5, boolean z7, Future<String> future2, List<Integer> list4, String str10, List<String> list5, int i6, boolean z8, boolean z9, boolean z10, ArrayList<String> arrayList) {

        extras = bundle;
        adSlot = adRequestInfo2;
        adSize = adSizeSpec;
        adUnitId = str;
        appInfo = applicationInfo;
        this.packageInfo = packageInfo;
        contentUrl = str2;
        appName = str3;
        adRequestTarget = adRequestConfig;
        customTargeting = bundle2;
        // A null or empty impression list gives loadMode 0 and drops both URL lists. For example,
        // one impression URL with a null click list gives loadMode 3, an impressionUrls list of
        // size 1 and a null clickUrls.
        if (list == null || list.size() <= 0) {
            loadMode = 0;
            impressionUrls = null;
            clickUrls = null;
        } else {
            loadMode = 3;
            impressionUrls = list;
            clickUrls = list2;
        }
        appSettings = bundle3;
        nonce = str4;
        timestamp = j;
        requestId = str5;
        keywords = list3;
        userAgent = str6;
        videoOptions = adOptionsParcel;
        language = str7;
        aspectRatio = f2;
        allowsAutoplay = z2;
        minWidth = i3;
        minHeight = i4;
        isRewarded = z3;
        isDefault = z4;
        contentFuture = future;
        requestedUrl = str8;
        isNative = z5;
        adTimeout = i5;
        mediationExtras = bundle4;
        adJson = str9;
        targeting = intInfo;
        isMuted = z6;
        extraParams = bundle5;
        isPrivate = z7;
        signalFuture = future2;
        adTypes = list4;
        query = str10;
        assets = list5;
        orientation = i6;
        flagU = z8;
        useWebView = z9;
        allowsBackground = z10;
        blockedUrls = arrayList;
        isTest = z;
        width = i;
        height = i2;
        density = f;
    }
}
