package crashlytics

import analytics.AnalyticsKit

/**
 * Kit of [DefaultCrashlyticsDispatcher]: one shared instance, the key its events and tracker flags use.
 */
class CrashlyticsKit private constructor() : AnalyticsKit {
    companion object {
        val instance: CrashlyticsKit by lazy { CrashlyticsKit() }
    }
}
