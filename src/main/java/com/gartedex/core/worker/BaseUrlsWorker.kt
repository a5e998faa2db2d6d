/*
 * Background job that fetches encrypted domains from the remote source and, when a string comes
 * back, hands it to DomainProvider for decryption. The outcome is logged to Analytics.
 */
package com.gartedex.core.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.gartedex.core.data.domainfronting.DomainProvider

import logging.Analytics

class BaseUrlsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val domainProvider: DomainProvider
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val result = domainProvider.getDomainsFromRemote()
        // The fully qualified name separates the API result type from WorkManager's Result.
        return if (result is com.gartedex.core.api.Result.Success) {
            if (result.data is String) {
                Analytics.log("get encrypted domains from remote worker: ${result.data}")
                domainProvider.getDecryptedDomains(result.data.toString())
            }
            // Success is reported even when the data is not a String, so the job is not retried in
            // that case.
            Result.success()
        } else {
            Analytics.log("base url calls from worker failed")
            Result.failure()
        }

    }
}
