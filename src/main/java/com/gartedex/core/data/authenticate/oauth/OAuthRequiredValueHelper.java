/*
 * Rethrows the exception held by versionName if it is a Kotlin Result failure, then returns the
 * value stored under constAppVersionName. A missing or null entry throws NullPointerException with
 * key as its message.
 */
package com.gartedex.core.data.authenticate.oauth;

import java.util.HashMap;
import java.util.Objects;

public final class OAuthRequiredValueHelper {
    public static Object getRequiredValue(Object versionName, HashMap params, String constAppVersionName, String key) {
        kotlin.ResultKt.throwOnFailure(versionName);
        Object value = params.get(constAppVersionName);
        Objects.requireNonNull(value, key);
        return value;
    }
}
