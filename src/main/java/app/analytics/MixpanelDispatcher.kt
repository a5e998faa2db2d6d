/*
 * Sends analytics to Mixpanel behind the AnalyticsTracker interface. startSession creates the
 * Mixpanel client and registers super properties for the store, the device type and TV mode. Every
 * other method uses that client, so startSession must run first or the lateinit field throws.
 * Identity and people-profile updates go through trackSpeedTest, which trackPurchase reuses.
 * Events are sent by trackAppEvent and trackConnection, trackLogin starts event timers, and
 * several of these sends are skipped when the user has opted out of tracking.
 */
package app.analytics

import analytics.AnalyticsKit
import analytics.AnalyticsTracker
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.analytics2.BaseTrackable
import app.analytics2.MapSource
import app.analytics2.NamedTrackable
import app.analytics2.SerializedTrackable
import app.analytics2.JsonTrackable
import app.analytics2.Trackable
import app.config3.KeyDecryptor
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.mixpanel.android.mpmetrics.MixpanelAPI
import device.Analytics
import org.json.JSONObject

/**
 * Default client used to send events to Mix Panel
 */
class MixpanelDispatcher(
    private val context: Context,
    private val isTracking: Boolean = true
) : AnalyticsTracker {

    private val dispatcherName = "DefaultMixPanelDispatcher"

    /**
     * Only startSession assigns this field, and reset assigns it again by calling startSession.
     */
    private lateinit var mixpanel: MixpanelAPI

    /**
     * Read once at construction and passed to every trackable so it can build its names and
     * properties.
     */
    private val config: AnalyticsKit =
        SharedAnalyticsKit.LAZY_INSTANCE.value

    override fun getTrackerState(): AnalyticsKit = config

    override fun getName(): String = dispatcherName

    /**
     * Returns the constructor flag as given, which is true by default.
     */
    override fun isEnabled(): Boolean = isTracking

    override fun startSession() {

        // getInstance runs with the key from KeyDecryptor on every start, including the one made
        // inside reset.
        mixpanel =
            MixpanelAPI.getInstance(context, KeyDecryptor.mixpanelKey.value)

        val props = JSONObject()

        val versionCode = ("production".uppercase()).toString()

        props.put("app_release_code", versionCode)

        val flavor = "huawei"

        // Status 0 is ConnectionResult.SUCCESS, which is the value the store choice below tests.
        val playServicesStatus = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)

        // The branches are tried in order, so a Huawei device with a matching flavor reports
        // Huawei even when Play Services are available. A device that matches none of them and
        // lacks Play Services reports None.
        val store = if (flavor.contains("amazon") && Analytics.isAmazonDevice(context)) {
            "Amazon"
        } else if (flavor.contains("huawei") && Analytics.isHuaweiDevice(context)) {
            "Huawei"
        } else if (playServicesStatus == 0) {
            "Google"
        } else {
            "None"
        }

        props.put("\$store", store);

        val deviceType = Analytics.getDeviceType(context)

        props.put("\$device_type", deviceType)

        val uiModeManager: UiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // Only TV mode overrides the $os super property; every other mode type keeps Mixpanel's
        // own value.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            props.put("\$os", "Android TV")
        }

        // Super properties are attached to every later event this client tracks.
        mixpanel.registerSuperProperties(props)
    }

    override fun flush() {
        mixpanel.flush()
    }

    override fun setSessionId(sessionId: String) {
        mixpanel.people.setPushRegistrationId(sessionId)
    }

    override fun reset() {

        // Mixpanel's reset clears the stored identity and super properties, so startSession runs
        // after it to register the device properties again.
        mixpanel.reset()

        startSession()
    }

    override fun trackAppEvent(trackable: Trackable) {
        // The trackable's name gets a fixed prefix, so a name Home is sent as contentView_Home,
        // with no properties.
        mixpanel.track("contentView_" + trackable.getName(config))
    }

    override fun trackPurchase(trackable: JsonTrackable) {

        // Routes the purchase map through trackSpeedTest so identity and profile updates follow
        // the same rules. The JSON form is then registered as super properties for later events.
        trackSpeedTest(
            SerializedTrackable(
                trackable.toMap(
                    config
                )
            )
        )

        mixpanel.registerSuperProperties(
            trackable.toJson(
                config
            )
        )
    }

    override fun trackSpeedTest(data: MapSource) {

        val data = data.toMap(config)

        // Identity calls run only when an account code is present. Each cast throws
        // ClassCastException if the map holds a different type under that key.
        val accountCode = data["account_code"] as String?

        if (accountCode != null) {

            val aliased = data["alias"] as Boolean?

            val userName = data["username"] as String?

            val adid = data["adjust_adid"] as String?

            if (aliased != null && aliased) {
                // When alias is true, identify is called with the username, then the adid, then
                // the account code below, so the account code is the distinct id left in place.
                mixpanel.identify(userName)
                mixpanel.people.identify(userName)

                mixpanel.identify(adid)
                mixpanel.people.identify(adid)
            }

            mixpanel.identify(accountCode)
            mixpanel.people.identify(accountCode)

            val email = data["email"] as String?

            if (!email.isNullOrEmpty()) {
                // A null or empty email leaves the profile email untouched.
                mixpanel.people.set("\$email", email)
            }
        }

        if (!mixpanel.hasOptedOutTracking()) {
            try {
                // The whole map is set on the people profile, including account_code and the other
                // keys read above.
                mixpanel.people.set(JSONObject(data))
            } catch (e: NullPointerException) {
                // A map with a null key cannot be turned into JSON
            }
        }
    }

    override fun trackLogin(trackable: NamedTrackable) {

        val eventName = trackable.getEventName(config)

        if (!mixpanel.hasOptedOutTracking()) {
            // timeEvent only starts a timer; Mixpanel adds the elapsed time when an event with
            // this same name is tracked later.
            mixpanel.timeEvent(eventName)
        }
    }

    override fun trackConnection(trackable: BaseTrackable) {

        val key = trackable.getEventName(config)

        val map = trackable.buildProperties(config)

        if (!mixpanel.hasOptedOutTracking()) {

            // A null map sends the event without properties.
            if (map == null) {
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track(key, null)
                }
            } else {
                try {
                    val props = JSONObject(map)
                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.track(
                            key,
                            props
                        )
                    }
                } catch (e: NullPointerException) {
                    // A map with a null key cannot be turned into JSON
                }
            }
        }
    }

}
