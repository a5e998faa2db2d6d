/*
 * Holds an AdRequestParams together with ad unit id and format strings, stored exactly as the
 * constructor receives them.
 */
package app.ads;

import app.task.AdRequestParams;

@Keep2
public final class AdRequestInfo extends com.google.android.gms.internal.ads.lc_2 {

    public final AdRequestParams adRequest;

    public final String adUnitId;

    public final String adFormat;

    public AdRequestInfo(AdRequestParams params, String str, String str2) {
        adRequest = params;
        adUnitId = str;
        adFormat = str2;
    }

}
