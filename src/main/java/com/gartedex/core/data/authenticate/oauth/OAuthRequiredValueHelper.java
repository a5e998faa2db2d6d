package com.gartedex.core.data.authenticate.oauth;

import java.util.HashMap;
import java.util.Objects;

public final class OAuthRequiredValueHelper {
    public static Object getRequiredValue(Object versionName, HashMap params, String constAppVersionName, String key) {
        i1.a_2.h(versionName);
        Object value = params.get(constAppVersionName);
        // A missing or null entry throws NullPointerException carrying key as its message.
        Objects.requireNonNull(value, key);
        return value;
    }
}
