/*
 * Carries one ad request across a Parcel boundary as a set of public final fields. The
 * config-based constructor takes nearly every value from an AdRequestConfig2 and waits on two
 * futures for string values. It hands everything by position to the full constructor, which stores
 * the values and normalizes two of the lists. writeToParcel then writes each field under a fixed
 * SafeParcel id between a header begin and finish, and CREATOR rebuilds the object from those ids.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The wire layout is fixed by the field ids in writeToParcel. A new field needs a constructor
 * parameter, an id there and a read of that id in CREATOR.
 */
@Keep2
public final class AdRequestParcel extends a_2 {
    /**
     * Android looks this field up by name to unparcel instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final android.os.Parcelable.Creator<app.ads.AdRequestParcel> CREATOR = new app.ads.AdRequestParcelCreator();

    /**
     * Written as field id 1. The config-based constructor always sets it to 24.
     */
    public final int apiVersion;
    public final android.os.Bundle extras;
    public final app.ads.AdRequestInfo2 requestInfo;
    public final app.ads.AdInfo adInfo;
    public final String packageName;
    public final android.content.pm.ApplicationInfo appInfo;
    public final android.content.pm.PackageInfo packageInfo;
    /**
     * The config-based constructor fills this with what FutureUtils.resolveOrDefault gives for
     * config.signalFuture.
     */
    public final String requestId;
    public final String userAgent;
    public final String sessionToken;
    public final app.ads.AdRequestConfig sizeConfig;
    public final android.os.Bundle customData;
    public final int requestType;
    public final List<String> keywords;
    public final android.os.Bundle clientData;
    public final boolean isTest;
    public final int orientation;
    public final int screenDensity;
    public final float scale;
    public final String locale;
    public final long timeoutMillis;
    public final String adSlot;
    /**
     * Never null after construction: a null argument becomes an empty list, and anything else a
     * read-only view of the caller's list.
     */
    public final List<String> urls;
    public final String referrer;
    public final app.ads.AdOptionsParcel location;
    /**
     * Follows the same rule as urls, so it is never null once constructed.
     */
    public final List<String> testDevices;
    public final long expiry;
    public final String hashKey;
    public final float ratio;
    public final boolean interstitial;
    public final int width;
    public final int height;
    public final boolean isRewarded;
    public final boolean isNative;
    /**
     * The config-based constructor fills this from config.contentFuture, waiting at most one
     * second for it.
     */
    public final String mediationName;
    public final String placement;
    public final boolean rewardEnabled;
    public final int rewardAmount;
    public final android.os.Bundle mediationExtras;
    public final String token;
    public final app.ads.IntInfo versionInfo;
    public final boolean isDebug;
    public final android.os.Bundle adMetadata;
    public final String pubId;
    public final String appSignature;
    public final String adUrl;
    public final boolean consentGiven;
    public final List<Integer> eventIds;
    public final String schema;
    public final List<String> trackingUrls;
    public final int errorCode;
    public final boolean hasCache;
    public final boolean isFullscreen;
    public final boolean isSecure;
    /**
     * Stored exactly as passed in the blockedUrl parameter and may be null. In that case
     * writeStringList with writeNull false leaves field 60 out of the parcel.
     */
    public final ArrayList<String> blockedKeys;

    /**
     * Builds the parcel from a config plus four values the config does not supply: expiry, pubId,
     * appSignature and adUrl. Arguments bind to the full constructor purely by position, not by
     * name. For example, config.adSlot lands in requestInfo, config.contentUrl in userAgent and
     * config.requestId in adSlot. Inserting or dropping one argument shifts every later field.
     */
    public AdRequestParcel(app.ads.AdRequestConfig2 config, long expiry, String pubId, String appSignature, String adUrl) {
        // apiVersion is 24 for every request built this way. The eighth argument resolves
        // config.signalFuture, and the thirty-fifth waits up to one second on
        // config.contentFuture. This constructor can therefore block the calling thread while
        // those futures settle.
        this(24,
                config.extras,
                config.adSlot,
                config.adSize,
                config.adUnitId,
                config.appInfo,
                config.packageInfo,
                app.ads.FutureUtils.resolveOrDefault(config.signalFuture, ""),
                config.contentUrl,
                config.appName,
                config.adRequestTarget,
                config.customTargeting,
                config.loadMode,
                config.impressionUrls,
                config.appSettings,
                config.isTest,
                config.width,
                config.height,
                config.density,
                config.nonce,
                config.timestamp,
                config.requestId,
                config.keywords,
                config.userAgent,
                config.videoOptions,
                config.testDevices,
                expiry,
                config.language,
                config.aspectRatio,
                config.allowsAutoplay,
                config.adWidth,
                config.adHeight,
                config.isRewarded,
                config.isDefault,
                app.ads.FutureUtils.resolveOrDefaultWithTimeout(config.contentFuture, "", 1L, TimeUnit.SECONDS),
                config.requestedUrl,
                config.isNative,
                config.adTimeout,
                config.mediationExtras,
                config.adJson,
                config.targeting,
                config.isMuted,
                config.extraParams,
                pubId,
                appSignature,
                adUrl,
                config.consentGiven,
                config.eventIds,
                config.schema,
                config.trackingUrls,
                config.errorCode,
                config.hasCache,
                config.isFullscreen,
                config.isSecure,
                config.blockedUrls);
    }

    /**
     * Each field is written under its own id. Ids 1 to 16, 18 to 21, 25 to 31 and 33 to 60 are
     * used, and 17, 22 to 24 and 32 are not. The ids, not the order of the writes, tell the reader
     * which value is which. The flags argument n is only passed on to nested Parcelables.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel, int n) {
        // beginObjectHeader reserves a length slot and returns its position. finishObjectHeader
        // must get this same value to fill in the total size, so every write has to happen between
        // the two calls.
        int n3 = SafeParcelWriter.beginObjectHeader(parcel);
        int n4 = this.apiVersion;
        SafeParcelWriter.writeInt(parcel, 1, n4);
        // With writeNull false, a null Bundle, String, list or Parcelable is left out entirely
        // rather than written as a null marker. The reader then keeps its default for that id.
        SafeParcelWriter.writeBundle(parcel, 2, this.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.requestInfo, n, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.adInfo, n, false);
        SafeParcelWriter.writeString(parcel, 5, this.packageName, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.appInfo, n, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.packageInfo, n, false);
        SafeParcelWriter.writeString(parcel, 8, this.requestId, false);
        SafeParcelWriter.writeString(parcel, 9, this.userAgent, false);
        SafeParcelWriter.writeString(parcel, 10, this.sessionToken, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.sizeConfig, n, false);
        SafeParcelWriter.writeBundle(parcel, 12, this.customData, false);
        int n5 = this.requestType;
        SafeParcelWriter.writeInt(parcel, 13, n5);
        SafeParcelWriter.writeStringList(parcel, 14, this.keywords, false);
        SafeParcelWriter.writeBundle(parcel, 15, this.clientData, false);
        // Booleans travel as ints, 1 for true and 0 for false.
        int n6 = this.isTest ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 16, n6);
        int n7 = this.orientation;
        // Id 17 is skipped. A reader asking for id 17 finds nothing and keeps its default.
        SafeParcelWriter.writeInt(parcel, 18, n7);
        int n8 = this.screenDensity;
        SafeParcelWriter.writeInt(parcel, 19, n8);
        float f = this.scale;
        SafeParcelWriter.writeFloat(parcel, 20, f);
        SafeParcelWriter.writeString(parcel, 21, this.locale, false);
        long l = this.timeoutMillis;
        SafeParcelWriter.writeLong(parcel, 25, l);
        SafeParcelWriter.writeString(parcel, 26, this.adSlot, false);
        SafeParcelWriter.writeStringList(parcel, 27, this.urls, false);
        SafeParcelWriter.writeString(parcel, 28, this.referrer, false);
        SafeParcelWriter.writeParcelable(parcel, 29, this.location, n, false);
        SafeParcelWriter.writeStringList(parcel, 30, this.testDevices, false);
        long l2 = this.expiry;
        SafeParcelWriter.writeLong(parcel, 31, l2);
        SafeParcelWriter.writeString(parcel, 33, this.hashKey, false);
        float f2 = this.ratio;
        SafeParcelWriter.writeFloat(parcel, 34, f2);
        int n9 = this.width;
        SafeParcelWriter.writeInt(parcel, 35, n9);
        int n10 = this.height;
        SafeParcelWriter.writeInt(parcel, 36, n10);
        int n11 = this.isRewarded ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 37, n11);
        int n12 = this.isNative ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 38, n12);
        SafeParcelWriter.writeString(parcel, 39, this.mediationName, false);
        int n13 = this.interstitial ? 1 : 0;
        // interstitial goes out as id 40, after isNative (38) and mediationName (39), not beside
        // ratio where it sits among the fields.
        SafeParcelWriter.writeInt(parcel, 40, n13);
        SafeParcelWriter.writeString(parcel, 41, this.placement, false);
        int n14 = this.rewardEnabled ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 42, n14);
        int n15 = this.rewardAmount;
        SafeParcelWriter.writeInt(parcel, 43, n15);
        SafeParcelWriter.writeBundle(parcel, 44, this.mediationExtras, false);
        SafeParcelWriter.writeString(parcel, 45, this.token, false);
        SafeParcelWriter.writeParcelable(parcel, 46, this.versionInfo, n, false);
        int n16 = this.isDebug ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 47, n16);
        SafeParcelWriter.writeBundle(parcel, 48, this.adMetadata, false);
        SafeParcelWriter.writeString(parcel, 49, this.pubId, false);
        SafeParcelWriter.writeString(parcel, 50, this.appSignature, false);
        SafeParcelWriter.writeString(parcel, 51, this.adUrl, false);
        int n17 = this.consentGiven ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 52, n17);
        List<Integer> list = this.eventIds;
        // A null eventIds list leaves id 53 out, by the same writeNull rule.
        SafeParcelWriter.writeIntegerList(parcel, 53, list, false);
        SafeParcelWriter.writeString(parcel, 54, this.schema, false);
        SafeParcelWriter.writeStringList(parcel, 55, this.trackingUrls, false);
        int n20 = this.errorCode;
        SafeParcelWriter.writeInt(parcel, 56, n20);
        int n21 = this.hasCache ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 57, n21);
        int n22 = this.isFullscreen ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 58, n22);
        int n23 = this.isSecure ? 1 : 0;
        SafeParcelWriter.writeInt(parcel, 59, n23);
        SafeParcelWriter.writeStringList(parcel, 60, this.blockedKeys, false);
        // Back-fills the size reserved at the start. Without this call the reader cannot find
        // where the object ends.
        SafeParcelWriter.finishObjectHeader(parcel, n3);
    }

    /**
     * Stores every argument as given, except urls and testDevices, which get null-to-empty and
     * read-only handling. keywords, eventIds, trackingUrls and blockedUrl keep the caller's
     * reference and may stay null. The blockedUrl parameter ends up in the blockedKeys field.
     */
    public AdRequestParcel(int apiVersion, Bundle extras, AdRequestInfo2 requestInfo, AdInfo adInfo, String packageName,
                           ApplicationInfo appInfo, PackageInfo packageInfo, String requestId, String userAgent,
                           String sessionToken, AdRequestConfig sizeConfig, Bundle customData,
                           int requestType, List<String> keywords, Bundle clientData, boolean isTest,
                           int orientation, int screenDensity, float scale, String locale, long timeoutMillis,
                           String adSlot, List<String> urls, String referrer, AdOptionsParcel location,
                           List<String> testDevices, long expiry, String hashKey, float ratio, boolean interstitial,
                           int width, int height, boolean isRewarded, boolean isNative, String mediationName,
                           String placement, boolean rewardEnabled, int rewardAmount, Bundle mediationExtras,
                           String token, IntInfo versionInfo, boolean isDebug, Bundle adMetadata, String pubId,
                           String appSignature, String adUrl, boolean consentGiven, List<Integer> eventIds, String schema,
                           List<String> trackingUrls, int errorCode, boolean hasCache, boolean isFullscreen, boolean isSecure,
                           ArrayList<String> blockedUrl) {
        this.apiVersion = apiVersion;
        this.extras = extras;
        this.requestInfo = requestInfo;
        this.adInfo = adInfo;
        this.packageName = packageName;
        this.appInfo = appInfo;
        this.packageInfo = packageInfo;
        this.requestId = requestId;
        this.userAgent = userAgent;
        this.sessionToken = sessionToken;
        this.sizeConfig = sizeConfig;
        this.customData = customData;
        this.requestType = requestType;
        this.keywords = keywords;
        this.clientData = clientData;
        this.isTest = isTest;
        this.orientation = orientation;
        this.screenDensity = screenDensity;
        this.scale = scale;
        this.locale = locale;
        this.timeoutMillis = timeoutMillis;
        this.adSlot = adSlot;
        // unmodifiableList wraps rather than copies. Changes the caller later makes to its own
        // list still show through this field.
        this.urls = urls == null ? Collections.emptyList() : Collections.unmodifiableList(urls);
        this.referrer = referrer;
        this.location = location;
        // Same rule as urls: null becomes an empty list, otherwise a read-only view.
        if (testDevices == null) {
            this.testDevices = Collections.emptyList();
        } else {
            this.testDevices = Collections.unmodifiableList(testDevices);
        }
        this.expiry = expiry;
        this.hashKey = hashKey;
        this.ratio = ratio;
        this.interstitial = interstitial;
        this.width = width;
        this.height = height;
        this.isRewarded = isRewarded;
        this.isNative = isNative;
        this.mediationName = mediationName;
        this.placement = placement;
        this.rewardEnabled = rewardEnabled;
        this.rewardAmount = rewardAmount;
        this.mediationExtras = mediationExtras;
        this.token = token;
        this.versionInfo = versionInfo;
        this.isDebug = isDebug;
        this.adMetadata = adMetadata;
        this.pubId = pubId;
        this.appSignature = appSignature;
        this.adUrl = adUrl;
        this.consentGiven = consentGiven;
        // Kept as the caller's reference with no null handling, so readers of eventIds must allow
        // null.
        this.eventIds = eventIds;
        this.schema = schema;
        this.trackingUrls = trackingUrls;
        this.errorCode = errorCode;
        this.hasCache = hasCache;
        this.isFullscreen = isFullscreen;
        this.isSecure = isSecure;
        this.blockedKeys = blockedUrl;
    }
}
