package analytics2

import analytics.AnalyticsKit

/**
 * Kit of [FirebaseAnalyticsDispatcher]: one shared instance, the key its events and tracker flags use.
 */
class FirebaseTrackerState private constructor() : AnalyticsKit {
    companion object {
        val instance: FirebaseTrackerState by lazy { FirebaseTrackerState() }
    }
}
