/*
 * Serves the other-devices list as a flow that prefers an in-memory list, then the server, then
 * local storage. A non-empty cached list is emitted on its own. Otherwise Loading is emitted, and
 * a successful fetch replaces both the memory list and the stored copy. A remote error falls back
 * to OtherDevicesLocalDataSource, which itself falls back to the bundled asset.
 */
package com.gartedex.core.data.otherdevice

import api.response.OtherDevice
import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class OtherDevicesRepository(
    private val localDataSource: OtherDevicesLocalDataSource,
    private val remoteDataSource: OtherDeviceRemoteDataSource
){
    /**
     * Shared across every collection of getDevices; once non-empty, later collections skip the
     * server entirely.
     */
    private val devices = arrayListOf<OtherDevice>()

    private suspend fun checkFromCache(
        collector: FlowCollector<Result<java.util.ArrayList<OtherDevice>>>
    ): Boolean {
        if (devices.isEmpty())  return false

        collector.emit(Result.Success(devices))
        return true
    }
    private suspend fun getLocalDevices(collector: FlowCollector<Result<java.util.ArrayList<OtherDevice>>>) {
        try {
            val devices = localDataSource.getSharedPrefData()

            this.devices.clear()
            this.devices.addAll(devices)
            collector.emit(Result.Success(this.devices))
        } catch (e: Exception) {
            // The original exception is dropped in favour of a generic one.
            collector.emit(Result.Error(Exception("error")))
        }
    }

    fun getDevices() = flow<Result<java.util.ArrayList<OtherDevice>>> {

        if (checkFromCache(this)) {
            return@flow
        }

        emit(Result.Loading)

        when(val response = remoteDataSource.getOtherDevices()) {
            is Result.Success -> {
                devices.clear()
                devices.addAll(response.data.otherDevices)
                localDataSource.saveData(response.data.otherDevices)
                // Emits a fresh copy, whereas the cache and local paths emit the shared list
                // itself.
                emit(Result.Success(ArrayList(response.data.otherDevices)))
            }
            is Result.Error -> {
                getLocalDevices(this)
            }
            Result.Loading -> {}
        }
    }
}
