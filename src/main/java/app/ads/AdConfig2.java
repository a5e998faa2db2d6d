/*
 * Immutable holder that copies a base URL, slot id, JSON body and two flags, plus the version
 * string taken from a VersionInfo, into final public fields.
 */
package app.ads;

import org.json.JSONObject;

@Keep2
public final class AdConfig2 {
    public final JSONObject jsonBody;
    public final String     baseUrl;
    public final boolean    allowCache;
    public final String     version;
    public final boolean    allowAds;
    public final String     slotId;

    public AdConfig2(String baseUrl, VersionInfo versionInfo, String slotId, JSONObject jsonBody, boolean allowAds, boolean allowCache) {
        // Only the version string is kept from versionInfo, and a null versionInfo throws
        // NullPointerException here.
        this.version = versionInfo.version;
        this.jsonBody = jsonBody;
        this.baseUrl = baseUrl;
        this.slotId = slotId;
        this.allowAds = allowAds;
        this.allowCache = allowCache;
    }
}
