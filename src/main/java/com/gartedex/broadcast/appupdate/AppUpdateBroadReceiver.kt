package com.gartedex.broadcast.appupdate

import android.content.Context
import android.content.Intent
import app.auth2.UserProfileHandler
import app.broadcast.appupdate.BaseAppUpdateReceiver
import app.broadcast.appupdate.handleAppUpdateCoroutine
import app.notification3.PushNotificationHandler
import app.prefs.AppSettings
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.authenticate.oauth.TokenMigrationRepository
import com.gartedex.core.data.experiment.UserExperiments
import com.gartedex.core.data.login.LoginRepository
import com.gartedex.core.util.RsaDecryptor
import analytics.AnalyticsReporter
import user.UserSessionManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dependencies are pulled from the application component each time an update broadcast arrives, so
 * every field below stays unset until that branch runs.
 */
class AppUpdateBroadReceiver : BaseAppUpdateReceiver() {
    lateinit var sessionManager: UserSessionManager

    lateinit var attributionTracker: AnalyticsReporter

    lateinit var userManager: PushNotificationHandler

    lateinit var context: Context

    lateinit var experimentRepository: UserProfileHandler

    lateinit var dispatcherProvider: CoroutinesDispatcherProvider

    lateinit var utilities: RsaDecryptor

    lateinit var loginRepository: LoginRepository

    lateinit var userExperiments: UserExperiments

    lateinit var tokenMigrationRepository: TokenMigrationRepository

    lateinit var storage: AppSettings

    interface AppUpdateEntryPoint {
        val userSession: UserSessionManager
        val attributionTracker: AnalyticsReporter
        val userManager: PushNotificationHandler
        val experimentRepository: UserProfileHandler
        val dispatcherProvider: CoroutinesDispatcherProvider
        val utilities: RsaDecryptor
        val loginRepository: LoginRepository
        val userExperiments: UserExperiments
        val tokenMigrationRepository: TokenMigrationRepository
        val storage: AppSettings
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // Only the app's own package replacement is handled; any other action passes through after
        // the base class call.
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // Sent before any dependency lookup, so listeners still hear about the update if a
            // lookup below throws.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().apply { action = "action_update_app" })
            this.context = context
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppUpdateEntryPoint::class.java)
            sessionManager = entryPoint.userSession
            attributionTracker = entryPoint.attributionTracker
            userManager = entryPoint.userManager
            experimentRepository = entryPoint.experimentRepository
            dispatcherProvider = entryPoint.dispatcherProvider
            utilities = entryPoint.utilities
            loginRepository = entryPoint.loginRepository
            userExperiments = entryPoint.userExperiments
            tokenMigrationRepository = entryPoint.tokenMigrationRepository
            storage = entryPoint.storage
            dispatcherProvider?.let {
                // This scope is not tied to the receiver, so the update work runs on the IO
                // dispatcher after onReceive returns.
                CoroutineScope(it.io).launch {
                    handleAppUpdateCoroutine(context)
                }
            }
            // Carry the stored split-tunnel app selection over and drop the per-user key
            if (::storage.isInitialized) {
                val bypassAppsData= storage.selectedApps
                if (!bypassAppsData.isNullOrEmpty()){
                    storage.allowedApps = bypassAppsData
                    var prefix = storage.serverName
                    // Only the old allow-selected status value is renamed; any other value is
                    // written back unchanged.
                    if (prefix == "split_tunnel_status_allow_selected_apps") {
                        prefix = "split_tunnel_allowed_apps"
                    }
                    storage.setAlreTiaStatus(prefix)
                    // With no logged-in user, the Kotlin null-safe concatenation yields the key
                    // "nullselected_apps".
                    storage.remove(sessionManager.loggedInUser?.vpnCredentials?.username + "selected_apps")
                }
            }
            // The flag is set to true afterwards, so attribution is reported at most once.
            if (!storage.isFirstRun) {
                val adjustAttribution = com.adjust.sdk.Adjust.getAttribution()
                // If Adjust has no attribution yet, nothing is tracked, but the flag is still set
                // and the reset is still tracked.
                adjustAttribution?.let {
                    val adid = com.adjust.sdk.Adjust.getAdid()
                    attributionTracker.trackSendFlow(adid, it.network, it.campaign,
                        it.adgroup, it.creative)
                }
                storage.setAppInstalled(true)
                attributionTracker.trackAutoLogin()
            }
        }
    }
}
