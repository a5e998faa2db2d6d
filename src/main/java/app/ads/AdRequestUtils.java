/*
 * Converts ad request data into library types: an ErrorCode into a numeric code, and request info
 * into an AdRequestOptions object.
 */
package app.ads;

import ads.request.AdRequestOptions;
import mediation.ErrorCode;
import ads.targeting.Gender;

import java.util.Date;
import java.util.HashSet;

@Keep2
public final class AdRequestUtils {

    public static int toErrorCode(ErrorCode errorCode) {
        switch (errorCode) {
            case INVALID_REQUEST:
                return 1;
            case NETWORK_ERROR:
                return 2;
            case NO_FILL:
                return 3;
        }
        // Any ErrorCode not listed above maps to 0.
        return 0;
    }

    public static AdRequestOptions buildAdRequestOptions(AdRequestInfo2 adRequestInfo, boolean enabled) {
        // Tags are copied into a new HashSet, or passed as null when absent, so the options do not
        // hold the caller's collection.
        HashSet adNetworkExtras = adRequestInfo.tags != null ? new HashSet(adRequestInfo.tags) : null;
        // Gender code 1 maps to MALE, 2 to FEMALE, and any other value, such as 0, to UNKNOWN.
        return new AdRequestOptions(
            new Date(adRequestInfo.dateMillis),
            adRequestInfo.genderCode == 1 ? Gender.MALE :
                (adRequestInfo.genderCode == 2 ? Gender.FEMALE : Gender.UNKNOWN),
            adNetworkExtras,
            enabled,
            adRequestInfo.requestExtra
        );
    }
}
