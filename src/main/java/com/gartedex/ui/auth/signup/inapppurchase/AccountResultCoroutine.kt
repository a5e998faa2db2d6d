/*
 * Handles each account result from login or purchase submission for the in-app purchase view
 * model. A successful response is authenticated with the given password and, for a paid user,
 * completes login. Errors and unexpected results are reported with an error code, and a loading
 * result turns the loading state on.
 */
package com.gartedex.ui.auth.signup.inapppurchase

import com.gartedex.core.api.Result
import com.gartedex.core.util.ApiException
import com.gartedex.huawei.free.vpn.proxy.R
import api.response.UserResponse

class AccountResultCoroutine(
    private val password: String?,
    private val model: InAppPurchaseViewModel
) : suspend (Result<UserResponse>) -> Unit {

    override suspend operator fun invoke(result: Result<UserResponse>) {
        when (result) {
            is Result.Success -> {
                val authenticate = result.data.authenticate(password)
                // Only PaidUser continues to login; any other status is ignored, with no error
                // reported and no change to loading.
                when (authenticate) {
                    is UserResponse.AuthResult.UserStatus.PaidUser -> {
                        val loggedInUser = authenticate.loggedInUser
                        model.onLoginSuccess(loggedInUser, model.selectedPurchase, false)
                    }
                }
            }
            is Result.Error -> {
                val exception = result.exception
                // ApiException carries the backend's error code; any other exception is reported
                // with -1.
                val errorCode = if (exception is ApiException) {
                    exception.errorCode
                } else -1

                val errorMessage = exception.message
                model.reportError(errorMessage, errorCode, model.referralCode)

            }
            is Result.Loading -> {
                model.setLoadingState(true)
            }
            else -> {
                model.reportError(model.context.getString(R.string.error_subscribing), -1, model.referralCode)
            }
        }
    }
}
