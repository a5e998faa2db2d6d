/*
 * Suspends until the repository's device-authorization flow completes and re-posts every emission,
 * rebuilding Success and Error around the same data or exception. Because postValue can be called
 * from any thread and may merge rapid posts, observers can see only the latest result.
 */
package app.auth.token

import com.gartedex.core.api.Result
import com.gartedex.ui.auth.login.LoginViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Collects the DeviceAuthorize API results and hands them to mutableDeviceAuthorize.
 */
suspend fun LoginViewModel.DeviceAuthorizeCoroutine() {
    authRepository.getDeviceAuthorization().onEach {
        when (it) {
            is Result.Success -> mutableDeviceAuthorize.postValue(Result.Success(it.data))
            Result.Loading -> mutableDeviceAuthorize.postValue(Result.Loading)
            is Result.Error -> mutableDeviceAuthorize.postValue(Result.Error(it.exception))
        }
    }.collect()
}
