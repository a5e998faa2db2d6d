/*
 * Background job that refreshes device authorization and reports the outcome through a local
 * broadcast on "DEVICE_AUTHORIZE_BROADCAST_INTENT_FILTER". A success sends the parcelable data.
 * Failures are retried until the attempt limit and then broadcast as a code and message. Any
 * thrown exception cancels all work with the worker tag and fails the job.
 */
package com.gartedex.core.worker

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.util.ApiException

class DeviceAuthorizeWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val authRepository: AuthRepository
) : CoroutineWorker(context, workerParams) {

    companion object {
        @JvmStatic
        fun cancelWork(context: Context) {
            // Removes every job carrying this tag, not only the one currently running.
            WorkManager.getInstance(context).cancelAllWorkByTag("DEVICE_AUTHORIZE_WORKER_TAG")
        }
    }


    override suspend fun doWork(): Result {
        return try {
            val result = authRepository.getRefreshedDeviceAuthorization()
            if (result is com.gartedex.core.api.Result.Success) {
                val broadcastIntent = Intent("DEVICE_AUTHORIZE_BROADCAST_INTENT_FILTER").apply {
                    // A non-Parcelable payload throws ClassCastException here, which ends in the
                    // catch below.
                    putExtra("EXTRA_DEVICE_AUTHORIZE_BROADCAST", result.data as Parcelable)
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
                Result.success()
            } else {
                // runAttemptCount starts at 0, so attempts 0 through 3 retry, and the fifth run
                // (count 4) broadcasts the error instead.
                if (runAttemptCount > 3) {
                    // The values -1 and an empty message are sent when the error is not an
                    // ApiException.
                    var errorCode = -1
                    var errorMessage :String? = ""
                    if (result is com.gartedex.core.api.Result.Error
                        && result.exception is ApiException
                    ){
                        errorCode = result.exception.errorCode
                        errorMessage = result.exception.message ?: ""
                    }
                    val broadcastIntent = Intent("DEVICE_AUTHORIZE_BROADCAST_INTENT_FILTER").apply {
                        putExtra("code",errorCode)
                        putExtra("message",errorMessage)
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
                    // Success is returned after the error broadcast so WorkManager stops retrying;
                    // receivers tell errors apart by the "code" extra.
                    Result.success()
                } else {
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancelling by tag also stops any other queued work with the same tag.
            cancelWork(context)
            Result.failure()
        }
    }
}
