/*
 * Reports the logged-in user's speed-test experiment group to analytics.
 * getUserGroupForSpeedTestAndRegister launches a coroutine, does nothing when no registered user
 * exists, and otherwise collects the repository's flow. It tracks one event for each Success; it
 * drops every other result.
 */
package com.gartedex.core.data.experiment

import analytics.AnalyticsReporter
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.experiment.speedtest.SpeedTestExperimentRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import app.analytics2.MapTrackable
import user.UserSessionManager

class UserExperiments(
    private val userManager: UserSessionManager,
    private val analytics: AnalyticsReporter,
    private val speedTestExperimentRepository: SpeedTestExperimentRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : CoroutineScope {

    /**
     * The io dispatcher on the right replaces MainScope's main dispatcher but keeps its job, so
     * coroutines launched here run on io by default.
     */
    override val coroutineContext: CoroutineContext =
        MainScope().coroutineContext + dispatcherProvider.io

    fun getUserGroupForSpeedTestAndRegister() {
        launch(dispatcherProvider.io) {
            if (!userManager.hasRegisteredUser()) return@launch
            val user = userManager.loggedInUser
            // A missing user, credentials or uuid becomes an empty string, so the repository is
            // still called in those cases.
            val (username, uuid) = user?.vpnCredentials?.username.orEmpty() to user?.uuid.orEmpty()
            speedTestExperimentRepository.getSpeedTestExperiment(username, uuid).onEach { result ->
                if (result is Result.Success) {
                    HashMap<String, Any?>().also { experiment ->
                        experiment["speedtest_experiment_group"] = result.data
                        analytics.trackEvent(MapTrackable(experiment))
                    }
                }
            }.collect()
        }
    }
}
