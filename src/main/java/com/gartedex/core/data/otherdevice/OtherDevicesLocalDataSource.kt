/*
 * Persists the other-devices list as JSON in PreferenceStore under a single key. Reads deserialize
 * that string. When nothing usable is stored, the bundled other_devices.json asset is parsed and
 * written back, so later reads come from preferences.
 */
package com.gartedex.core.data.otherdevice

import android.content.Context
import app.prefs.PreferenceStore
import app.util.ConnectionUtils
import api.response.OtherDevice
import api.response.OtherDevicesResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OtherDevicesLocalDataSource(
    private val context: Context,
    private val storage: PreferenceStore,
    private val gson: Gson
) {

    fun getSharedPrefData(): ArrayList<OtherDevice> {
        val devices = arrayListOf<OtherDevice>()
        // A TypeToken keeps the generic element type Gson needs to build List<OtherDevice>.
        val listType = object : TypeToken<ArrayList<OtherDevice>>() {}.type
        // A null result from Gson becomes an empty list, which triggers the asset fallback below.
        devices.addAll(gson.fromJson<List<OtherDevice>>(storage.getString("_other_devices"), listType) ?: listOf())

        if (devices.isEmpty()) {
            // Fall back to the bundled device list and persist it
            val json = ConnectionUtils.readAssetFile(context, "other_devices.json")
            val otherDevices = gson.fromJson(json, OtherDevicesResponse::class.java)
            devices.addAll(otherDevices.otherDevices)
            saveData(devices)
        }

        return devices
    }

    fun saveData(otherDevices: List<OtherDevice>) {
        val listType = object : TypeToken<ArrayList<OtherDevice>>() {}.type
        val devices = gson.toJson(otherDevices, listType)
        storage.putString("_other_devices", devices)
    }

}
