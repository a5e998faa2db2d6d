/*
 * Wraps three purchase-related remote calls as cold flows. Each flow emits Result.Loading, then
 * the data source's result, or Result.Error holding any thrown exception. Nothing runs until
 * collection, and each new collection repeats the remote call.
 */
package com.gartedex.core.data.subscription

import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state of its own, so every call goes straight to the injected data source.
 */
class InAppPurchaseRepository(private val remoteDataSource: InAppPurchaseRemoteDataSource) {

    fun claimCredentials(
        currency: String,
        accessToken: String
    ) = flow {
        try {
            // Loading is emitted inside the try, so collectors see it before either the result or
            // the error.
            emit(Result.Loading)
            val result = remoteDataSource.claimCredentials(
                currency,
                accessToken
            )
            emit(result)
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }

    fun registerSubscription(
        currency: String,
        orderId: String,
        packageName: String,
        productId: String,
        purchaseTime: String,
        purchaseToken: String,
        signature: String
    ) = flow {
        try {
            emit(Result.Loading)
            // Arguments are passed by position; orderId is second here but last in
            // upgradeSubscription.
            val result = remoteDataSource.registerSubscription(
                currency,
                orderId,
                packageName,
                productId,
                purchaseTime,
                purchaseToken,
                signature
            )
            emit(result)
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }

    fun upgradeSubscription(
        currency: String,
        packageName: String,
        productId: String,
        purchaseTime: String,
        purchaseToken: String,
        signature: String,
        upgradeId: String,
        orderId: String
    ) = flow {
        try {
            emit(Result.Loading)
            val result = remoteDataSource.upgradeSubscription(
                currency,
                packageName,
                productId,
                purchaseTime,
                purchaseToken,
                signature,
                upgradeId,
                orderId
            )
            emit(result)
        } catch (ex: Exception) {
            // The exception becomes an emitted value instead of propagating, so the flow ends
            // normally after it.
            emit(Result.Error(ex))
        }
    }
}
