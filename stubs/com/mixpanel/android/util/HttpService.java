/* Stand-in for Mixpanel's HTTP service (not served): holds the flag the host check sets when Mixpanel's hosts resolve locally. */
package com.mixpanel.android.util;

public class HttpService {
    public static boolean sIsMixpanelBlocked;
}
