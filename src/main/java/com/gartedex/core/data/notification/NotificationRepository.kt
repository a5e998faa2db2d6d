/*
 * Exposes notification operations as cold flows that each emit Result.Loading and then one
 * outcome. Mark-as-read and delete check connectivity before calling the remote source through
 * apiCall, and turn any exception thrown in the flow into a parse error. Push-token registration
 * takes its credentials from the logged-in user rather than from the caller.
 */
package com.gartedex.core.data.notification

import android.content.Context
import com.gartedex.core.api.Result
import com.gartedex.huawei.free.vpn.proxy.R
import app.callbacks2.FirestoreManager
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.config3.apiCall
import api.response.NotificationData
import user.UserSessionManager

/**
 * Repository module for handling Notification related tasks.
 */
class NotificationRepository(
    private val context: Context,
    private val userManager: UserSessionManager,
    firestoreManager: FirestoreManager,
    private val remoteDataSource: NotificationRemoteDataSource
) {

    fun markNotificationAsRead(username: String?, authorization: String?, notificationId: String): Flow<Result<Any?>> {
        return flow {
            emit(Result.Loading)
            // With no connection, the request is never attempted and the result is an Error
            // carrying the network failure message.
            val result = if (remoteDataSource.networkHandler.isNetworkConnected()) {
                // A null username or authorization is sent as an empty string, and the error
                // string resource is passed as apiCall's second argument.
                apiCall({ remoteDataSource.markNotificationAsRead(username ?: "", authorization ?: "", notificationId) }, remoteDataSource.context.getString(R.string.error_mark_as_read_notification))
            } else {
                Result.Error(IOException(remoteDataSource.context.getString(R.string.failure_network_connection)))
            }
            emit(result)
        }.catch {
            emit(Result.Error(IOException("Unable to parse")))
        }
    }

    fun deleteNotification(username: String?, authorization: String?, notificationId: String?): Flow<Result<Any?>> {
        return flow {
            emit(Result.Loading)
            val result = if (remoteDataSource.networkHandler.isNetworkConnected()) {
                // Unlike mark-as-read, a null notification id is accepted here and sent as an
                // empty string.
                apiCall({ remoteDataSource.deleteNotification(username ?: "", authorization ?: "", notificationId ?: "") }, remoteDataSource.context.getString(R.string.error_delete_notification))
            } else {
                Result.Error(IOException(remoteDataSource.context.getString(R.string.failure_network_connection)))
            }
            emit(result)
        }.catch {
            emit(Result.Error(IOException("Unable to parse")))
        }
    }

    fun registerPushToken(token: String?) = flow {
        emit(Result.Loading)
        // There is no connectivity check here; an exception from reading the session or from the
        // call becomes Result.Error holding that exception.
        val data = try {
            // Without a logged-in user, both credentials fall back to empty strings.
            val username = userManager.loggedInUser?.vpnCredentials?.username ?: ""
            val authorization = userManager.loggedInUser?.uuid ?: ""

            // Whatever the remote source returns is emitted unchanged.
            remoteDataSource.registerPushToken(username, authorization, token ?: "")
        } catch (e: Exception) {
            Result.Error(e)
        }
        emit(data)
    }

    /**
     * Built locally from string resources, with no network call; "local" is its origin. The
     * primary style of its call to action has no field in NotificationData and isn't kept.
     */
    fun getSetupDeviceBanner() = NotificationData(
        "", context.getString(R.string.desc_setup_device), "open-screen", "setup-devices", "banner", "", "local",
        false, "", "", "", context.getString(R.string.cta_see_all_apps), "", "", "", "", "", ""
    )
}
