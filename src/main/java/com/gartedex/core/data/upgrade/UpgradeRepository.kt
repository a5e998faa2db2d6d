/*
 * Wraps the remote upgrade calls in cold flows that emit Loading and then one Success or Error,
 * with any thrown exception turned into an Error. Each call reads the logged-in user when
 * collected and sends empty strings for any missing id, username or subscription id. Only the plan
 * list is cached. It lives in storePlans, which all collections of getPlansResponse share.
 */
package com.gartedex.core.data.upgrade

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import api.response.PlansResponse
import user.UserSessionManager

class UpgradeRepository(
    private val remoteDataSource: UpgradeRemoteDataSource,
    private val userManager: UserSessionManager
) {
    /**
     * The same object is kept for the repository's lifetime and only its list is changed. An empty
     * list means nothing is cached yet.
     */
    private var storePlans = PlansResponse(mutableListOf())

    // Emits the cached plans if there are any; returns whether it did.
    private suspend fun FlowCollector<Result<PlansResponse>>.checkFromCache(): Boolean {
        // A server reply with no plans leaves the list empty, so every later collection fetches
        // again.
        return if (storePlans.plans.isNotEmpty()) {
            emit(Result.Success(storePlans))
            true
        } else {
            false
        }
    }


    fun getCartDetails(planCode: String) = flow {
        emit(Result.Loading)

        try {
            val user = userManager.loggedInUser
            // The data source's result is emitted as it comes, whatever its variant.
            emit(
                remoteDataSource.getCartDetails(
                    user?.uuid ?: "",
                    user?.vpnCredentials?.username ?: "",
                    user?.profileData?.paymentGateway?.subscriptionId ?: "",
                    planCode
                )
            )
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }

    fun getPlansResponse() = flow<Result<PlansResponse>> {
        emit(Result.Loading)

        // On a cache hit, collectors see Loading and then the cached Success, and no network call
        // is made.
        if (checkFromCache()) return@flow

        try {
            val user = userManager.loggedInUser
            val result =
                remoteDataSource.getUpgradePlans(
                    user?.uuid ?: "",
                    user?.vpnCredentials?.username ?: "",
                    user?.profileData?.paymentGateway?.subscriptionId ?: ""
                )

            // Only a Success refills the cache. An Error leaves the earlier plans in place, and
            // any other variant emits nothing more.
            if (result is Result.Success) {
                // The contents of the existing list are replaced rather than the object, so the
                // PlansResponse already emitted from the cache sees the new plans.
                storePlans.plans.clear()
                storePlans.plans.addAll(result.data.plans)
                emit(result)
            } else if (result is Result.Error) {
                emit(Result.Error(result.exception))
            }
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }

    fun upgradePlan(planCode: String) = flow {
        try {
            val user = userManager.loggedInUser
            emit(Result.Loading)
            // The plan code comes before the subscription id here, unlike in getCartDetails.
            emit(
                remoteDataSource.upgradePlan(
                    user?.uuid ?: "",
                    user?.vpnCredentials?.username ?: "",
                    planCode,
                    user?.profileData?.paymentGateway?.subscriptionId ?: ""
                )
            )
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }

}
