package com.gartedex.core.data.authenticate.oauth;

import java.util.HashMap;
import java.util.Locale;

import api.response.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthLocaleMapHelper {
    public static void putLocaleEntries(Locale locale, String key, HashMap params, String constLocale,
                                         Locale deviceLocale, String constAndroidReleaseType) {
        Intrinsics.checkNotNullExpressionValue(locale, key);
        // Stores deviceLocale, not locale, under constLocale; locale and key serve only the null check.
        params.put(constLocale, deviceLocale);
        params.put(constAndroidReleaseType, DeviceInfo.getReleaseType());
    }
}
