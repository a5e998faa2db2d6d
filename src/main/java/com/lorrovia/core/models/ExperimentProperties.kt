package com.lorrovia.core.models

/**
 * Experiment flag and base speed details of the user.
 *
 * @param isExperimentedUser whether the user takes part in the experiment
 * @param baseSpeed the base speed value
 * @param baseSpeedSource where the base speed came from
 */
data class ExperimentProperties(
    var isExperimentedUser: Boolean? = false,
    var baseSpeed: Double? = 0.0,
    var baseSpeedSource: String? = ""
)
