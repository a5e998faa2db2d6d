/*
 * Puts the app version name, device id, device model and device type from DeviceInfo into params
 * under caller-supplied keys, in that order, then returns the JVM's default Locale. If two keys
 * are equal, the later put overwrites the earlier value.
 */
package com.gartedex.core.data.authenticate.oauth;

import java.util.HashMap;
import java.util.Locale;

import api.response.DeviceInfo;

public final class OAuthLocaleParamsHelper {
    public static Locale populateParamsAndGetLocale(HashMap params, String constAppVersionName,
                                                     String constDeviceId, String constDeviceModel,
                                                     String constDeviceType) {
        params.put(constAppVersionName, DeviceInfo.getVersionName());
        params.put(constDeviceId, DeviceInfo.getDeviceId());
        params.put(constDeviceModel, DeviceInfo.getDeviceModel());
        params.put(constDeviceType, DeviceInfo.getDeviceType());
        return Locale.getDefault();
    }
}
