package com.gartedex.ui.setupdevices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.OtherDevice
import com.gartedex.core.api.Result
import com.gartedex.core.data.otherdevice.OtherDevicesRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The devices the app can be set up on, from the server (or the stored or bundled list when it
 * can't be reached).
 */
class SetUpDevicesViewModel(private val repository: OtherDevicesRepository) : ViewModel() {

    val devices = MutableLiveData<Result<List<OtherDevice>>>()

    fun fetchDevices() {
        repository.getDevices().onEach { devices.value = it }.launchIn(viewModelScope)
    }
}
