/*
 * Holds one ad response as a parcelable value and writes it field by field through
 * SafeParcelWriter, each value under a fixed numeric id inside one object header. Three
 * convenience constructors pass into the full forty-nine-argument constructor. That constructor
 * stores every argument, wraps four of the URL lists in unmodifiable views, and restores the body
 * from its nested parcel form when no plain body was given. Construction and writeToParcel share
 * the mutable body, bodyParcel and request fields. With a request whose apiVersion is 9 or higher,
 * writing moves the body into bodyParcel, so request must be set before the object is written.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

@Keep2
public final class AdResponse extends AbstractSafeParcelable {
    /**
     * Rebuilds instances from a Parcel. The numeric ids used in writeToParcel are what the reading
     * side must match, so changing an id moves where that value lands in the stream.
     */
    public static final Parcelable.Creator<AdResponse> CREATOR = new SafeParcelCreator();

    /**
     * Nested form of the body, written as field 28. writeToParcel replaces it when it moves a
     * non-empty body here, and the full constructor reads the body back from it when body is null.
     */
    public DescriptorHolder bodyParcel;

    /**
     * Written as field 29. The request-based constructor and both error constructors pass null, so
     * only the full constructor or a direct assignment sets it.
     */
    public String htmlTemplate;

    public final String sourceId;

    public final boolean interstitialAllowed;

    public final boolean rewardAllowed;

    public final com.google.android.gms.internal.ads.k0_2 richMediaParams;

    public final List<String> pingUrls;

    public final List<String> errorUrls;

    public final boolean isFluid;

    public final PlaybackParcel videoInfo;

    public final boolean consentRequired;

    public String loaderName;

    public final List<String> renderUrls;

    public final boolean ownerVerified;

    public final String ownerId;

    public final com.google.android.gms.internal.ads.l0_2 extraInfo;

    public final String nativeTemplate;

    public final boolean proxyEnabled;

    public final boolean customTabEnabled;

    /**
     * Written as a Bundle under field 48. All three convenience constructors pass null for it.
     */
    public Bundle extras;

    public final boolean isInstreamVideo;
    /**
     * Written as field 50. Every convenience constructor fixes it at 0.
     */
    public final int slotCount;

    public final boolean isHtmlRelayed;

    public final List<String> skipUrls;

    /**
     * Written first, as field 1. Each convenience constructor passes 19, so only the full
     * constructor can give another value.
     */
    public final int versionCode;
    public final boolean isFromCache;

    public final String url;
    public final String bridgeVersion;

    /**
     * Plain body string, written as field 3. It is not final because writeToParcel clears it to
     * null after copying it into bodyParcel, so after one write of a version-9-or-later response
     * this field reads null.
     */
    public String body;
    /**
     * Never written to the parcel. Among the constructors only the request-based one assigns it.
     * Its apiVersion decides in writeToParcel whether the body travels as field 3 or inside field
     * 28.
     */
    public AdRequestParcel request;

    public final List<String> clickUrls;

    /**
     * Field 5. The error constructors take it from the caller, while the request-based constructor
     * fixes it at -2.
     */
    public final int errorCode;

    public final List<String> impressionUrls;
    public final long refreshIntervalMs;
    public final boolean autoClick;
    public final long timeoutMs;
    public final List<String> trackingUrls;
    /**
     * Field 11. The one-argument error constructor passes -1, and the two-argument error
     * constructor and the request-based one take the caller's value.
     */
    public final long lastUpdatedMs;
    public final int orientation;
    public final String statusJson;
    public final long expiresAt;
    public final String mediationId;
    public final boolean customRender;
    public final String debugInfo;
    public final String fallbackUrl;
    public final boolean analyticsEnabled;
    public final boolean mediationEnabled;
    public final boolean nativeEnabled;
    public final boolean renderEnabled;
    public final boolean overlayEnabled;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        AdRequestParcel request = this.request;
        // Newer request versions carry the body inside a nested parcel instead of the plain string field.
        if (request != null && request.apiVersion >= 9 && !TextUtils.isEmpty(this.body)) {
            this.bodyParcel = new DescriptorHolder(new StringInfo(this.body));
            this.body = null;
        }
        // The returned position is what finishObjectHeader needs at the end to fill in the
        // object's total size. Every field write must sit between these two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        int versionCode = this.versionCode;
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, this.url, false);
        SafeParcelWriter.writeString(parcel, 3, this.body, false);
        SafeParcelWriter.writeStringList(parcel, 4, this.clickUrls, false);
        int errorCode = this.errorCode;
        SafeParcelWriter.writeInt(parcel, 5, errorCode);
        SafeParcelWriter.writeStringList(parcel, 6, this.impressionUrls, false);
        long refreshIntervalMs = this.refreshIntervalMs;
        SafeParcelWriter.writeLong(parcel, 7, refreshIntervalMs);
        boolean autoClick = this.autoClick;
        SafeParcelWriter.writeBoolean(parcel, 8, autoClick);
        long timeoutMs = this.timeoutMs;
        SafeParcelWriter.writeLong(parcel, 9, timeoutMs);
        SafeParcelWriter.writeStringList(parcel, 10, this.trackingUrls, false);
        long lastUpdatedMs = this.lastUpdatedMs;
        SafeParcelWriter.writeLong(parcel, 11, lastUpdatedMs);
        int orientation = this.orientation;
        SafeParcelWriter.writeInt(parcel, 12, orientation);
        SafeParcelWriter.writeString(parcel, 13, this.statusJson, false);
        long expiresAt = this.expiresAt;
        SafeParcelWriter.writeLong(parcel, 14, expiresAt);
        SafeParcelWriter.writeString(parcel, 15, this.mediationId, false);
        boolean customRender = this.customRender;
        // The ids skip 16, 17, 20, 27 and 41, so no value is written under them. A new field needs
        // an id that does not appear in this list of writes.
        SafeParcelWriter.writeBoolean(parcel, 18, customRender);
        SafeParcelWriter.writeString(parcel, 19, this.debugInfo, false);
        SafeParcelWriter.writeString(parcel, 21, this.fallbackUrl, false);
        boolean analyticsEnabled = this.analyticsEnabled;
        SafeParcelWriter.writeBoolean(parcel, 22, analyticsEnabled);
        boolean mediationEnabled = this.mediationEnabled;
        SafeParcelWriter.writeBoolean(parcel, 23, mediationEnabled);
        boolean nativeEnabled = this.nativeEnabled;
        SafeParcelWriter.writeBoolean(parcel, 24, nativeEnabled);
        boolean renderEnabled = this.renderEnabled;
        SafeParcelWriter.writeBoolean(parcel, 25, renderEnabled);
        boolean overlayEnabled = this.overlayEnabled;
        SafeParcelWriter.writeBoolean(parcel, 26, overlayEnabled);
        // Written after the possible move at the top, so it carries the holder created there
        // whenever the body was swapped out.
        SafeParcelWriter.writeParcelable(parcel, 28, this.bodyParcel, flags, false);
        SafeParcelWriter.writeString(parcel, 29, this.htmlTemplate, false);
        SafeParcelWriter.writeString(parcel, 30, this.sourceId, false);
        boolean interstitialAllowed = this.interstitialAllowed;
        SafeParcelWriter.writeBoolean(parcel, 31, interstitialAllowed);
        boolean rewardAllowed = this.rewardAllowed;
        SafeParcelWriter.writeBoolean(parcel, 32, rewardAllowed);
        SafeParcelWriter.writeParcelable(parcel, 33, this.richMediaParams, flags, false);
        SafeParcelWriter.writeStringList(parcel, 34, this.pingUrls, false);
        SafeParcelWriter.writeStringList(parcel, 35, this.errorUrls, false);
        boolean isFluid = this.isFluid;
        SafeParcelWriter.writeBoolean(parcel, 36, isFluid);
        SafeParcelWriter.writeParcelable(parcel, 37, this.videoInfo, flags, false);
        boolean consentRequired = this.consentRequired;
        SafeParcelWriter.writeBoolean(parcel, 38, consentRequired);
        SafeParcelWriter.writeString(parcel, 39, this.loaderName, false);
        SafeParcelWriter.writeStringList(parcel, 40, this.renderUrls, false);
        boolean ownerVerified = this.ownerVerified;
        SafeParcelWriter.writeBoolean(parcel, 42, ownerVerified);
        SafeParcelWriter.writeString(parcel, 43, this.ownerId, false);
        SafeParcelWriter.writeParcelable(parcel, 44, this.extraInfo, flags, false);
        SafeParcelWriter.writeString(parcel, 45, this.nativeTemplate, false);
        boolean proxyEnabled = this.proxyEnabled;
        SafeParcelWriter.writeBoolean(parcel, 46, proxyEnabled);
        boolean customTabEnabled = this.customTabEnabled;
        SafeParcelWriter.writeBoolean(parcel, 47, customTabEnabled);
        SafeParcelWriter.writeBundle(parcel, 48, this.extras, false);
        boolean isInstreamVideo = this.isInstreamVideo;
        SafeParcelWriter.writeBoolean(parcel, 49, isInstreamVideo);
        int slotCount = this.slotCount;
        SafeParcelWriter.writeInt(parcel, 50, slotCount);
        boolean isHtmlRelayed = this.isHtmlRelayed;
        SafeParcelWriter.writeBoolean(parcel, 51, isHtmlRelayed);
        SafeParcelWriter.writeStringList(parcel, 52, this.skipUrls, false);
        boolean isFromCache = this.isFromCache;
        SafeParcelWriter.writeBoolean(parcel, 53, isFromCache);
        SafeParcelWriter.writeString(parcel, 54, this.bridgeVersion, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Error-only response: version 19 and the given error code. refreshIntervalMs, timeoutMs,
     * lastUpdatedMs, expiresAt and orientation are -1, and slotCount is 0. renderEnabled and
     * proxyEnabled are true, and every other value is null or false.
     */
    public AdResponse(int errorCode) {
        this(19, null, null, null, errorCode, null, -1, false, -1, null, -1, -1, null, -1, null, false, null, null, false, false, false, true, false, null, null, null, false, false, null, null, null, false, null, false, null, null, false, null, null, null, true, false, null, false, 0, false, null, false, null);
    }

    /**
     * Same defaults as the one-argument error constructor, except that lastUpdatedMs takes the
     * caller's value instead of -1.
     */
    public AdResponse(int errorCode, long lastUpdatedMs) {
        this(19, null, null, null, errorCode, null, -1, false, -1, null, lastUpdatedMs, -1, null, -1, null, false, null, null, false, false, false, true, false, null, null, null, false, false, null, null, null, false, null, false, null, null, false, null, null, null, true, false, null, false, 0, false, null, false, null);
    }

    /**
     * Stores each argument as given except four lists, and may fill body from bodyParcel.
     * pingUrls, errorUrls and renderUrls keep the caller's list object, so later changes the
     * caller makes to those lists show through these fields.
     */
    public AdResponse(int versionCode, String url, String body, List<String> clickUrls, int errorCode, List<String> impressionUrls, long refreshIntervalMs, boolean autoClick, long timeoutMs, List<String> trackingUrls, long lastUpdatedMs, int orientation, String statusJson, long expiresAt, String mediationId, boolean customRender, String debugInfo, String fallbackUrl, boolean analyticsEnabled, boolean mediationEnabled, boolean nativeEnabled, boolean renderEnabled, boolean overlayEnabled, DescriptorHolder bodyParcel, String htmlTemplate, String sourceId, boolean interstitialAllowed, boolean rewardAllowed, com.google.android.gms.internal.ads.k0_2 richMediaParams, List<String> pingUrls, List<String> errorUrls, boolean isFluid, PlaybackParcel videoInfo, boolean consentRequired, String loaderName, List<String> renderUrls, boolean ownerVerified, String ownerId, com.google.android.gms.internal.ads.l0_2 extraInfo, String nativeTemplate, boolean proxyEnabled, boolean customTabEnabled, Bundle extras, boolean isInstreamVideo, int slotCount, boolean isHtmlRelayed, List<String> skipUrls, boolean isFromCache, String bridgeVersion) {
        this.versionCode = versionCode;
        this.url = url;
        this.body = body;
        // A null list stays null. A non-null one is wrapped in an unmodifiable view, so an add or
        // remove through this field throws UnsupportedOperationException.
        this.clickUrls = clickUrls == null ? null : Collections.unmodifiableList(clickUrls);
        this.errorCode = errorCode;
        this.impressionUrls = impressionUrls == null ? null : Collections.unmodifiableList(impressionUrls);
        this.refreshIntervalMs = refreshIntervalMs;
        this.autoClick = autoClick;
        this.timeoutMs = timeoutMs;
        this.trackingUrls = trackingUrls == null ? null : Collections.unmodifiableList(trackingUrls);
        this.lastUpdatedMs = lastUpdatedMs;
        this.orientation = orientation;
        this.statusJson = statusJson;
        this.expiresAt = expiresAt;
        this.mediationId = mediationId;
        this.customRender = customRender;
        this.debugInfo = debugInfo;
        this.fallbackUrl = fallbackUrl;
        this.analyticsEnabled = analyticsEnabled;
        this.mediationEnabled = mediationEnabled;
        this.nativeEnabled = nativeEnabled;
        this.renderEnabled = renderEnabled;
        this.overlayEnabled = overlayEnabled;
        this.bodyParcel = bodyParcel;
        this.htmlTemplate = htmlTemplate;
        this.sourceId = sourceId;
        // Recover the body from the nested parcel when only that form was sent.
        if (this.body == null && bodyParcel != null) {
            StringInfo stringInfo = bodyParcel.readParcelable(StringInfo.CREATOR);
            // A missing StringInfo or an empty value leaves body null. A body passed directly
            // always takes priority over bodyParcel.
            if (stringInfo != null && !TextUtils.isEmpty(stringInfo.value)) {
                this.body = stringInfo.value;
            }
        }
        this.interstitialAllowed = interstitialAllowed;
        this.rewardAllowed = rewardAllowed;
        this.richMediaParams = richMediaParams;
        this.pingUrls = pingUrls;
        this.errorUrls = errorUrls;
        this.isFluid = isFluid;
        this.videoInfo = videoInfo;
        this.consentRequired = consentRequired;
        this.loaderName = loaderName;
        this.renderUrls = renderUrls;
        this.ownerVerified = ownerVerified;
        this.ownerId = ownerId;
        this.extraInfo = extraInfo;
        this.nativeTemplate = nativeTemplate;
        this.proxyEnabled = proxyEnabled;
        this.customTabEnabled = customTabEnabled;
        this.extras = extras;
        this.isInstreamVideo = isInstreamVideo;
        this.slotCount = slotCount;
        this.isHtmlRelayed = isHtmlRelayed;
        this.skipUrls = skipUrls == null ? null : Collections.unmodifiableList(skipUrls);
        this.isFromCache = isFromCache;
        this.bridgeVersion = bridgeVersion;
    }

    /**
     * Fixes version 19 and error code -2, and passes null bodyParcel, htmlTemplate and extras with
     * slotCount 0. request is assigned after delegation because this(...) must come first. It is
     * this assignment that later lets writeToParcel move the body.
     */
    public AdResponse(AdRequestParcel request, String url, String body, List<String> clickUrls, List<String> impressionUrls, long refreshIntervalMs, boolean autoClick, long timeoutMs, List<String> trackingUrls, long lastUpdatedMs, int orientation, String statusJson, long expiresAt, String mediationId, boolean customRender, String debugInfo, String fallbackUrl, boolean analyticsEnabled, boolean mediationEnabled, boolean nativeEnabled, boolean renderEnabled, boolean overlayEnabled, String sourceId, boolean interstitialAllowed, boolean rewardAllowed, com.google.android.gms.internal.ads.k0_2 richMediaParams, List<String> pingUrls, List<String> errorUrls, boolean isFluid, PlaybackParcel videoInfo, boolean consentRequired, String loaderName, List<String> renderUrls, boolean ownerVerified, String ownerId, com.google.android.gms.internal.ads.l0_2 extraInfo, String nativeTemplate, boolean proxyEnabled, boolean customTabEnabled, boolean isInstreamVideo, boolean isHtmlRelayed, List<String> skipUrls, boolean isFromCache, String bridgeVersion) {
        this(19, url, body, clickUrls, -2, impressionUrls, refreshIntervalMs, autoClick, timeoutMs, trackingUrls, lastUpdatedMs, orientation, statusJson, expiresAt, mediationId, customRender, debugInfo, fallbackUrl, analyticsEnabled, mediationEnabled, nativeEnabled, renderEnabled, overlayEnabled, null, null, sourceId, interstitialAllowed, rewardAllowed, richMediaParams, pingUrls, errorUrls, isFluid, videoInfo, consentRequired, loaderName, renderUrls, ownerVerified, ownerId, extraInfo, nativeTemplate, proxyEnabled, customTabEnabled, null, isInstreamVideo, 0, isHtmlRelayed, skipUrls, isFromCache, bridgeVersion);
        this.request = request;
    }
}
