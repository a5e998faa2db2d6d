/*
 * Builds a cold flow that yields the Speedtest experiment group. A non-empty storage.protocol3
 * value ends it early; otherwise it queries the data source, saves every returned experiment and
 * emits the group or an error.
 */
package com.gartedex.core.data.experiment.speedtest

import android.content.Context
import app.prefs.AppSettings
import com.gartedex.core.api.Result
import com.gartedex.core.data.experiment.ExperimentDataSource
import com.gartedex.huawei.free.vpn.proxy.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SpeedTestExperimentRepository(
        private val context: Context,
        private val storage: AppSettings,
        private val dataSource: ExperimentDataSource
) {
    // Emits the stored group, if any, and reports whether one was found.
    suspend fun FlowCollector<Result<String>>.checkFromStorage() =
            storage.protocol3.let {
                // An empty string counts as nothing stored, so the remote lookup runs.
                if (it.isEmpty()) false
                else {
                    emit(Result.Success(it))
                    true
                }
            }

    fun getSpeedTestExperiment(userId: String, sessionId: String) =
            flow<Result<String>> {
                // The stored value was already emitted, so the flow ends with that single item.
                if (checkFromStorage()) return@flow
                try {
                    val result = dataSource.getUserExperiments(userId, sessionId)
                    if (result is Result.Success) {
                        val realExperiments = result.data.experiments
                        // The name must match exactly; among several matches the first wins, and
                        // none gives null.
                        val filteredExperiment = realExperiments.filter {
                            it.name == "Speedtest"
                        }.getOrNull(0)
                        // The list is saved before the match is checked, so it is stored even
                        // without a Speedtest entry.
                        storage.setExperiments(result.data.experiments)
                        if (filteredExperiment != null) {
                            emit(Result.Success(filteredExperiment.group))
                        } else emit(Result.Error(Exception(context.getString(R.string.error_speed_test_experiment_not_exists))))
                    } else if (result is Result.Error) emit(result)
                } catch (e: Exception) {
                    // Failures in the lookup become an Error item instead of ending the flow with
                    // an exception.
                    emit(Result.Error(e))
                }
            }
}
