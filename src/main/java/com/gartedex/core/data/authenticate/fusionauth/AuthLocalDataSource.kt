/*
 * Stores a device authorization result, with its expiry wrapper, as JSON in plain preferences
 * under a single key.
 */
package com.gartedex.core.data.authenticate.fusionauth

import api.response.ExpiringData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.core.model.DeviceAuthorizeResponse
import javax.inject.Inject
import app.prefs.PlainPreferenceStore

class AuthLocalDataSource @Inject constructor(
    val storage: PlainPreferenceStore,
    val gson: Gson

) {

    fun setDeviceAuthorization(data: ExpiringData<DeviceAuthorizeResponse>) {
        // The TypeToken keeps the generic argument that type erasure would otherwise hide from
        // Gson.
        val type = object : TypeToken<ExpiringData<DeviceAuthorizeResponse>>() {}.type
        storage.putString("DEVICE_AUTHORIZE", gson.toJson(data, type))
    }
}
